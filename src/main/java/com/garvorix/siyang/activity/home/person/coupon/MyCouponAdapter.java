/*
 * Renders each coupon row: convert fills three texts from the item, the amount prefixed with a
 * currency sign, and the type given at construction chooses the row image.
 */
package com.garvorix.siyang.activity.home.person.coupon;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvorix.siyang.activity.home.person.coupon.bean.MyCouponEntity;
import com.garvorix.suining.R;

import java.util.List;

public class MyCouponAdapter extends BaseQuickAdapter<MyCouponEntity.ListBean> {

    private String type;

    public MyCouponAdapter(List<MyCouponEntity.ListBean> list, String type) {
        super(R.layout.item_guider_layout, list);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCouponEntity.ListBean item) {
        helper.setText(R.id.tv_bills, "¥"+item.getTkMoneyStr())
                .setText(R.id.tv_day, item.getTkName())
                .setText(R.id.tv_cart, item.getOverDesc());
        // An empty or null type, or any value other than "1" or "3", sets no image, so the view
        // keeps whatever the layout or a recycled row left there.
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("1")) {
                helper.setImageResource(R.id.invisible, R.mipmap.ic_collect_dymic);
            } else if (type.equals("3")) {
                helper.setImageResource(R.id.invisible, R.mipmap.ic_found_select);
            }
        }

    }
}
