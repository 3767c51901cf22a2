/*
 * Fills OrderTuiActivity's six view fields from its layout and sends taps on the back and submit
 * views to onViewClicked through one debouncing listener. unbind nulls the same six fields, so the
 * activity no longer points at the views.
 */
package com.garvorix.siyang.activity.home.person.buy;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;

public class OrderTuiActivity$$ViewBinder<T extends OrderTuiActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The field names differ from the ids, for example title_tv comes from shop_title_tv. The
        // text in each call names the field in the error thrown when the view is missing.
        target.title_tv = finder.castView(finder.findRequiredView(source, R.id.shop_title_tv, "field 'title_tv'"), R.id.shop_title_tv, "field 'title_tv'");
        target.reason_et = finder.castView(finder.findRequiredView(source, R.id.tui_reason_et, "field 'reason_et'"), R.id.tui_reason_et, "field 'reason_et'");
        target.explain_et = finder.castView(finder.findRequiredView(source, R.id.tui_explain_et, "field 'explain_et'"), R.id.tui_explain_et, "field 'explain_et'");
        target.money_et = finder.castView(finder.findRequiredView(source, R.id.tui_money_et, "field 'money_et'"), R.id.tui_money_et, "field 'money_et'");
        target.max_tv = finder.castView(finder.findRequiredView(source, R.id.tui_max_tv, "field 'max_tv'"), R.id.tui_max_tv, "field 'max_tv'");
        target.img_rv = finder.castView(finder.findRequiredView(source, R.id.tui_img_rv, "field 'img_rv'"), R.id.tui_img_rv, "field 'img_rv'");
        // One listener serves both views. Being a DebouncingOnClickListener, it drops a click that
        // follows another too quickly, which guards against double submits.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        };
        // The explicit <View> type argument lets setOnClickListener be called straight on the
        // result, without a cast.
        finder.<View>findRequiredView(source, R.id.back, "method 'onViewClicked'").setOnClickListener(click);
        finder.<View>findRequiredView(source, R.id.tui_comit_btn, "method 'onViewClicked'").setOnClickListener(click);
    }

    @Override
    public void unbind(T target) {
        target.title_tv = null;
        target.reason_et = null;
        target.explain_et = null;
        target.money_et = null;
        target.max_tv = null;
        target.img_rv = null;
    }
}
