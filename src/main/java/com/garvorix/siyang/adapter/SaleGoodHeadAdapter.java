/*
 * Binds MyGoodsVo rows in three modes chosen by id. An id of -1 is an unopened slot that shows its
 * monthly opening price, 0 shows one placeholder section, and any other id is a listed product
 * with name, price, image and remaining days. Each bind hides the mode containers first and then
 * shows one, so a recycled holder keeps no other mode's section. After that, row position and
 * goodStatus add a ranking background and a status badge.
 */
package com.garvorix.siyang.adapter;

import android.support.constraint.ConstraintLayout;
import android.text.Html;
import android.view.View;
import android.widget.Button;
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

public class SaleGoodHeadAdapter extends BaseQuickAdapter<MyGoodsVo> {

    public SaleGoodHeadAdapter(List<MyGoodsVo> data) {
        super(R.layout.item_order_dtl_sale, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyGoodsVo item) {
        // The position is read once here. The position switch further down uses it to pick a
        // background for the first three rows.
        final int position = helper.getAdapterPosition();
        helper.setOnClickListener(R.id.good_head_rv, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.go_look, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.fuwu_til_tv, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.dimensions, new OnItemChildClickListener());



        TextView good_iv = helper.getView(R.id.good_iv);
        TextView good_good_cl = helper.getView(R.id.good_good_cl);
        ConstraintLayout good_head_rv = helper.getView(R.id.good_head_rv);
        ConstraintLayout go_look = helper.getView(R.id.go_look);
        ConstraintLayout fuwu_til_tv = helper.getView(R.id.fuwu_til_tv);
        ConstraintLayout task_nsv = helper.getView(R.id.task_nsv);

        ImageView good_item_cl = helper.getView(R.id.good_item_cl);

        TextView text2 = helper.getView(com.google.zxing.R.id.text2);
        ImageView img = helper.getView(R.id.order_tv);

        // All three mode containers are hidden before the id check so that exactly one becomes
        // visible. Without this, a holder reused from a product row would still show its product
        // section.
        fuwu_til_tv.setVisibility(View.GONE);
        good_head_rv.setVisibility(View.GONE);
        go_look.setVisibility(View.GONE);
        if (item.getId() == -1) {
            // Shows the slot's monthly price: an open price of 30 gives "该商品位 ¥30/月", with the
            // tap-to-open caption below it.
            good_iv.setText("该商品位 ¥"+item.getOpenPrice()+"/月");
            good_good_cl.setText("点击开通");

            good_head_rv.setVisibility(View.VISIBLE);
        } else if (item.getId() == 0) {
            fuwu_til_tv.setVisibility(View.VISIBLE);
        } else {
            go_look.setVisibility(View.VISIBLE);

            helper.setText(R.id.multi_mode, item.getGoodName());
            helper.setText(R.id.pho_rv,Html.fromHtml("¥"+"<font><big>"+item.getGoodPrice()+"</big></font>"));

            // A day value of 1 replaces the validity text with a renewal prompt on a different
            // background. Any other value, for example 7, shows "有效期:7天" on the regular
            // background.
            if(item.getDay() == 1){
                helper.setText(com.google.zxing.R.id.text2,"快到期:续费");
                text2.setBackground(mContext.getResources().getDrawable(R.mipmap.loc_sam_dis_go_lock));
            }else{
                helper.setText(com.google.zxing.R.id.text2,"有效期:"+item.getDay()+"天");
                text2.setBackground(mContext.getResources().getDrawable(R.mipmap.loc_rank_two));
            }

            int radius = mContext.getResources().getDimensionPixelSize(com.ralnoren.mylibrary.R.dimen.y20);
            RoundedCorners roundedCorners = new RoundedCorners(radius);
            Glide.with(BaseApplication.getContext())
                    .load(item.getGoodImg()+"?x-oss-process=style/f400")
                    .apply(RequestOptions.bitmapTransform(roundedCorners))
                    .into(img);

            // Visibility is set in both branches of this check. That matters because holders are
            // reused between product rows with different statuses.
            if(item.getGoodStatus() == 5){
                task_nsv.setVisibility(View.VISIBLE);
            }else{
                task_nsv.setVisibility(View.GONE);
            }
        }

        // Only the first three positions get their own background, and only for unopened slots;
        // every other row has none, also in a recycled holder. getAdapterPosition returns -1 for a
        // detached holder, which matches no case.
        good_item_cl.setBackground(null);
        switch (position) {
            case 0:
                if (item.getId() == -1) {
                    good_item_cl.setBackground(mContext.getResources().getDrawable(R.mipmap.loc_rank_cir_two));
                }
                break;
            case 1:
                if (item.getId() == -1) {
                    good_item_cl.setBackground(mContext.getResources().getDrawable(R.mipmap.loc_rank_one));
                }
                break;
            case 2:
                if (item.getId() == -1) {
                    good_item_cl.setBackground(mContext.getResources().getDrawable(R.mipmap.loc_rank_thr));
                }
                break;
        }

        TextView sixin_iv = helper.getView(R.id.sixin_iv);
        Button dimensions = helper.getView(R.id.dimensions);
        ImageView sam_dis_item_cl = helper.getView(R.id.sam_dis_item_cl);

        // The three status views are hidden first, and the switch below reveals at most one. Any
        // status other than 0 or 1, including 5, leaves all three hidden.
        sixin_iv.setVisibility(View.GONE);
        dimensions.setVisibility(View.GONE);
        sam_dis_item_cl.setVisibility(View.GONE);

        // Status 0 sets and shows the under-review label. Status 1 shows only the sam_dis_item_cl
        // image and sets no text.
        switch (item.getGoodStatus()) {
            case 0:
                helper.setText(R.id.sixin_iv, "审核中");
                sixin_iv.setVisibility(View.VISIBLE);


                break;
            case 1:
                sam_dis_item_cl.setVisibility(View.VISIBLE);

                break;

        }
    }
}
