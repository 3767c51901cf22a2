/*
 * Binds MyGoodsVo items into item_sys_chage rows for listed goods. Each row shows the name, the
 * price, a shipping label and a round-cornered image. Three views report taps to the adapter's
 * item-child click listener: gone, tv_gold and dimensions. An overlay group shows only for goods
 * status 5, and the shipping label is chosen from isMail on every bind.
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

/**
 * 上架商品记录
 */

public class UpGoodAdapter extends BaseQuickAdapter<MyGoodsVo> {


    public UpGoodAdapter(List<MyGoodsVo> data) {
        super(R.layout.item_sys_chage, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, MyGoodsVo item) {

        helper.setOnClickListener(R.id.gone, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.tv_gold, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.dimensions, new OnItemChildClickListener());

		ConstraintLayout task_nsv = helper.getView(R.id.task_nsv);
		// Status 5 shows the overlay; any other status hides it, which also resets recycled rows.
		if (item.getGoodStatus() == 5) {
			task_nsv.setVisibility(View.VISIBLE);
		} else {
			task_nsv.setVisibility(View.GONE);
		}

        ImageView order_tv = helper.getView(R.id.order_tv);
        // isMail is compared directly: "0" shows 包邮, and any other value, including an empty
        // string, shows 不包邮.
        if(item.getIsMail().equals("0")){
            helper.setText(R.id.follow_iv, "包邮");
        }else{
            helper.setText(R.id.follow_iv, "不包邮");
        }
        helper.setText(R.id.multi_mode, item.getGoodName());
        // The price is joined unformatted inside <big>, so the number renders larger than the ¥
        // sign.
        helper.setText(R.id.pho_rv, Html.fromHtml("¥" +"<font><big>" + item.getGoodPrice() + "</big></font>"));
        int radius = mContext.getResources().getDimensionPixelSize(R.dimen.y20);
        RoundedCorners roundedCorners= new RoundedCorners(radius);
        //图片处理
        Glide.with(BaseApplication.getContext()).load(item.getGoodImg() + "?x-oss-process=style/f400").apply(RequestOptions.bitmapTransform(roundedCorners)).into(order_tv);



    }

}
