/*
 * Builds a full-window bottom popup with a five-column grid of action tiles for one dynamic item,
 * and hands tile taps back to the caller. The constructor stores the item, the callback and the
 * flag before foundPopup runs initData, so initData sees all three when it fills shareList. Only
 * after that is the layout inflated. Each tile tap goes to LiveCommentSendClick with this popup
 * and the adapter position, and the popup stays open. The backdrop and the cancel text both
 * dismiss it.
 */
package com.garvorix.siyang.view.popup;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvorix.siyang.adapter.DymicShareAdapter;
import com.garvorix.siyang.model.response.DymicShareVo;
import com.garvorix.siyang.model.response.DymicVo;
import com.garvorix.siyang.view.GridItemDecoration;
import com.garvorix.suining.R;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class DymicVdMorePopup extends PopupWindow implements View.OnClickListener{
	private LiveCommentSendClick sendClick;
	
	private RecyclerView share_rv;
	
	private ConstraintLayout dymic_item_popup_cancel_cl;
	private TextView cancel_tv;
	private View contentView;
	private List<DymicShareVo> shareList = new ArrayList<>();
	private DymicVo dymicVo;
	private boolean isShowDown = true;
	/**
	 * Icons are picked by the same index as the more_arr names. With eight entries here, more_arr
	 * can hold at most eight names, and it needs at least eight for the index 5 and index 7 steps
	 * in initData.
	 */
	private int[] moreImgArr = {R.mipmap.splash_con_img_two, R.mipmap.circle_of_friends, R.mipmap.my_set_btn,
			R.mipmap.my_up_bg, R.mipmap.iv_logo, R.mipmap.collection, R.mipmap.publish_distance_nor, R.mipmap.download};
	
	
	
	
	/**
	 * Defaults isShowDown to true, so the last tile is kept.
	 */
	public DymicVdMorePopup(Context context, DymicVo dymicVo, LiveCommentSendClick liveCommentSendClick) {
		this(context, dymicVo,  liveCommentSendClick, true);
	}
	public DymicVdMorePopup(Context context, DymicVo dymicVo, LiveCommentSendClick liveCommentSendClick, boolean isShowDown) {
		super(context);
		this.context = context;
		this.dymicVo = dymicVo;
		this.sendClick = liveCommentSendClick;
		this.isShowDown = isShowDown;
		foundPopup();
	}
	
	
	private void foundPopup() {
		initData();
		contentView = View.inflate(context, R.layout.popup_buy_num, null);
		
		
		
		dymic_item_popup_cancel_cl = contentView.findViewById(R.id.dymic_dtl_zan_iv);
		share_rv = contentView.findViewById(com.google.zxing.R.id.search_edit_frame);
		cancel_tv = contentView.findViewById(R.id.cancel_tv);
		
		setContentView(contentView);
		setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        setHeight(ActionBar.LayoutParams.MATCH_PARENT);
        setFocusable(true);
		setOutsideTouchable(true);
	    // PopupWindow needs a background drawable for outside touches and the back key to dismiss
	    // it on older platform versions.
	    setBackgroundDrawable(new BitmapDrawable());
	    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	    
	    
	    
	    dymic_item_popup_cancel_cl.setOnClickListener(this);
	    cancel_tv.setOnClickListener(this);
	    
	    
	    setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            	
            }
        });
	    
	    DymicShareAdapter adapter = new DymicShareAdapter(shareList);
	    // Positions follow shareList as initData left it. With isShowDown false the last tile is
	    // gone, so only positions 0 to 6 can arrive.
	    adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				sendClick.onSendClick(DymicVdMorePopup.this, view, position);
			}
		});
	    GridLayoutManager layoutManager = new GridLayoutManager(context, 5);
	    share_rv.setLayoutManager(layoutManager);
	    GridItemDecoration gridItemDecoration = new GridItemDecoration(5, context.getResources().getDimensionPixelSize(com.ralnoren.mylibrary.R.dimen.x20), context.getResources().getDimensionPixelSize(com.ralnoren.mylibrary.R.dimen.y84));
	    share_rv.addItemDecoration(gridItemDecoration);
	    share_rv.setAdapter(adapter);
	    
	    
	    
	}
	
	
	/**
	 * Name and icon share an index, so more_arr and moreImgArr must keep the same order. A
	 * collected item gets a different fixed label on entry 5. With isShowDown false, entry 7 is
	 * removed, so eight tiles become seven. The method only appends, so a second call after
	 * construction would add a second set of tiles.
	 */
	public void initData() {
		String[] stringArray = context.getResources().getStringArray(R.array.more_arr);
		int length = stringArray.length;
		for (int i = 0; i < length; i++) {
			DymicShareVo vo = new DymicShareVo();
			vo.setName(stringArray[i]);
			shareList.add(vo);
		}
		for (int i = 0; i < length; i++) {
			shareList.get(i).setImg(moreImgArr[i]);
		}
		if(dymicVo.getIsCollect() == 1) {
			shareList.get(5).setName("\u5df2\u6536\u85cf");
			shareList.get(5).setImg(R.mipmap.collection);
		}
		if(!isShowDown) {
			shareList.remove(7);
		}
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.cancel_tv:
			case R.id.dymic_dtl_zan_iv:
				dismiss();
				break;
			default:
				break;
			}
	}
	
	public interface LiveCommentSendClick{
        void onSendClick(DymicVdMorePopup popup, View view, int position);
    }
	
	
	
	/**
	 * Shows at the bottom with no offset, and the match-parent size makes it cover the window. The
	 * toast runs only if no content view was inflated.
	 */
	public void showReveal() {
		if (contentView == null) {
			Toast.makeText(context, "\u521b\u5efa\u5931\u8d25", Toast.LENGTH_SHORT).show();
		}else
        showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }
	public boolean isShowDown() {
		return isShowDown;
	}
	/**
	 * Only changes the stored flag. The tile list was built in the constructor, so a later call
	 * neither adds nor removes the last tile.
	 */
	public void setShowDown(boolean isShowDown) {
		this.isShowDown = isShowDown;
	}
	private Context context;

}
