/*
 * Binds order goods to rows of item_my_dymic_rv_item with the same fields as the order detail
 * list: buyer name and circular avatar, product name and rounded image, unit price, two-decimal
 * line total, quantity and note. It differs in the status label: only refund-related statuses show
 * it, and none of them offers a refund action. Taps on the label reach the adapter's item-child
 * click callback.
 */
package com.garvorix.siyang.adapter;

import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.mylibrary.utils.MathUtils;
import com.garvorix.siyang.BaseApplication;
import com.garvorix.siyang.model.response.OdtlGoodOreder;
import com.garvorix.suining.R;

import java.util.List;

public class OrderDtlSaleAdapter extends BaseQuickAdapter<OdtlGoodOreder> {

    private boolean isShowTimeOut = true;
    private int timeOutCount = 0;


    public OrderDtlSaleAdapter(List<OdtlGoodOreder> data) {
        super(R.layout.item_my_dymic_rv_item, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, OdtlGoodOreder item) {

        //设置子控件的点击事件
        helper.setOnClickListener(R.id.top_bg, new OnItemChildClickListener());

        ImageView icoImg = helper.getView(R.id.tv_huxing);
        TextView tvRefund = helper.getView(R.id.top_bg);
        ImageView gimgImg = helper.getView(R.id.order_tv);

        EditText etNote = helper.getView(R.id.photo_iv);
        etNote.setText(item.getOrederDesc());


        // The label is hidden by default so recycled rows lose an earlier label. Statuses other
        // than "7", "8", "9", "11", "12" and "13" keep it hidden.
        tvRefund.setVisibility(View.GONE);

        // A null status throws NullPointerException at the switch. Here "8" reads 退款中 (refund in
        // progress), the same as "7", "9" and "11", whereas the order detail list shows a
        // tracking-number prompt for it.
        String status = item.getOrderStatus();
        switch (status){

            case "7":
                tvRefund.setText("退款中");
                tvRefund.setVisibility(View.VISIBLE);

                break;
            case "8":
                tvRefund.setText("退款中");
                tvRefund.setVisibility(View.VISIBLE);

                break;
            case "9":
                tvRefund.setText("退款中");
                tvRefund.setVisibility(View.VISIBLE);
                break;

            case "11":
                tvRefund.setText("退款中");
                tvRefund.setVisibility(View.VISIBLE);

                break;
            case "12":
                tvRefund.setText("已拒绝");
                tvRefund.setVisibility(View.VISIBLE);

                break;
            case "13":
                tvRefund.setText("退款完成");
                tvRefund.setVisibility(View.VISIBLE);

                break;

        }


        //设置子控件的文本内容
        helper.setText(R.id.tv_hit_content, item.getUserName());
        helper.setText(R.id.multi_mode,item.getGoodName());

        // The unit price is shown as the raw string, without rounding.
        helper.setText(R.id.order_num_cl, Html.fromHtml("¥<font><big>" + item.getGoodPrice() + "</big></font>"));

        // For example, price "3" and quantity 4 show "¥12.00". The price must parse as a double.
        helper.setText(R.id.pho_rv, Html.fromHtml("¥<font><big>" + MathUtils.doubleToStringWith2(Double.valueOf(item.getGoodPrice())*item.getGoodNumber()) + "</big></font>"));

        helper.setText(R.id.optionspicker, "×" + item.getGoodNumber());

        // With quantity 4, the two quantity views read "×4" and "共计4件".
        helper.setText(R.id.conven_dymic_rv,"共计" + item.getGoodNumber() + "件");

        // The radius in pixels comes from the library's y20 dimension and is used for the product
        // image corners.
        int roundingRadius = mContext.getResources().getDimensionPixelSize(com.ralnoren.mylibrary.R.dimen.y20);
        RoundedCorners roundedCorners = new RoundedCorners(roundingRadius);
        // A fixed query suffix is appended to the product image URL. Loads are bound to the
        // application context rather than to this row's activity.
        Glide.with(BaseApplication.getContext()).load(item.getGoodImg() + "?x-oss-process=style/f400").apply(RequestOptions.bitmapTransform(roundedCorners)).into(gimgImg);
        Glide.with(BaseApplication.getContext()).load(item.getIcoImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(icoImg);



    }

    public boolean isShowTimeOut() {
        return isShowTimeOut;
    }

    public void setShowTimeOut(boolean showTimeOut) {
        isShowTimeOut = showTimeOut;
    }

    public int getTimeOutCount() {
        return timeOutCount;
    }

    public void setTimeOutCount(int timeOutCount) {
        this.timeOutCount = timeOutCount;
    }
}
