/*
 * Binds one row of a gift picker, where each item's type decides which of three panels shows. Type
 * 1 is a gift with image, selection mark, name and price; type 2 is an add panel; type 3 is a
 * notification panel with a resource icon and a name. All panels are hidden first, so a reused row
 * shows only the panel for its current item, and an item of any other type shows none.
 */
package com.garvorix.siyang.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvorix.siyang.BaseApplication;
import com.garvorix.siyang.model.response.ImGoodVo;
import com.garvorix.suining.R;

import java.util.List;

/**
 * 礼物
 */
public class ImGoodAdapter extends BaseQuickAdapter<ImGoodVo> {

    public ImGoodAdapter(List<ImGoodVo> data) {
        super(R.layout.item_face, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImGoodVo item) {
        // Taps on the three panels and on the selection mark go to item-child click handling, so
        // the host can tell gift, add, notification and selection taps apart.
        helper.setOnClickListener(R.id.gift_iv, new OnItemChildClickListener());// 礼物框
        helper.setOnClickListener(R.id.add_rl, new OnItemChildClickListener());// 新增框
        helper.setOnClickListener(R.id.notification_main_column_container, new OnItemChildClickListener());// 通知框
        helper.setOnClickListener(R.id.good_loc_iv, new OnItemChildClickListener());// 物品选中


        ConstraintLayout clGift = helper.getView(R.id.gift_iv);
        ConstraintLayout clAdd = helper.getView(R.id.add_rl);
        ConstraintLayout clNotication = helper.getView(R.id.notification_main_column_container);

        clGift.setVisibility(View.GONE);
        clAdd.setVisibility(View.GONE);
        clNotication.setVisibility(View.GONE);

        if(item.getType() == 1){
            clGift.setVisibility(View.VISIBLE);
            ImageView iv = helper.getView(R.id.good2);
            Glide.with(BaseApplication.getContext())
                    .load(item.getGoodImg())
                    .into(iv);

            // 选中
            ImageView ivSel = helper.getView(R.id.good_loc_iv);
            // The selection mark follows isSel alone, so changing a selection means changing the
            // item's flag and binding the row again.
            if(item.isSel()){
                ivSel.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_my_set));
            }else{
                ivSel.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_my_select));
            }

            helper.setText(R.id.good_add_tv, item.getGoodName());
            helper.setText(R.id.good_iv, "\u00A5" + item.getGoodPrice());
        }else if(item.getType() == 2){
            clAdd.setVisibility(View.VISIBLE);
        }else if(item.getType() == 3){
            clNotication.setVisibility(View.VISIBLE);
            //设置图标
            ImageView ivNotification = helper.getView(R.id.notification_main_column);
            // Here getOtherImg is used as a drawable resource id, not as an image address.
            ivNotification.setBackground(mContext.getResources().getDrawable(item.getOtherImg()));
            helper.setText(R.id.notify_cl, item.getGoodName());
        }
    }
}
