/*
 * Binds each ChongzhiVo record to a row showing a signed money amount, a description, a
 * creation-date string and a circular icon. Taps on one child view are passed to the adapter's
 * item-child click listener.
 */
package com.garvorix.siyang.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.imagepicker.R;
import com.garvorix.siyang.BaseApplication;
import com.garvorix.siyang.model.response.ChongzhiVo;

import java.util.List;

public class ChongzhiAdapter extends BaseQuickAdapter<ChongzhiVo> {
    public ChongzhiAdapter(List<ChongzhiVo> data) {
        super(R.layout.include_top_bar, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChongzhiVo item) {

        helper.setOnClickListener(com.garvorix.suining.R.id.gone, new OnItemChildClickListener());

        // The detailed state decides the sign: "1" adds "+", "2" adds "-", and any other state
        // shows the bare amount. For example, money 20 with state "2" shows "-20".
        if (item.getDetailedState().equals("1")) {
            helper.setText(com.garvorix.suining.R.id.follow_iv, "+" + item.getMoney());
        }else if (item.getDetailedState().equals("2")) {
            helper.setText(com.garvorix.suining.R.id.follow_iv, "-" + item.getMoney());
        }else{
            // Concatenating with "" turns the money value into text so it can go into setText.
            helper.setText(com.garvorix.suining.R.id.follow_iv, ""+item.getMoney());
        }

        ImageView icon =  helper.getView(com.garvorix.suining.R.id.order_tv);
        helper.setText(com.garvorix.suining.R.id.multi_mode, item.getDetailedDesc());
        helper.setText(com.garvorix.suining.R.id.pho_rv, item.getCreateDateStr());

        // The icon is cropped to a circle through Glide's bitmap transform.
        Glide.with(BaseApplication.getContext()).load(item.getIcoImg())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(icon);
    }
}
