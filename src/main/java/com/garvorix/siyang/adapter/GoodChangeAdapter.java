/*
 * Binds each MyGoodsVo as a ranked goods row: a rank counted from one by row position, the goods
 * name, a price made of a yen sign and an enlarged figure, and a picture with rounded corners. One
 * view sends taps to the adapter's item-child click listener.
 */
package com.garvorix.siyang.adapter;

import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvorix.siyang.BaseApplication;
import com.garvorix.siyang.model.response.MyGoodsVo;
import com.garvorix.suining.R;

import java.util.List;

public class GoodChangeAdapter
        extends BaseQuickAdapter<MyGoodsVo> {


    public GoodChangeAdapter(List<MyGoodsVo> data) {
        super(R.layout.item_dymic_til, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,
                           MyGoodsVo item) {
        int position = helper.getAdapterPosition();
        helper.setOnClickListener(R.id.tv_gold,
                new OnItemChildClickListener());


        TextView tvRank = helper.getView(R.id.name_iv);
        ImageView order_tv = helper.getView(R.id.order_tv);
        // Java evaluates position+1 as a number before joining the empty string, so position 2
        // shows "3", not "21".
        tvRank.setText(position+1+"");

        helper.setText(R.id.multi_mode,item.getGoodName());
        // The price sits in a big tag so Html.fromHtml draws it larger than the yen sign; a price
        // of 9.9 shows ¥ followed by a big 9.9.
        String str = "\u00A5"+"<font><big>"+item.getGoodPrice()+"</big></font>";
        helper.setText(R.id.pho_rv, Html.fromHtml(str));

        int radius = mContext.getResources().getDimensionPixelSize(com.ralnoren.mylibrary.R.dimen.y20);
        RoundedCorners roundedCorners = new RoundedCorners(radius);
        Glide.with(BaseApplication.getContext())
                .load(item.getGoodImg()+"?x-oss-process=style/f400")
                .apply(RequestOptions.bitmapTransform(roundedCorners))
                .into(order_tv);


    }
}
