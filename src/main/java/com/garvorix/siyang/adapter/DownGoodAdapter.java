/*
 * Binds a MyGoodsVo into an item_chat_group_til row for the user's own goods. It registers four
 * child-click targets and hides the tv_gold action for status 4. It shows task_nsv only for status
 * 5, labels shipping, and loads the image with rounded corners. As in the collected-goods list,
 * the price digits render in big text and the image URL gets the f400 style query.
 */
package com.garvorix.siyang.adapter;

import android.support.constraint.ConstraintLayout;
import android.text.Html;
import android.view.View;
import android.widget.Button;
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

/**
 * @description 商品
 */
public class DownGoodAdapter extends BaseQuickAdapter<MyGoodsVo> {

    public DownGoodAdapter(List<MyGoodsVo> data) {
        super(R.layout.item_chat_group_til, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, MyGoodsVo item) {

        helper.setOnClickListener(R.id.gone, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.tv_gold, new OnItemChildClickListener());

        helper.setOnClickListener(R.id.dimensions, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.dymic_vp, new OnItemChildClickListener());

        ConstraintLayout task_nsv = helper.getView(R.id.task_nsv);
        Button tv_gold = helper.getView(R.id.tv_gold);

        // The button is made visible first so a recycled row that was hidden for a status-4 item
        // comes back.
        tv_gold.setVisibility(View.VISIBLE);

        // Status 4 is the only value that hides the action button.
        if (item.getGoodStatus() == 4) {
            //操作隐藏
            tv_gold.setVisibility(View.GONE);
        }

        // Status 5 is the only value that shows the panel; the else branch resets recycled rows.
        if (item.getGoodStatus() == 5) {
            task_nsv.setVisibility(View.VISIBLE);
        } else {
            task_nsv.setVisibility(View.GONE);
        }

        // Unlike the collected-goods list there is no blank check, so an empty string shows 不包邮.
        // getIsMail must also be non-null because equals is called on it.
        if (item.getIsMail().equals("0")) {
            helper.setText(R.id.follow_iv, "包邮");
        } else {
            helper.setText(R.id.follow_iv, "不包邮");
        }

        ImageView order_tv = helper.getView(R.id.order_tv);
        helper.setText(R.id.multi_mode, item.getGoodName());

        helper.setText(R.id.pho_rv, Html.fromHtml("¥<font><big>" + item.getGoodPrice() + "</big></font>"));

        // 圆角图片处理
        int radius =
                mContext.getResources()
                        .getDimensionPixelSize(com.ralnoren.mylibrary.R.dimen.y20);
        // The radius is y20 converted to pixels for the current density.
        RoundedCorners roundedCorners = new RoundedCorners(radius);

        Glide.with(BaseApplication.getContext())
                .load(item.getGoodImg() + "?x-oss-process=style/f400")
                .apply(RequestOptions.bitmapTransform(roundedCorners))
                .into(order_tv);

    }


}
