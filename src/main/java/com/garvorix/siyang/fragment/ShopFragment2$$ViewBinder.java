/*
 * Wires ShopFragment2's pager, three lists and two tap targets to its fields and click handler
 * when the fragment binds its view. Each lookup is required, so a missing id or a view of the
 * wrong type throws and names the field. Unbind sets the four fields back to null, which the
 * fragment does in onDestroyView.
 */
package com.garvorix.siyang.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;

public class ShopFragment2$$ViewBinder<T extends ShopFragment2> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.guide_vp = finder.castView(finder.findRequiredView(source, R.id.shop_guide_vp, "field 'guide_vp'"), R.id.shop_guide_vp, "field 'guide_vp'");
        target.stall_rv = finder.castView(finder.findRequiredView(source, R.id.shop_stall_rv, "field 'stall_rv'"), R.id.shop_stall_rv, "field 'stall_rv'");
        target.sale_rv = finder.castView(finder.findRequiredView(source, R.id.shop_sale_rv, "field 'sale_rv'"), R.id.shop_sale_rv, "field 'sale_rv'");
        target.buy_rv = finder.castView(finder.findRequiredView(source, R.id.shop_buy_rv, "field 'buy_rv'"), R.id.shop_buy_rv, "field 'buy_rv'");
        // One debounced listener serves both views, so a quick double tap reaches onViewClicked
        // once.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        };
        // The go button and the menu text share onViewClicked, which tells them apart by view id.
        finder.<View>findRequiredView(source, R.id.shop_go_btn, "method 'onViewClicked'").setOnClickListener(click);
        finder.<View>findRequiredView(source, R.id.shop_menu_tv, "method 'onViewClicked'").setOnClickListener(click);
    }

    @Override
    public void unbind(T target) {
        target.guide_vp = null;
        target.stall_rv = null;
        target.sale_rv = null;
        target.buy_rv = null;
    }
}
