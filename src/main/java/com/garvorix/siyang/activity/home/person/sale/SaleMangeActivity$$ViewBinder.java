/*
 * Attaches a SaleMangeActivity's views and click handlers. bind looks up six required views by id
 * in the given source, casts each one to the type of the matching target field and stores it. It
 * then gives the back, right and right_icon views debounced click listeners that all forward to
 * the target's OnViewClicked. unbind nulls the same six fields, and bind must have run before the
 * activity reads any of them.
 */
package com.garvorix.siyang.activity.home.person.sale;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;

public class SaleMangeActivity$$ViewBinder<T extends SaleMangeActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description when an id is not in the layout, so
        // every id used here must exist in the content view set before bind is called.
        View view;
        view = finder.findRequiredView(source, R.id.money_tv, "field 'order_tab'");
        // castView converts the view to the field's declared type, here a TabLayout, and reports
        // the same description if the view is of another type.
        target.order_tab = finder.castView(view, R.id.money_tv, "field 'order_tab'");
        view = finder.findRequiredView(source, R.id.dymic_item_popup_cl, "field 'order_vp'");
        target.order_vp = finder.castView(view, R.id.dymic_item_popup_cl, "field 'order_vp'");
        view = finder.findRequiredView(source, R.id.none, "field 'order_til_tv'");
        target.order_til_tv = finder.castView(view, R.id.none, "field 'order_til_tv'");
        view = finder.findRequiredView(source, R.id.notice_content, "field 'order_val_tv'");
        target.order_val_tv = finder.castView(view, R.id.notice_content, "field 'order_val_tv'");
        view = finder.findRequiredView(source, R.id.til_birth_tv, "field 'tixian_val_tv'");
        target.tixian_val_tv = finder.castView(view, R.id.til_birth_tv, "field 'tixian_val_tv'");
        view = finder.findRequiredView(source, R.id.dian_iv, "field 'dongjie_val_tv'");
        target.dongjie_val_tv = finder.castView(view, R.id.dian_iv, "field 'dongjie_val_tv'");
        view = finder.findRequiredView(source, R.id.back, "method 'OnViewClicked'");
        // All three ids share one handler, which tells the views apart by id; the debouncing
        // listener drops a click that comes right after one it has just handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.right, "method 'OnViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.right_icon, "method 'OnViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind filled, so the activity stops holding its views once
        // it is unbound.
        target.order_tab = null;
        target.order_vp = null;
        target.order_til_tv = null;
        target.order_val_tv = null;
        target.tixian_val_tv = null;
        target.dongjie_val_tv = null;
    }
}
