/*
 * Binds the tab strip and view pager of MyCollectActivity from the source and routes back clicks
 * to onViewClicked. Back has no field on the target, so unbind clears just the two view
 * references.
 */
package com.garvorix.siyang.activity.home.shop;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;

public class MyCollectActivity$$ViewBinder<T extends MyCollectActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.money_tv, "field 'my_good_tab'");
        target.my_good_tab = finder.castView(view, R.id.money_tv, "field 'my_good_tab'");
        view = finder.findRequiredView(source, R.id.dymic_item_popup_cl, "field 'dymic_vp'");
        target.dymic_vp = finder.castView(view, R.id.dymic_item_popup_cl, "field 'dymic_vp'");
        // Back is only wired to the click handler, so it is not nulled in unbind.
        view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.my_good_tab = null;
        target.dymic_vp = null;
    }
}
