/*
 * Binds each MyGoodsVo into an item_addr row for a goods list. Each bind registers two child-click
 * targets, shows the task_nsv panel only for goods status 5, fills the shipping label, name and
 * price, and loads the goods image with rounded corners. Every view state is set on each call, so
 * a recycled holder never keeps a previous item's look.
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
import com.ralnoren.mylibrary.utils.StringUtils;
import com.garvorix.siyang.BaseApplication;
import com.garvorix.siyang.model.response.MyGoodsVo;
import com.garvorix.suining.R;

import java.util.List;

/**
 * @description 商城商品Adapter类
 */
public class ColleGoodsAdapter extends BaseQuickAdapter<MyGoodsVo> {

    /**
     * The caller owns the list; the base adapter binds rows from it directly.
     */
    public ColleGoodsAdapter(List<MyGoodsVo> data) {
        super(R.layout.item_addr, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, MyGoodsVo item) {

        // Setting a new listener replaces the one from the holder's previous bind rather than
        // stacking it, and the click goes to the host's item-child handler.
        helper.setOnClickListener(R.id.gone, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.day, new OnItemChildClickListener());


        ConstraintLayout task_nsv = helper.getView(R.id.task_nsv);


        // Status 5 is the only value that shows the panel.
        if(item.getGoodStatus() == 5){
            task_nsv.setVisibility(View.VISIBLE);
        }else{
            // The explicit GONE is needed because a recycled holder may still show the panel from
            // a status-5 item.
            task_nsv.setVisibility(View.GONE);
        }

        // A blank isMail shows no label. "0" shows free shipping and every other value shows not
        // free.
        if (!StringUtils.isBlank(item.getIsMail())) {
            if(item.getIsMail().equals("0")){
                helper.setText(R.id.follow_iv,"包邮");
            }else{
                helper.setText(R.id.follow_iv,"不包邮");
            }
        }else{
            // Clearing the text stops a recycled row from showing the previous item's shipping
            // label.
            helper.setText(R.id.follow_iv,"");
        }


        ImageView order_tv = helper.getView(R.id.order_tv);

        helper.setText(R.id.multi_mode, item.getGoodName());

        // Only the price goes inside big, so it renders larger than the ¥ sign; for example, 12.5
        // shows as ¥ followed by a larger 12.5.
        helper.setText(R.id.pho_rv, Html.fromHtml("¥<font><big>" + item.getGoodPrice() + "</big></font>"));

        // 圆角图片处理
        int radius =
                mContext.getResources()
                        .getDimensionPixelSize(com.ralnoren.mylibrary.R.dimen.y20);
        // The y20 dimension is converted to pixels for the current screen density on every bind.
        RoundedCorners roundedCorners = new RoundedCorners(radius);

        // A fixed style query is appended to the image URL, so a.jpg is requested as
        // a.jpg?x-oss-process=style/f400.
        Glide.with(BaseApplication.getContext())
                .load(item.getGoodImg()+"?x-oss-process=style/f400")
                .apply(RequestOptions.bitmapTransform(roundedCorners))
                .into(order_tv);



    }


}
