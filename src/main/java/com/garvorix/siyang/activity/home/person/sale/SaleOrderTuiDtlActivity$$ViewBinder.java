/*
 * Attaches a SaleOrderTuiDtlActivity's views. bind finds six required views by id in the source,
 * casts each one to the type of its target field and stores it, then gives the back view a
 * debounced listener that calls onViewClicked. A missing id or a wrong view type fails inside bind
 * with the quoted field description, and unbind nulls the same six fields.
 */
package com.garvorix.siyang.activity.home.person.sale;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;

public class SaleOrderTuiDtlActivity$$ViewBinder<T extends SaleOrderTuiDtlActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup passes the name of the field it fills, so a failure reports which field
        // could not be bound.
        view = finder.findRequiredView(source, R.id.comit_btn, "field 'comit_btn'");
        target.comit_btn = finder.castView(view, R.id.comit_btn, "field 'comit_btn'");
        view = finder.findRequiredView(source, R.id.other_cl, "field 'pho_rv'");
        target.pho_rv = finder.castView(view, R.id.other_cl, "field 'pho_rv'");
        view = finder.findRequiredView(source, R.id.mLLBottom, "field 'money_tol_tv'");
        target.money_tol_tv = finder.castView(view, R.id.mLLBottom, "field 'money_tol_tv'");
        view = finder.findRequiredView(source, R.id.mIconYh, "field 'money_desc_tv'");
        target.money_desc_tv = finder.castView(view, R.id.mIconYh, "field 'money_desc_tv'");
        view = finder.findRequiredView(source, R.id.mIconTxt, "field 'explain_et'");
        // explain_et is declared as an EditText, so the view with this id must be an EditText or
        // the cast fails.
        target.explain_et = finder.castView(view, R.id.mIconTxt, "field 'explain_et'");
        view = finder.findRequiredView(source, R.id.qq_tv, "field 'reason_val_tv'");
        target.reason_val_tv = finder.castView(view, R.id.qq_tv, "field 'reason_val_tv'");
        view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        // Only back gets a click listener; debouncing means a quick double tap calls onViewClicked
        // just once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind set, in the same set, releasing the views held by
        // the activity.
        target.comit_btn = null;
        target.pho_rv = null;
        target.money_tol_tv = null;
        target.money_desc_tv = null;
        target.explain_et = null;
        target.reason_val_tv = null;
    }
}
