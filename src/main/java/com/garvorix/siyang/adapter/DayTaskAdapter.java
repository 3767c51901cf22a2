/*
 * Binds each DayTaskVo into a task row with its name, cash and activity rewards, image, and a
 * status-dependent action button. The adapter-wide showFinsh flag decides whether every row is
 * masked. Otherwise only tasks with status "2" are unmasked. The flag is read only in convert, so
 * after setShowFinsh the host must rebind rows for the change to appear.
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

/**
 * @description 任务Adapter类
 */
public class DayTaskAdapter extends BaseQuickAdapter<DayTaskVo> {
    /**
     * Shared by all rows; false by default, so masking depends on each task's status until the
     * host sets it.
     */
    private boolean showFinsh = false;
    public DayTaskAdapter(List<DayTaskVo> data) {
        super(R.layout.item_buy_mange, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DayTaskVo item) {

        helper.setOnClickListener(R.id.recuit_lr, new OnItemChildClickListener());


        ConstraintLayout mask = helper.getView(R.id.mask);
        // 是否显示完成页面
        mask.setVisibility(View.GONE);
        // With showFinsh on, every row is masked whatever its status.
        if (showFinsh) {
            // 显示
            mask.setVisibility(View.VISIBLE);
        } else {
            // Status "2" is the only unmasked case. For example, "0" or "1" stays masked, and
            // getTaskStatus must be non-null here.
            if (item.getTaskStatus().equals("2")) {
                mask.setVisibility(View.GONE);
            } else {
                // 暂停 未领取
                mask.setVisibility(View.VISIBLE);
            }
        }

        helper.setText(R.id.take_photo_tv,item.getTaskName());
        helper.setText(R.id.mLLConstLayout,"现金");
        // The reward values are prefixed with a plus sign, so a money value of 5 displays as +5.
        helper.setText(R.id.mLLview,"+"+item.getTaskMoney());
        helper.setText(R.id.active_tv,"活跃度");
        helper.setText(R.id.active_val_tv,"+"+item.getTaskValue());

        ImageView ban_iv = helper.getView(R.id.ban_iv);
        Glide.with(BaseApplication.getContext())
                .load(item.getTaskImg())
                .into(ban_iv);


        ImageButton recuit_lr = helper.getView(R.id.recuit_lr);

        // Each of the statuses "0", "1" and "2" picks its own button background; any other value
        // leaves the background the view already had.
        switch (item.getTaskStatus()){
            case "0":
                recuit_lr.setBackgroundResource(R.mipmap.shop_car);
                break;
            case "1":
                recuit_lr.setBackgroundResource(R.mipmap.shop_chat);
                break;
            case "2":
                recuit_lr.setBackgroundResource(R.mipmap.shop_house_bg);
                break;
        }


    }

    public boolean isShowFinsh() {
        return showFinsh;
    }

    /**
     * Changing the flag does not refresh views by itself; call a notify method afterwards.
     */
    public void setShowFinsh(boolean showFinsh) {
        this.showFinsh = showFinsh;
    }
}
