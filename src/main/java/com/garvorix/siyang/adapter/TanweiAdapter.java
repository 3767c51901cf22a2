/*
 * Binds MyGoodsVo items into item_shop_car rows: the goods name, the formatted price, a shipping
 * label, rightStr text and a round-cornered image. Background artwork depends on the row position,
 * and only the first three rows get one. Two views, order_tv and recuit_place_cl, report taps to
 * the adapter's item-child click listener. Every branch sets a value, background or label, so a
 * recycled view never keeps state from an earlier item.
 */
package com.garvorix.siyang.adapter;

import android.text.Html;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.mylibrary.utils.MathUtils;
import com.ralnoren.mylibrary.utils.StringUtils;
import com.garvorix.siyang.BaseApplication;
import com.garvorix.siyang.model.response.MyGoodsVo;
import com.garvorix.suining.R;

import java.util.List;

public class TanweiAdapter extends BaseQuickAdapter<MyGoodsVo> {


    public TanweiAdapter(List<MyGoodsVo> data) {
        super(R.layout.item_shop_car, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, MyGoodsVo item) {
        // The holder's position, not a field of the item, chooses the background below.
        int position = helper.getAdapterPosition();

        helper.setOnClickListener(R.id.order_tv, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.recuit_place_cl, new OnItemChildClickListener());
        // recuit_place_cl is both a click target and the holder of the item's rightStr text.
        helper.setText(R.id.recuit_place_cl, item.getRightStr());


        ImageView name_et = helper.getView(R.id.name_et);
        // Only the first three positions set a background. Later positions have none, also in a
        // recycled view.
        if(position == 0){
            name_et.setBackgroundResource(R.mipmap.send_good_bom_big);
        }else if(position == 1){
            name_et.setBackgroundResource(R.mipmap.send_good_top_bg_real_sma);
        }else if(position == 2){
            name_et.setBackgroundResource(R.mipmap.send_good_top_bg_big);
        }else{
            name_et.setBackgroundResource(0);
        }

        // A blank isMail shows no word. "0" shows 包邮 and any other value shows 不包邮.
        if(!StringUtils.isBlank(item.getIsMail())){
            if(item.getIsMail().equals("0")){
                helper.setText(R.id.follow_iv, "包邮");
            }else{
                helper.setText(R.id.follow_iv, "不包邮");
            }
        }else{
            helper.setText(R.id.follow_iv, "");
        }


        ImageView order_tv = helper.getView(R.id.order_tv);

        helper.setText(R.id.multi_mode, item.getGoodName());
        // The price goes through MathUtils.doubleToStringWith2 before being wrapped in <big>, so
        // the number renders larger than the ¥ sign.
        helper.setText(R.id.pho_rv, Html.fromHtml("¥" +"<font><big>" + MathUtils.doubleToStringWith2(item.getGoodPrice()) + "</big></font>"));
        int radius = mContext.getResources().getDimensionPixelSize(R.dimen.y20);
        RoundedCorners roundedCorners= new RoundedCorners(radius);
        //图片处理
        Glide.with(BaseApplication.getContext()).load(item.getGoodImg() + "?x-oss-process=style/f400").apply(RequestOptions.bitmapTransform(roundedCorners)).into(order_tv);



    }

}
