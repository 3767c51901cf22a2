/*
 * Binds GoodAddActivity's title, input fields, postage checkbox and picture grid to its fields by
 * id, and sends clicks on back and publish to its onViewClicked. findRequiredView fails when an id
 * is missing from the inflated layout, and castView fails on a type mismatch, so the layout and
 * the field types must match. unbind nulls the fields but leaves the listeners on the views.
 */
package com.garvorix.siyang.activity.home.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;

public class GoodAddActivity$$ViewBinder<T extends GoodAddActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.title_tv = finder.castView(finder.findRequiredView(source, R.id.shop_title_tv, "field 'title_tv'"), R.id.shop_title_tv, "field 'title_tv'");
        target.name_et = finder.castView(finder.findRequiredView(source, R.id.good_add_name_et, "field 'name_et'"), R.id.good_add_name_et, "field 'name_et'");
        target.price_et = finder.castView(finder.findRequiredView(source, R.id.good_add_price_et, "field 'price_et'"), R.id.good_add_price_et, "field 'price_et'");
        target.dtl_et = finder.castView(finder.findRequiredView(source, R.id.good_add_dtl_et, "field 'dtl_et'"), R.id.good_add_dtl_et, "field 'dtl_et'");
        target.mail_cb = finder.castView(finder.findRequiredView(source, R.id.good_add_mail_cb, "field 'mail_cb'"), R.id.good_add_mail_cb, "field 'mail_cb'");
        target.img_rv = finder.castView(finder.findRequiredView(source, R.id.good_add_img_rv, "field 'img_rv'"), R.id.good_add_img_rv, "field 'img_rv'");
        // A single debounced listener serves both buttons; a click that comes while the previous
        // one is still being handled is dropped, which keeps a double tap from starting two
        // uploads.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        };
        finder.<View>findRequiredView(source, R.id.back, "method 'onViewClicked'").setOnClickListener(click);
        finder.<View>findRequiredView(source, R.id.good_add_btn, "method 'onViewClicked'").setOnClickListener(click);
    }

    @Override
    public void unbind(T target) {
        // Clears every field bind set, so the activity no longer references its views.
        target.title_tv = null;
        target.name_et = null;
        target.price_et = null;
        target.dtl_et = null;
        target.mail_cb = null;
        target.img_rv = null;
    }
}
