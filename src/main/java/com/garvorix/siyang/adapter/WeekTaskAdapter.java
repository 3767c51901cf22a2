/*
 * Binds each DayTaskVo into an item_tanwei row showing the task name, cash reward, activity value
 * and a banner picture. The row's button takes a background that follows taskStatus "0", "1" or
 * "2". A mask covers rows whose status is not "2", or every row while showFinsh is true. Taps on
 * the button go to the adapter's item-child-click listener.
 */
package com.garvorix.siyang.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvorix.siyang.BaseApplication;
import com.garvorix.siyang.model.response.DayTaskVo;
import com.garvorix.suining.R;

import java.util.List;

/** 每日任务 */
public class WeekTaskAdapter extends BaseQuickAdapter<DayTaskVo> {

    /**
     * When true, convert masks every row whatever its task status; it starts false.
     */
    private boolean showFinsh = false;



    public WeekTaskAdapter(List<DayTaskVo> data) {
        super(R.layout.item_tanwei, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, DayTaskVo item) {
        helper.setOnClickListener(R.id.recuit_lr, new OnItemChildClickListener());

        ConstraintLayout mMask = helper.getView(R.id.mask);

        mMask.setVisibility(View.GONE);

        // With showFinsh false, a task in status "2" stays unmasked while status "0" or "1" gets
        // the mask. getTaskStatus() must not be null here, since equals is called on it and it is
        // switched on below.
        if(showFinsh) mMask.setVisibility(View.VISIBLE);
        else {
            if(!item.getTaskStatus().equals("2")) mMask.setVisibility(View.VISIBLE);
            else mMask.setVisibility(View.GONE);
        }


        helper.setText(R.id.take_photo_tv, item.getTaskName());
        helper.setText(R.id.mLLConstLayout, "现金");
        helper.setText(R.id.mLLview, "+"+item.getTaskMoney());
        helper.setText(R.id.active_tv, "活跃度");
        helper.setText(R.id.active_val_tv, "+"+item.getTaskValue());

        // 宣传图
        ImageView mBanImg = helper.getView(R.id.ban_iv);
        Glide.with(BaseApplication.getContext()).load(item.getTaskImg()).into(mBanImg);

        ImageButton mImageButton = helper.getView(R.id.recuit_lr);
        // A status other than "0", "1" or "2" sets no background, so the button keeps whatever it
        // had before.
        switch (item.getTaskStatus())
        {
            case "0":
                mImageButton.setBackgroundResource(R.mipmap.shop_car);
                break;
            case "1":
                mImageButton.setBackgroundResource(R.mipmap.shop_chat);
                break;
            case "2":
                mImageButton.setBackgroundResource(R.mipmap.shop_house_bg);
                break;
        }
    }

    public boolean isShowFinsh() {
        return showFinsh;
    }

    /**
     * Setting the flag does not redraw rows on its own; rows already on screen show the change
     * only after the caller refreshes the adapter.
     */
    public void setShowFinsh(boolean showFinsh) {
        this.showFinsh = showFinsh;
    }
}
