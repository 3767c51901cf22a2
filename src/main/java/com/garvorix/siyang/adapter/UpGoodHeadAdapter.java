/*
 * Binds each MyGoodsVo into an item_shougou_goods row and picks one of three layouts by id: -1
 * offers to open the slot at its monthly price, 0 shows the fuwu_til_tv block, and any other id
 * shows the goods with name, price, validity and picture. The row's adapter position then picks a
 * background for unopened slots among the first three rows. The goodStatus decides whether a
 * review label or the dimensions button appears. Taps on the four registered child views go to the
 * adapter's item-child-click listener.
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

/** 升级店铺 */
public class UpGoodHeadAdapter extends BaseQuickAdapter<MyGoodsVo> {

    public UpGoodHeadAdapter(List<MyGoodsVo> data) {
        super(R.layout.item_shougou_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyGoodsVo item) {
        int position = helper.getAdapterPosition();
        // Registering these views as child-click targets lets a listener set on the adapter handle
        // taps on the open, view, fuwu and dimensions areas.
        helper.setOnClickListener(R.id.good_head_rv, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.go_look, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.fuwu_til_tv, new OnItemChildClickListener());

        helper.setOnClickListener(R.id.dimensions, new OnItemChildClickListener());


        TextView good_iv = helper.getView(R.id.good_iv);
        TextView good_good_cl = helper.getView(R.id.good_good_cl);
        ConstraintLayout good_head_rv = helper.getView(R.id.good_head_rv);
        ConstraintLayout go_look_img = helper.getView(R.id.go_look);
        ConstraintLayout fuwu_til_tv = helper.getView(R.id.fuwu_til_tv);
        ConstraintLayout task_nsv = helper.getView(R.id.task_nsv);
        ImageView good_item_cl = helper.getView(R.id.good_item_cl);
        TextView endTv = helper.getView(com.google.zxing.R.id.text2);
        ImageView order_tv = helper.getView(R.id.order_tv);

        // Rows are recycled, so all three id blocks are hidden first and exactly one is shown
        // below; without this reset a reused row could show two blocks at once.
        fuwu_til_tv.setVisibility(View.GONE);
        good_head_rv.setVisibility(View.GONE);
        go_look_img.setVisibility(View.GONE);

        if(item.getId() == -1)// 未开通
        {
            good_iv.setText("该商品位 ¥"+item.getOpenPrice()+"/月");
            good_good_cl.setText("点击开通");
            good_head_rv.setVisibility(View.VISIBLE);
        } else if(item.getId() == 0)
        {
            fuwu_til_tv.setVisibility(View.VISIBLE);
        } else{
            go_look_img.setVisibility(View.VISIBLE);

            helper.setText(R.id.multi_mode, item.getGoodName());
            // For a price of 99 this builds "¥<font><big>99</big></font>", which Html.fromHtml
            // renders with the number larger than the currency sign.
            String price = "¥<font><big>"+ item.getGoodPrice() +"</big></font>";
            helper.setText(R.id.pho_rv, Html.fromHtml(price));

            // A day value of 1 shows a renew prompt on one background; any other value, say 30,
            // shows "有效期:30天" on the other.
            if(item.getDay()==1)
            {
                helper.setText(com.google.zxing.R.id.text2, "快到期:续费");
                endTv.setBackground(mContext.getResources().getDrawable(R.mipmap.loc_sam_dis_go_lock));
            } else {
                helper.setText(com.google.zxing.R.id.text2, "有效期:"+item.getDay()+"天");
                endTv.setBackground(mContext.getResources().getDrawable(R.mipmap.loc_rank_two));
            }

            int radius = mContext.getResources().getDimensionPixelSize(com.ralnoren.mylibrary.R.dimen.y20);
            RoundedCorners roundedCorners= new RoundedCorners(radius);
            // The goods picture is drawn with a corner radius taken from dimension y20, and a
            // fixed query string is appended to its address before loading.
            Glide.with(BaseApplication.getContext()).load(item.getGoodImg()+ "?x-oss-process=style/f400").apply(RequestOptions.bitmapTransform(roundedCorners)).into(order_tv);

            // This overlay appears only for goodStatus 5 and is hidden in every other case, so a
            // recycled row never keeps it.
            if(item.getGoodStatus()==5) task_nsv.setVisibility(View.VISIBLE);
            else task_nsv.setVisibility(View.GONE);

        }

        // Only rows at positions 0, 1 and 2 whose id is -1 get a background here; for every other
        // row this switch leaves good_item_cl as it is.
        switch (position)
        {
            case 0:
                if(item.getId() == -1) good_item_cl.setBackground(mContext.getResources().getDrawable(R.mipmap.loc_rank_cir_two));
                break;
            case 1:
                if(item.getId() == -1) good_item_cl.setBackground(mContext.getResources().getDrawable(R.mipmap.loc_rank_one));
                break;
            case 2:
                if(item.getId() == -1) good_item_cl.setBackground(mContext.getResources().getDrawable(R.mipmap.loc_rank_thr));
                break;
        }

        TextView tvStatus = helper.getView(R.id.sixin_iv);
        Button dimensions = helper.getView(R.id.dimensions);

        // Both status views start hidden. Status 0 shows the "审核中" label, status 1 shows the
        // dimensions button, and any other status leaves both hidden.
        tvStatus.setVisibility(View.GONE);
        dimensions.setVisibility(View.GONE);

        switch (item.getGoodStatus())
        {
            case 0:
                helper.setText(R.id.sixin_iv, "审核中");
                tvStatus.setVisibility(View.VISIBLE);
                break;
            case 1:
                dimensions.setVisibility(View.VISIBLE);
                break;
        }
    }
}
