/*
 * Binds ImCustGoodVo goods to item_report_img rows: name, a plain ¥-prefixed price, and a
 * rounded-corner image loaded from the URL as given. The image forwards clicks to the adapter's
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
import com.garvorix.siyang.model.response.ImCustGoodVo;
import com.garvorix.suining.R;

import java.util.List;

public class SendRvBigAdapter extends BaseQuickAdapter<ImCustGoodVo> {

    public SendRvBigAdapter(List<ImCustGoodVo> data) {
        super(R.layout.item_report_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImCustGoodVo item) {

        helper.setOnClickListener(R.id.good2, new OnItemChildClickListener());



        helper.setText(R.id.multi_mode, item.getGoodName());
        // Plain concatenation, so a price of 12.5 shows as "¥12.5", with no enlarged figure as in
        // the HTML-formatted prices.
        helper.setText(R.id.pho_rv, "¥" + item.getGoodPrice());

        ImageView good2 = helper.getView(R.id.good2);

        // The radius is the pixel size of dimension y20, which is shared with the other goods
        // adapters.
        int radius = mContext.getResources().getDimensionPixelSize(com.ralnoren.mylibrary.R.dimen.y20);
        RoundedCorners roundedCorners = new RoundedCorners(radius);

        Glide.with(BaseApplication.getContext()).load(item.getGoodImg())
                .apply(RequestOptions.bitmapTransform(roundedCorners))
                .into(good2);
    }
}
