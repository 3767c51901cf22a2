/*
 * Binds one property listing row. The building picture is loaded with Glide through
 * CornerTransform, using a corner radius taken from the y10 dimension. The average price is shown
 * as HTML text, with the number in red and large, followed by 元/㎡. Taps on the picture go to
 * item-child click handling.
 */
package com.garvorix.siyang.adapter;

import android.text.Html;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvorix.siyang.BaseApplication;
import com.garvorix.siyang.model.response.LouPanListVo;
import com.garvorix.siyang.view.transform.CornerTransform;
import com.garvorix.suining.R;

import java.util.List;

public class LouPanAdapter extends BaseQuickAdapter<LouPanListVo.ListBean> {


    public LouPanAdapter(List<LouPanListVo.ListBean> data) {
        super(R.layout.jc_layout_base, data);
    }

    /**
     * For example, a price of 8500 renders as 均价 8500 元/㎡, with only 8500 in red and enlarged by
     * the font and big tags.
     */
    @Override
    protected void convert(BaseViewHolder helper, LouPanListVo.ListBean item) {
        helper.setOnClickListener(R.id.tv_image_count, new BaseQuickAdapter.OnItemChildClickListener());

        // 图片
        ImageView ivPic = helper.getView(R.id.tv_image_count);

        // getDimensionPixelSize returns the radius in pixels for the current screen density, so
        // the corners scale with the device.
        int radius = mContext.getResources().getDimensionPixelSize(com.ralnoren.mylibrary.R.dimen.y10);
        CornerTransform transform = new CornerTransform(mContext, radius);
        Glide.with(BaseApplication.getContext())
                .load(item.getBuildImg())// 图片
                //应用自定义圆角处理工具类
                .apply(new RequestOptions().transform(transform))
                .into(ivPic);

        //设置均价
        helper.setText(R.id.online_num_rl, Html.fromHtml("均价 <font color='#D70000'><big>"+ item.getBuildPrice() +"</big></font> 元/㎡"));
    }
}
