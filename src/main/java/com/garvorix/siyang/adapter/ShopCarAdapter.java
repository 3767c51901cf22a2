/*
 * Binds ShopCarVo cart entries: a selectable seller header with avatar and name; the good's name,
 * count, enlarged price and image; and an expired-items header. Eight child views forward clicks
 * to the adapter's item-child click listener, so selection and quantity changes are handled by the
 * owning screen. The expired-items count is state for the whole adapter, set through
 * setTimeOutCount and read on every bind.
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
import com.garvorix.siyang.model.response.ShopCarVo;
import com.garvorix.suining.R;

import java.util.List;

public class ShopCarAdapter extends BaseQuickAdapter<ShopCarVo> {


    /**
     * Controls the expired header. While true, rows whose status string is "2" show it; while
     * false, no row does.
     */
    private boolean isShowTimeout = true;

    public ShopCarAdapter(List<ShopCarVo> data) {
        super(R.layout.item_sale_head_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCarVo item) {

        helper.setOnClickListener(R.id.tv_more, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.clear_tv, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.good_loc_iv, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.add_tv, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.recuit_educat_val_tv, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.order_tv, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.multi_mode, new OnItemChildClickListener());

        helper.setOnClickListener(R.id.good2, new OnItemChildClickListener());


        ConstraintLayout expiredHeader = helper.getView(R.id.snapMargins);
        // Every branch sets the visibility, so a recycled holder never keeps the header from an
        // earlier row.
        if(isShowTimeout){
            if(item.getIsStataus().equals("2")){
                expiredHeader.setVisibility(View.VISIBLE);
            }else{
                expiredHeader.setVisibility(View.GONE);
            }
        }else{
            expiredHeader.setVisibility(View.GONE);
        }


        // Every row uses the same count; for example, 3 gives "3件失效宝贝". The text only appears
        // where the header is visible.
        helper.setText(R.id.clear_num_tv,timeOutCount +"件失效宝贝");

        ImageView tv_more = helper.getView(R.id.tv_more);
        ImageView good_loc_iv = helper.getView(R.id.good_loc_iv);

        // Both check views read one selected flag, so the seller header and the good row are
        // checked or unchecked together.
        if (item.isSel()) {
            tv_more.setBackground(mContext.getResources().getDrawable(R.mipmap.dymic_city_sel));
            good_loc_iv.setBackground(mContext.getResources().getDrawable(R.mipmap.dymic_city_sel));
        } else {
            tv_more.setBackground(mContext.getResources().getDrawable(R.mipmap.dymic_city_nor));
            good_loc_iv.setBackground(mContext.getResources().getDrawable(R.mipmap.dymic_city_nor));
        }


        helper.setText(R.id.multi_mode, item.getUserName());
        helper.setText(R.id.name_iv, item.getGoodNum() + "");

        helper.setText(R.id.good_add_tv, item.getGoodName() + "");


        ImageView order_tv = helper.getView(R.id.order_tv);

        Glide.with(BaseApplication.getContext()).load(item.getIcoImg()).apply(new RequestOptions().circleCrop()).into(order_tv);

        ImageView good2 = helper.getView(R.id.good2);

        helper.setText(R.id.good_iv, Html.fromHtml("¥"+"<font><big>"+ item.getGoodPrice() +"</big></font>"));

        int radius = mContext.getResources().getDimensionPixelSize(com.ralnoren.mylibrary.R.dimen.y20);
        RoundedCorners roundedCorners = new RoundedCorners(radius);

        // Appends the f240 style query, whereas the sale-goods adapters append f400.
        Glide.with(BaseApplication.getContext()).load(item.getIcoImage()+"?x-oss-process=style/f240")
                .apply(RequestOptions.bitmapTransform(roundedCorners))
                .into(good2);
    }

    /**
     * The expired-item count shown in the header text. convert reads it at bind time, so it must
     * be set before the rows are rebound.
     */
    private int timeOutCount;

    public int getTimeOutCount() {
        return timeOutCount;
    }

    public void setTimeOutCount(int timeOutCount) {
        this.timeOutCount = timeOutCount;
    }
}
