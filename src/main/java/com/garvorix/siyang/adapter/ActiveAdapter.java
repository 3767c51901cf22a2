/*
 * Binds each ActiveVo to a row that shows its title and content, a banner image loaded with Glide,
 * and a status label. Taps on the mask view are passed to the adapter's item-child click listener.
 */
package com.garvorix.siyang.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvorix.siyang.BaseApplication;
import com.garvorix.siyang.model.response.ActiveVo;
import com.garvorix.suining.R;

import java.util.List;

public class ActiveAdapter extends BaseQuickAdapter<ActiveVo> {
    public ActiveAdapter(List<ActiveVo> data) {
        super(R.layout.group_member_pop_menu, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, ActiveVo item) {

        // Passes the tap, with this row's position, to whichever item-child click listener the
        // owning screen registered.
        helper.setOnClickListener(R.id.mask, new OnItemChildClickListener());
        helper.setText(R.id.ban_con, item.getBanTitle());
        helper.setText(R.id.ban_time_tv, item.getBanContent());

        ImageView ivBanner =  helper.getView(R.id.ban_iv);
        Glide.with(BaseApplication.getContext()).load(item.getAppImgUrl()).into(ivBanner);

        TextView statu = helper.getView(R.id.ban_statu_tv);
        // Only "1" counts as running (进行中, in progress) and gets the follow background; any other
        // value shows 已过期 (expired) with the normal background.
        if (item.getIsRun().equals("1")) {
            statu.setText("进行中");
            statu.setBackground(mContext.getResources().getDrawable(R.drawable.dymic_dtl_follow_btn_bg));
        } else {
            statu.setText("已过期");
            statu.setBackground(mContext.getResources().getDrawable(R.drawable.dymic_dtl_follow_nor_btn_bg));
        }
    }
}
