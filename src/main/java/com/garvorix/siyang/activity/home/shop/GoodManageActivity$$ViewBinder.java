/*
 * Binds GoodManageActivity's title, tier grid, tab bar, goods list and empty label to its fields
 * by id, and sends back clicks to its onViewClicked. findRequiredView fails when an id is missing
 * from the layout, and castView fails when a view's type does not match its field. unbind only
 * nulls the fields.
 */
package com.garvorix.siyang.activity.home.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;

public class GoodManageActivity$$ViewBinder<T extends GoodManageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.title_tv = finder.castView(finder.findRequiredView(source, R.id.shop_title_tv, "field 'title_tv'"), R.id.shop_title_tv, "field 'title_tv'");
        target.head_rv = finder.castView(finder.findRequiredView(source, R.id.gm_head_rv, "field 'head_rv'"), R.id.gm_head_rv, "field 'head_rv'");
        target.tab = finder.castView(finder.findRequiredView(source, R.id.gm_tab, "field 'tab'"), R.id.gm_tab, "field 'tab'");
        target.good_rv = finder.castView(finder.findRequiredView(source, R.id.shop_rv, "field 'good_rv'"), R.id.shop_rv, "field 'good_rv'");
        target.empty_tv = finder.castView(finder.findRequiredView(source, R.id.shop_empty_tv, "field 'empty_tv'"), R.id.shop_empty_tv, "field 'empty_tv'");
        // Only the back button gets a listener; the debounced wrapper drops a click that comes
        // while the previous one is still being handled.
        finder.<View>findRequiredView(source, R.id.back, "method 'onViewClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Drops the activity's view references after unbinding.
        target.title_tv = null;
        target.head_rv = null;
        target.tab = null;
        target.good_rv = null;
        target.empty_tv = null;
    }
}
