/*
 * Binds ShopTradDtlVo items into item_sam_dis rows, showing the shop name, the telephone number
 * and a round-cornered shop image. The image view title_template is also a click target that
 * reports to the adapter's item-child click listener. When the shop has no image URL, a bundled
 * placeholder is drawn with the same rounding.
 */
package com.garvorix.siyang.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.mylibrary.utils.StringUtils;
import com.garvorix.siyang.BaseApplication;
import com.garvorix.siyang.model.response.ShopTradDtlVo;
import com.garvorix.suining.R;

import java.util.List;

/**
 * 商圈广场详情
 */

public class ShopTradDtlAdapter extends BaseQuickAdapter<ShopTradDtlVo> {

    public ShopTradDtlAdapter(List<ShopTradDtlVo> data) {
        super(R.layout.item_sam_dis, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ShopTradDtlVo item) {
        helper.setOnClickListener(R.id.title_template, new OnItemChildClickListener());
        helper.setText(R.id.multi_mode, item.getShopName());
        helper.setText(R.id.out_iv, item.getTelephone());
        ImageView title_template = helper.getView(R.id.title_template);
        int radius = mContext.getResources().getDimensionPixelSize(R.dimen.y20);
        RoundedCorners roundedCorners= new RoundedCorners(radius);
        // A non-blank URL gets the x-oss-process style query appended so the server returns a
        // styled variant. A blank or whitespace URL falls back to the local shop_wave_bg.
        if(!StringUtils.isBlank(item.getShopImg())){
            Glide.with(BaseApplication.getContext()).load(item.getShopImg() + "?x-oss-process=style/f240").apply(RequestOptions.bitmapTransform(roundedCorners)).into(title_template);

        }else{
            Glide.with(BaseApplication.getContext()).load(R.mipmap.shop_wave_bg).apply(RequestOptions.bitmapTransform(roundedCorners)).into(title_template);
        }

    }



}
