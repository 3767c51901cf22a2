/*
 * Connects GoodsDtlActivity's eight view fields to the views in the source, looking each one up by
 * id. Clicks on the back button and on the collect label both go to target.onViewClicked through
 * one debounced listener. bind must run after the layout is inflated, because every lookup is
 * required. unbind clears the same eight fields.
 */
package com.garvorix.siyang.activity.home.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;

public class GoodsDtlActivity$$ViewBinder<T extends GoodsDtlActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent, and the quoted description names the field
        // in that error. castView then casts the view to the field's declared type.
        target.title_tv = finder.castView(finder.findRequiredView(source, R.id.shop_title_tv, "field 'title_tv'"), R.id.shop_title_tv, "field 'title_tv'");
        target.img_iv = finder.castView(finder.findRequiredView(source, R.id.dtl_img_iv, "field 'img_iv'"), R.id.dtl_img_iv, "field 'img_iv'");
        target.name_tv = finder.castView(finder.findRequiredView(source, R.id.dtl_name_tv, "field 'name_tv'"), R.id.dtl_name_tv, "field 'name_tv'");
        target.price_tv = finder.castView(finder.findRequiredView(source, R.id.dtl_price_tv, "field 'price_tv'"), R.id.dtl_price_tv, "field 'price_tv'");
        target.user_tv = finder.castView(finder.findRequiredView(source, R.id.dtl_user_tv, "field 'user_tv'"), R.id.dtl_user_tv, "field 'user_tv'");
        target.dtl_tv = finder.castView(finder.findRequiredView(source, R.id.dtl_dtl_tv, "field 'dtl_tv'"), R.id.dtl_dtl_tv, "field 'dtl_tv'");
        target.coll_tv = finder.castView(finder.findRequiredView(source, R.id.dtl_coll_tv, "field 'coll_tv'"), R.id.dtl_coll_tv, "field 'coll_tv'");
        target.comm_rv = finder.castView(finder.findRequiredView(source, R.id.dtl_comm_rv, "field 'comm_rv'"), R.id.dtl_comm_rv, "field 'comm_rv'");
        // One listener instance serves both click targets; DebouncingOnClickListener ignores a
        // rapid repeat click before calling doClick.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        };
        finder.<View>findRequiredView(source, R.id.back, "method 'onViewClicked'").setOnClickListener(click);
        // dtl_coll_tv is looked up a second time here, because it is both the coll_tv field and a
        // click target.
        finder.<View>findRequiredView(source, R.id.dtl_coll_tv, "method 'onViewClicked'").setOnClickListener(click);
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind stay on the views.
        target.title_tv = null;
        target.img_iv = null;
        target.name_tv = null;
        target.price_tv = null;
        target.user_tv = null;
        target.dtl_tv = null;
        target.coll_tv = null;
        target.comm_rv = null;
    }
}
