/*
 * Binds each MyGoodsVo to an item_goods_comm row showing name, price, a shipping label and a
 * rounded thumbnail, plus owner-only parts when isMe is true. convert first hides task_nsv, direct
 * and tv_gold. It then shows only what the item's data call for, so a recycled row never keeps
 * parts from the item it showed before. The isMe flag is shared by every row and read on each
 * bind, so setMe only changes rows bound after it is called.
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

public class MyGoodsAdapter extends BaseQuickAdapter<MyGoodsVo> {
    private boolean isMe = true;


    public MyGoodsAdapter(List<MyGoodsVo> goodsVos) {
        super(R.layout.item_goods_comm, goodsVos);

    }

    @Override
    protected void convert(BaseViewHolder holder, MyGoodsVo goodsVo) {
        // Taps on gone, tv_gold and dis_tv go to BaseQuickAdapter's item-child click handling, so
        // the host tells them apart by view id.
        holder.setOnClickListener(R.id.gone, new OnItemChildClickListener());
        holder.setOnClickListener(R.id.tv_gold, new OnItemChildClickListener());
        holder.setOnClickListener(R.id.dis_tv, new OnItemChildClickListener());
        ConstraintLayout task_rl = holder.getView(R.id.task_nsv);
        ConstraintLayout direct = holder.getView(R.id.direct);
        Button tv_gold =  holder.getView(R.id.tv_gold);
        // These reset to hidden before the checks below, because a recycled holder may still show
        // them from an earlier item.
        task_rl.setVisibility(View.GONE);
        direct.setVisibility(View.GONE);
        tv_gold.setVisibility(View.GONE);
        // The renewal panel appears only in the owner's view and only when getDay() is exactly 0.
        // Any other day count, negative included, leaves it hidden.
        if(isMe){
            //续费规定
            if (goodsVo.getDay() == 0) {
                task_rl.setVisibility(View.VISIBLE);
            } else {

                task_rl.setVisibility(View.GONE);
            }
        }
        //包邮不包邮
        if (goodsVo.getIsMail().equals("0")) {
            holder.setText(R.id.follow_iv, "包邮");
        } else {
            holder.setText(R.id.follow_iv, "不包邮");
        }

        // The status label starts hidden and becomes visible only in the owner's view and only for
        // status codes 0 to 5.
        TextView follow_iv = holder.getView(R.id.sixin_iv);
        follow_iv.setVisibility(View.GONE);
        if(isMe){
            // tv_gold is visible for every owner row, whatever the status code.
            tv_gold.setVisibility(View.VISIBLE);
            switch (goodsVo.getGoodStatus()) {
                case 0:
                    holder.setText(R.id.sixin_iv, "审核中");
                    follow_iv.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    holder.setText(R.id.sixin_iv, "上架");
                    follow_iv.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    holder.setText(R.id.sixin_iv, "下架");
                    follow_iv.setVisibility(View.VISIBLE);
                    break;
                // Only code 3 shows direct and hides the renewal panel again, even when getDay()
                // of 0 revealed it above.
                case 3:
                    task_rl.setVisibility(View.GONE);
                    holder.setText(R.id.sixin_iv, "已删除");
                    follow_iv.setVisibility(View.VISIBLE);
                    direct.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    holder.setText(R.id.sixin_iv, "强制下架");
                    follow_iv.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    holder.setText(R.id.sixin_iv, "失效");
                    follow_iv.setVisibility(View.VISIBLE);
                    break;
                // An unknown status code leaves the label hidden, while tv_gold stays visible.
                default:
                    break;
            }
        }
        //商品图片
        ImageView order_tv = holder.getView(R.id.order_tv);
        //名称
        holder.setText(R.id.multi_mode, goodsVo.getGoodName());
        //价格
        holder.setText(R.id.pho_rv, Html.fromHtml("¥<font><big>" + goodsVo.getGoodPrice() + "</big></font>"));
        // The y20 dimension is read in whole pixels and then truncated back to int for
        // RoundedCorners, so the float holds no fraction.
        float radius = mContext.getResources().getDimensionPixelSize(com.ralnoren.mylibrary.R.dimen.y20); //圆角半径


        RoundedCorners roundedCorners = new RoundedCorners((int) radius);
        // The image loads through the application context rather than the row's, with the f240
        // style suffix appended and corners rounded to radius.
        Glide.with(BaseApplication.getContext()).load(goodsVo.getGoodImg()+"?x-oss-process=style/f240").apply(RequestOptions.bitmapTransform(roundedCorners)).into(order_tv);


    }

    public boolean isMe() {
        return isMe;
    }

    /**
     * This takes effect on the next bind, so rows already on screen change only once the list is
     * refreshed.
     */
    public void setMe(boolean flag) {
        isMe = flag;
    }
}
