/*
 * Binds each OdtlGoodOreder of an order to one row of the item_log layout. Each row shows the
 * buyer name and avatar, the product name and image, the unit price, the line total, the quantity
 * and the note, plus a refund label whose text and visibility come from the order status. Taps on
 * that label go to the adapter's item-child click callback, so whatever listener is set on the
 * adapter for child clicks decides what a tap does.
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
import com.garvorix.siyang.model.response.BuyMangeVo;
import com.garvorix.siyang.model.response.OdtlGoodOreder;
import com.garvorix.suining.R;

import java.util.List;

public class OrderDtlAdapter extends BaseQuickAdapter<OdtlGoodOreder> {

    private boolean isShowTimeOut = true;
    private int timeOutCount = 0;

    BuyMangeVo mangeVo;

    /**
     * Rows are inflated from item_log, the base adapter renders data, and mangeVo is kept on the
     * instance.
     */
    public OrderDtlAdapter(List<OdtlGoodOreder> data, BuyMangeVo mangeVo) {
        super(R.layout.item_log, data);
        this.mangeVo = mangeVo;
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


        // The label is hidden first because rows are recycled, so a view that last showed a refund
        // label must not keep it. Statuses "0", "6" and "10", and any string not listed, leave it
        // hidden.
        tvRefund.setVisibility(View.GONE);

        // The status is a numeric string, and a switch on a null String throws
        // NullPointerException, so every item needs one. For example, "8" shows 填写单号 (fill in the
        // tracking number), "12" shows 已拒绝 (rejected), and "1" to "5" all show 退款 (refund).
        String status = item.getOrderStatus();
        switch (status){
            case "0":
                tvRefund.setVisibility(View.GONE);
                break;
            case "1":
                tvRefund.setText("退款");
                tvRefund.setVisibility(View.VISIBLE);
                break;
            case "2":
                tvRefund.setText("退款");
                tvRefund.setVisibility(View.VISIBLE);

                break;
            case "3":
                tvRefund.setText("退款");
                tvRefund.setVisibility(View.VISIBLE);

                break;
            case "4":
                tvRefund.setText("退款");
                tvRefund.setVisibility(View.VISIBLE);

                break;
            case "5":
                tvRefund.setText("退款");
                tvRefund.setVisibility(View.VISIBLE);

                break;
            case "6":
                tvRefund.setVisibility(View.GONE);
                break;
            case "7":
                tvRefund.setText("退款中");
                tvRefund.setVisibility(View.VISIBLE);

                break;
            case "8":
                tvRefund.setText("填写单号");
                tvRefund.setVisibility(View.VISIBLE);

                break;
            case "9":
                tvRefund.setText("退款中");
                tvRefund.setVisibility(View.VISIBLE);
                break;
            case "10":
                tvRefund.setVisibility(View.GONE);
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

        // The unit price string is shown as received, after a yen sign, with the number enlarged
        // by the big tag. No rounding is applied here, unlike the total below.
        helper.setText(R.id.order_num_cl, Html.fromHtml("¥<font><big>" + item.getGoodPrice() + "</big></font>"));

        // Line total is unit price times quantity, in two decimals. For example, price "12.5" and
        // quantity 2 show "¥25.00". getGoodPrice() must parse as a double, or NumberFormatException
        // is thrown.
        helper.setText(R.id.pho_rv, Html.fromHtml("¥<font><big>" + MathUtils.doubleToStringWith2(Double.valueOf(item.getGoodPrice())*item.getGoodNumber()) + "</big></font>"));

        helper.setText(R.id.optionspicker, "×" + item.getGoodNumber());

        // Quantity appears twice: a quantity of 3 shows "×3" above and "共计3件" (3 items in all)
        // here.
        helper.setText(R.id.conven_dymic_rv,"共计" + item.getGoodNumber() + "件");

        // The corner radius is the library dimension y20, converted to whole pixels for the
        // current screen density.
        int roundingRadius = mContext.getResources().getDimensionPixelSize(com.ralnoren.mylibrary.R.dimen.y20);
        RoundedCorners roundedCorners = new RoundedCorners(roundingRadius);
        // A fixed query suffix is appended to the product image URL before loading, and the image
        // is drawn with rounded corners. Glide is tied to the application context, so these loads
        // do not follow the activity's lifecycle.
        Glide.with(BaseApplication.getContext()).load(item.getGoodImg() + "?x-oss-process=style/f400").apply(RequestOptions.bitmapTransform(roundedCorners)).into(gimgImg);
        // The avatar is cropped to a circle.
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
