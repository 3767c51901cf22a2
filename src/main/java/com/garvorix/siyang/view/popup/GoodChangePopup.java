/*
 * Shows a full-window bottom popup that lists goods vertically and reports taps on an item's child
 * views to the caller. The caller's list is kept by reference and handed straight to
 * GoodChangeAdapter, so it must be filled before construction. The close icon and the backdrop
 * dismiss the popup. Item taps only invoke the callback, which must dismiss the popup itself if
 * that is wanted.
 */
package com.garvorix.siyang.view.popup;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvorix.siyang.adapter.GoodChangeAdapter;
import com.garvorix.siyang.model.response.MyGoodsVo;
import com.garvorix.suining.R;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class GoodChangePopup extends PopupWindow implements View.OnClickListener{
	private LiveCommentSendClick sendClick;
	
	private RecyclerView goods_rv;
	
	private ConstraintLayout dymic_item_popup_cancel_cl;
	private ImageView cha_iv;
	private View contentView;
	private List<MyGoodsVo> goodsList = new ArrayList<>();
	public GoodChangePopup(Context context, LiveCommentSendClick liveCommentSendClick, List<MyGoodsVo> goodsList) {
		super(context);
		this.context = context;
		this.sendClick = liveCommentSendClick;
		// Replaces the empty list from the field initializer with the caller's own reference.
		this.goodsList = goodsList;
		foundPopup();
	}
	
	
	private void foundPopup() {
		contentView = View.inflate(context, R.layout.popup_chat_group, null);
		
		dymic_item_popup_cancel_cl = contentView.findViewById(R.id.dymic_dtl_zan_iv);
		goods_rv = contentView.findViewById(com.google.zxing.R.id.search_edit_frame);
		cha_iv = contentView.findViewById(R.id.cha_iv);
		
		setContentView(contentView);
		setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        setHeight(ActionBar.LayoutParams.MATCH_PARENT);
        setFocusable(true);
		setOutsideTouchable(true);
	    // Without a background drawable, setOutsideTouchable does not make the popup dismiss on
	    // older platform versions.
	    setBackgroundDrawable(new BitmapDrawable());
	    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	    
	    
	    
	    dymic_item_popup_cancel_cl.setOnClickListener(this);
	    cha_iv.setOnClickListener(this);
	    
	    
	    setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            	
            }
        });
	    
	    GoodChangeAdapter adapter = new GoodChangeAdapter(goodsList);
	    adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				// position indexes goodsList, which is the caller's own list, so the callback can
				// read the tapped goods item from it directly.
				sendClick.onSendClick(GoodChangePopup.this, view, position);
			}
		});
	    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
	    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
	    goods_rv.setLayoutManager(layoutManager);
	    goods_rv.setAdapter(adapter);
	}
	
	
	/**
	 * Both the close icon and the full-window backdrop container close the popup. Any other id is
	 * ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.cha_iv:
			case R.id.dymic_dtl_zan_iv:
				dismiss();
				break;
			default:
				break;
			}
	}
	
	public interface LiveCommentSendClick{
		void onSendClick(GoodChangePopup popup, View view, int position);
	}
	
	
	
	/**
	 * Anchors at the bottom with zero offset. The toast appears only if no content view was
	 * inflated.
	 */
	public void showReveal() {
		if (contentView == null) {
			Toast.makeText(context, "\u521b\u5efa\u5931\u8d25", Toast.LENGTH_SHORT).show();
		}else
			showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
	}
	private Context context;
	
}
