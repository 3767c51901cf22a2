/*
 * Offers a five-column grid of share targets for a location record and posts an image share
 * through the Umeng ShareAction API when a tile is tapped. initData fills the tile list before the
 * layout is inflated. The click listener builds the share media from shareVo only at tap time.
 * Tile position alone picks the platform, so the share_arr labels, the shareImgArr icons and the
 * switch cases must stay in the same order. The backdrop and the cancel text dismiss the popup,
 * but a share does not.
 */
package com.garvorix.siyang.view.popup;

import android.app.ActionBar;
import android.app.Activity;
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
import com.garvorix.siyang.model.response.LocShareVo;
import com.garvorix.siyang.view.GridItemDecoration;
import com.garvorix.suining.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class LocSharePopup extends PopupWindow implements View.OnClickListener{
	private LiveCommentSendClick sendClick;
	
	private RecyclerView share_rv;
	
	private ConstraintLayout dymic_item_popup_cancel_cl;
	private TextView cancel_tv;
	private View contentView;
	
	private List<DymicShareVo> shareList = new ArrayList<>();
	/**
	 * There are five icons, so share_arr may hold at most five names, or initData throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private int[] shareImgArr = {R.mipmap.splash_con_img_two, R.mipmap.circle_of_friends, R.mipmap.my_set_btn, R.mipmap.my_up_bg, R.mipmap.iv_logo};
	private LocShareVo shareVo;
	public LocSharePopup(Activity activity, LiveCommentSendClick liveCommentSendClick, LocShareVo shareVo) {
		super(activity);
		this.activity = activity;
		this.sendClick = liveCommentSendClick;
		foundPopup();
		// Assigned after foundPopup. That works because shareVo is read only inside the click
		// listener, but it must be non-null by the time a tile is tapped.
		this.shareVo = shareVo;
	}
	
	
	private void foundPopup() {
		initData();
		contentView = View.inflate(activity, R.layout.popup_buy_num, null);
		
		
		
		dymic_item_popup_cancel_cl = contentView.findViewById(R.id.dymic_dtl_zan_iv);
		share_rv = contentView.findViewById(com.google.zxing.R.id.search_edit_frame);
		cancel_tv = contentView.findViewById(R.id.cancel_tv);
		
		setContentView(contentView);
		setWidth(ActionBar.LayoutParams.MATCH_PARENT);
        setHeight(ActionBar.LayoutParams.MATCH_PARENT);
        setFocusable(true);
		setOutsideTouchable(true);
	    setBackgroundDrawable(new BitmapDrawable());
	    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	    
	    
	    
	    dymic_item_popup_cancel_cl.setOnClickListener(this);
	    cancel_tv.setOnClickListener(this);
	    
	    
	    setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            	
            }
        });
	    
	    DymicShareAdapter dymicShareAdapter = new DymicShareAdapter(shareList);
	    dymicShareAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				// A fresh image is built on every tap from the current shareVo. Its thumbnail
				// comes from the icon image and its description from the distance text.
				UMImage image = new UMImage(activity, shareVo.getShare_img_url());
				image.setThumb(new UMImage(activity, shareVo.getIcoImg()));
				image.setDescription(shareVo.getDistDesc());
				// Positions 0 to 4 map to SHARE_MEDIA WEIXIN, WEIXIN_CIRCLE, QQ, QZONE and SINA.
				// For example, tapping the third tile gives position 2, which shares to QQ. Any
				// other position does nothing.
				switch (position){
				case 0:
					 new ShareAction(activity)
						.withMedia(image)
						.setPlatform(SHARE_MEDIA.WEIXIN)
						.share();
					break;
				case 1:
					 new ShareAction(activity)
						.withMedia(image)
						.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
						.share();
					break;
				case 2:
					 new ShareAction(activity)
						.withMedia(image)
						.setPlatform(SHARE_MEDIA.QQ)
						.share();
					break;
				case 3:
					 new ShareAction(activity)
						.withMedia(image)
						.setPlatform(SHARE_MEDIA.QZONE)
						.share();
					break;
				case 4:
					 new ShareAction(activity)
						.withMedia(image)
						.setPlatform(SHARE_MEDIA.SINA)
						.share();
					break;
				default:
					break;
				}
			}
		});
	    // With five share targets and five columns, all tiles sit in one row.
	    GridLayoutManager layoutManager = new GridLayoutManager(activity, 5);
	    share_rv.setLayoutManager(layoutManager);
	    GridItemDecoration gridItemDecoration = new GridItemDecoration(5, activity.getResources().getDimensionPixelSize(com.ralnoren.mylibrary.R.dimen.x20), activity.getResources().getDimensionPixelSize(com.ralnoren.mylibrary.R.dimen.y84));
	    share_rv.addItemDecoration(gridItemDecoration);
	    share_rv.setAdapter(dymicShareAdapter);
	    
	    
	    
	}
	
	
	/**
	 * Builds one DymicShareVo per share_arr name, paired with the icon at the same index.
	 */
	public void initData() {
		String[] stringArray = activity.getResources().getStringArray(R.array.share_arr);
		for (int i = 0, length = stringArray.length; i < length; i++) {
			DymicShareVo vo = new DymicShareVo();
			vo.setName(stringArray[i]);
			vo.setImg(shareImgArr[i]);
			shareList.add(vo);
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
        void onSendClick(LocSharePopup popup, View view, int position);
    }
	
	
	
	/**
	 * Shows at the bottom with no offset, filling the window. The toast runs only when no content
	 * view was inflated.
	 */
	public void showReveal() {
		if (contentView == null) {
			Toast.makeText(activity, "\u521b\u5efa\u5931\u8d25", Toast.LENGTH_SHORT).show();
		}else
        showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }
	private Activity activity;

}
