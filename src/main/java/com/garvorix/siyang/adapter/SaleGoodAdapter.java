/*
 * Binds each MyGoodsVo to an item_order_dtl row: name, a price whose figure is enlarged, and a
 * rounded-corner product image loaded by Glide. Two child views pass their clicks to the adapter's
 * item-child click listener.
 */
package com.garvorix.siyang.adapter;

import android.text.Html;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvorix.siyang.BaseApplication;
import com.garvorix.siyang.model.response.MyGoodsVo;
import com.garvorix.suining.R;

import java.util.List;

public class SaleGoodAdapter extends BaseQuickAdapter<MyGoodsVo> {

    public SaleGoodAdapter(List<MyGoodsVo> data) {
        super(R.layout.item_order_dtl, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyGoodsVo item) {

        // Each bind attaches a new listener that forwards the tap to the item-child click listener
        // the owning screen registered on this adapter.
        helper.setOnClickListener(R.id.gone, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.order_tv, new OnItemChildClickListener());



        ImageView img = helper.getView(R.id.order_tv);

        helper.setText(R.id.multi_mode, item.getGoodName());
        helper.setText(R.id.pho_rv,Html.fromHtml("¥"+"<font><big>"+item.getGoodPrice()+"</big></font>"));

        // The corner radius is the pixel size of dimension y20. Glide loads the image with the
        // application context, so the request is not tied to an activity's lifecycle.
        int radius = mContext.getResources().getDimensionPixelSize(com.ralnoren.mylibrary.R.dimen.y20);
        RoundedCorners roundedCorners = new RoundedCorners(radius);

        Glide.with(BaseApplication.getContext())
                .load(item.getGoodImg()+"?x-oss-process=style/f400")
                .apply(RequestOptions.bitmapTransform(roundedCorners))
                .into(img);
    }
}
