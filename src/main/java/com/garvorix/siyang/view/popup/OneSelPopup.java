/*
 * Presents a one- or two-column wheel picker in a full-window bottom popup and reports the chosen
 * values on confirm. Each constructor copies the given arrays into oneList and twoList and stores
 * one of the two callback types. foundPopup then binds both wheels and hides the second one when
 * twoList is empty. On confirm, the current wheel items are looked up and sent to whichever
 * callback is set, with sendClick checked first. The popup stays open after confirm, while the
 * backdrop and the close button dismiss it.
 */
package com.garvorix.siyang.view.popup;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.constraint.ConstraintLayout;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.garvorix.siyang.adapter.TextPopupAdapter2;
import com.garvorix.suining.R;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class OneSelPopup extends PopupWindow implements View.OnClickListener{
	private LiveCommentSendClick sendClick;
	private LiveCommentSendClick2 sendClick2;
	private WheelView one_wheel;
	private WheelView two_wheel;
	
	private ConstraintLayout dymic_item_popup_cancel_cl;
	private TextView popup_til_tv;
	private Button popup_comit_btn;
	private ImageButton popup_cha;
	private View contentView;
	private List<String> oneList = new ArrayList<>();
	private List<String> twoList = new ArrayList<>();
	
	
	/**
	 * A null array throws NullPointerException in the loop. An empty one leaves the wheel empty
	 * and makes confirm throw IndexOutOfBoundsException.
	 */
	public OneSelPopup(Context context, LiveCommentSendClick liveCommentSendClick, String[] one) {
		super(context);
		this.context = context;
		this.sendClick = liveCommentSendClick;
		for (String one2 : one) {
			oneList.add(one2);
		}
		foundPopup();
	}
	public OneSelPopup(Context context, LiveCommentSendClick2 liveCommentSendClick2, String[] one) {
		super(context);
		this.context = context;
		this.sendClick2 = liveCommentSendClick2;
		for (String one2 : one) {
			oneList.add(one2);
		}
		foundPopup();
	}
	
	public OneSelPopup(Context context, LiveCommentSendClick liveCommentSendClick, String[] one, String[] two) {
		super(context);
		this.context = context;
		this.sendClick = liveCommentSendClick;
		for (String one2 : one) {
			oneList.add(one2);
		}
		for (String one2 : two) {
			twoList.add(one2);
		}
		foundPopup();
	}
	
	/**
	 * Two-list variant whose callback also receives both wheel indices.
	 */
	public OneSelPopup(Context context, LiveCommentSendClick2 liveCommentSendClick2, String[] one, String[] two) {
		super(context);
		this.context = context;
		this.sendClick2 = liveCommentSendClick2;
		for (String one2 : one) {
			oneList.add(one2);
		}
		for (String one2 : two) {
			twoList.add(one2);
		}
		foundPopup();
	}
	
	
	private void foundPopup() {
		contentView = View.inflate(context, R.layout.popup_dialog, null);
		
		
		
		dymic_item_popup_cancel_cl = contentView.findViewById(R.id.dymic_dtl_zan_iv);
		popup_til_tv = contentView.findViewById(R.id.percent);
		popup_comit_btn = contentView.findViewById(R.id.payway_til_tv);
		one_wheel = contentView.findViewById(R.id.nav_purch);
		two_wheel = contentView.findViewById(R.id.tv_fans_num);
		popup_cha = contentView.findViewById(R.id.payway_ib);
		
		setContentView(contentView);
		setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        setHeight(ActionBar.LayoutParams.MATCH_PARENT);
        setFocusable(true);
		setOutsideTouchable(true);
	    setBackgroundDrawable(new BitmapDrawable());
	    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	    
	    
	    
	    dymic_item_popup_cancel_cl.setOnClickListener(this);
	    popup_cha.setOnClickListener(this);
	    popup_comit_btn.setOnClickListener(this);
	    
	    
	    setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            	
            }
        });
	    
	    // Non-cyclic wheels stop at the first and last entries instead of wrapping around.
	    one_wheel.setCyclic(false);
		two_wheel.setCyclic(false);
		
		ArrayWheelAdapter<String> oneWheelAdapter = new ArrayWheelAdapter<>(oneList);
		one_wheel.setAdapter(oneWheelAdapter);
		ArrayWheelAdapter<String> twoWheelAdapter = new ArrayWheelAdapter<>(twoList);
		two_wheel.setAdapter(twoWheelAdapter);
		// the second wheel is only shown when a second list was given
		if(twoList.size() > 0) {
			two_wheel.setVisibility(View.VISIBLE);
		}else {
			two_wheel.setVisibility(View.GONE);
		}
	    
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.dymic_dtl_zan_iv:
			case R.id.payway_ib:
				dismiss();
				break;
			case R.id.payway_til_tv:
				// getCurrentItem indexes the same list given to the wheel adapter, so a current
				// item of 2 selects oneList.get(2).
				String one = oneList.get(one_wheel.getCurrentItem());
				// Left empty when no second list was given, so single-wheel callbacks still get a
				// non-null value for two.
				String two = "";
				if(twoList.size() > 0) {
					two = twoList.get(two_wheel.getCurrentItem());
				}
				// The constructors set only one callback per instance. If a caller passed null,
				// confirm does nothing.
				if(sendClick != null){
					sendClick.onSendClick(this, one, two);
				}else if(sendClick2 != null) {
					// position2 is read from the second wheel even when it is hidden, so it
					// carries no choice when two is empty.
					sendClick2.onSendClick2(this, one, two, one_wheel.getCurrentItem(), two_wheel.getCurrentItem());
				}
				break;
			default:
				break;
			}
	}
	
	public interface LiveCommentSendClick{
        void onSendClick(OneSelPopup popup, String one, String two);
    }
	
	public interface LiveCommentSendClick2 {
		void onSendClick2(OneSelPopup popup, String one, String two, int position1, int position2);
	}
	
	
	/**
	 * Usable any time after construction, since popup_til_tv is found during the constructor's
	 * foundPopup call.
	 */
	public void setTitle(String title) {
		popup_til_tv.setText(title);
	}
	
	
	/**
	 * Shows at the bottom with zero offset. The toast runs only if the content view was not
	 * inflated.
	 */
	public void showReveal() {
		if (contentView == null) {
			Toast.makeText(context, "\u521b\u5efa\u5931\u8d25", Toast.LENGTH_SHORT).show();
		}else
		showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
	}
	
	
	
	
	
	
	
	
	
	TextPopupAdapter2 adapter;
	private Context context;
	
	
	
	
	public String getName(int position) {
		return adapter.getData().get(position);
	}
	
	
	public int getSize() {
		if(adapter.getData() != null) {
			return adapter.getData().size();
		}
		return 0;
	}


}
