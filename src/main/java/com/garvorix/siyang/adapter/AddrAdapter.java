/*
 * Binds each AddrVo to an address row showing the receiver's name, phone and full address. Two
 * child views pass their taps to the adapter's item-child click listener. One ImageView appears or
 * hides depending on getIsDefault.
 */
package com.garvorix.siyang.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvorix.siyang.model.response.AddrVo;
import com.garvorix.suining.R;

import java.util.List;

public class AddrAdapter extends BaseQuickAdapter<AddrVo> {
    public AddrAdapter(List<AddrVo> data) {
        super(R.layout.head_my_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddrVo item) {

        helper.setOnClickListener(R.id.ll_coupon, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.edit_pho_arr_iv4, new OnItemChildClickListener());

        ImageView iv = helper.getView(R.id.daren_rv);

        helper.setText(R.id.multi_mode, item.getReceiveName());
        helper.setText(R.id.out_iv, item.getReceiveMobile());
        helper.setText(R.id.addr_tv, item.getRealAddress());

        // The image is shown only when getIsDefault returns exactly "0"; every other value hides
        // it, and recycled rows get reset here as well.
        if (item.getIsDefault().equals("0")) {
            iv.setVisibility(View.VISIBLE);
        } else {
            iv.setVisibility(View.GONE);
        }
    }
}
