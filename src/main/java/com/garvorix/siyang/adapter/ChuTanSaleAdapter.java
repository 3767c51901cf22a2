/*
 * Binds each MyGoodsVo either as a header entry or as a goods card, chosen by its id. Both kinds
 * show the goods name in add_tv. A goods card also shows the name again, a yen price with an
 * enlarged number, and an image with rounded corners loaded with Glide. Taps on both sections are
 * passed to the adapter's item-child click listener.
 */
package com.garvorix.siyang.adapter;

import android.support.constraint.ConstraintLayout;
import android.text.Html;
import android.view.View;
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

public class ChuTanSaleAdapter extends BaseQuickAdapter<MyGoodsVo> {
    public ChuTanSaleAdapter(List<MyGoodsVo> data) {
        super(R.layout.item_shou_gou_rec, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyGoodsVo item) {
        helper.setOnClickListener(R.id.fuwu_til_tv, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.gone, new OnItemChildClickListener());

        ConstraintLayout fuwu = helper.getView(R.id.fuwu_til_tv);
        ConstraintLayout fuwuitem = helper.getView(R.id.gone);

        // Both sections start hidden because a reused row may have shown either one; the branch
        // below then shows exactly one of them.
        fuwu.setVisibility(View.GONE);
        fuwuitem.setVisibility(View.GONE);

        // add_tv is set for every row, so a header entry shows its name here.
        helper.setText(R.id.add_tv, item.getGoodName());
        // An id of -1 marks the header entry rather than a real goods item
        if (item.getId() == -1) {
            fuwu.setVisibility(View.VISIBLE);
            fuwuitem.setVisibility(View.GONE);
        } else {
            fuwu.setVisibility(View.GONE);
            fuwuitem.setVisibility(View.VISIBLE);

            ImageView ivGood = helper.getView(R.id.order_tv);

            // 设置列表数据
            helper.setText(R.id.multi_mode, item.getGoodName());
            // &yen; renders as the yen sign before an enlarged price. For example, a price of 12.5
            // shows as ¥12.5 with the number in larger text.
            helper.setText(R.id.pho_rv, Html.fromHtml("&yen;<font><big>" + item.getGoodPrice()+"</big></font>"));

            // The y20 dimension in pixels is used as the corner radius for the goods image.
            int pixelSize = mContext.getResources().getDimensionPixelSize(com.ralnoren.mylibrary.R.dimen.y20);
            RoundedCorners roundedCorners = new RoundedCorners(pixelSize);

            // The OSS image-processing style parameter is appended to the image URL so the stored
            // image is served through that style.
            Glide.with(BaseApplication.getContext()).load(item.getGoodImg()+"?x-oss-process=style/f400").apply(RequestOptions.bitmapTransform(roundedCorners)).into(ivGood);
        }
    }
}
