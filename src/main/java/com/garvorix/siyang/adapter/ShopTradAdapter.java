/*
 * Binds TradVo items into item_sale_mange rows: the business name, the address and a
 * round-cornered business image loaded with Glide. Taps on sel_tv are passed to the adapter's
 * item-child click listener.
 */
package com.garvorix.siyang.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvorix.siyang.BaseApplication;
import com.garvorix.siyang.model.response.TradVo;
import com.garvorix.suining.R;

import java.util.List;

/**
 * 商圈广场
 */

public class ShopTradAdapter extends BaseQuickAdapter<TradVo> {


    public ShopTradAdapter(List<TradVo> data) {
        super(R.layout.item_sale_mange, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, TradVo item) {
        helper.setOnClickListener(R.id.sel_tv, new OnItemChildClickListener());
        helper.setText(R.id.title_cl, item.getBusinessAddress());
        helper.setText(R.id.title_tv, item.getBusinessName());
        ImageView ivBusiness = helper.getView(R.id.title_template);
        // The corner radius comes from the y20 dimension in pixels and is rebuilt on each bind.
        int radius = mContext.getResources().getDimensionPixelSize(R.dimen.y20);
        RoundedCorners roundedCorners= new RoundedCorners(radius);
        // Glide is given the application context, so the request is tied to the app rather than to
        // the hosting screen.
        Glide.with(BaseApplication.getContext()).load(item.getBusinessImg()).apply(RequestOptions.bitmapTransform(roundedCorners)).into(ivBusiness);

    }


}
