/*
 * Binds ChuTTilActivity's layout views to its fields by id and sends clicks on the back and submit
 * buttons to its onViewClicked. findRequiredView fails when an id is missing from the inflated
 * layout, and castView fails when the view's type does not match the field. unbind clears only the
 * fields; the click listeners stay on the views.
 */
package com.garvorix.siyang.activity.home.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;

public class ChuTTilActivity$$ViewBinder<T extends ChuTTilActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.title_tv = finder.castView(finder.findRequiredView(source, R.id.shop_title_tv, "field 'title_tv'"), R.id.shop_title_tv, "field 'title_tv'");
        target.name_et = finder.castView(finder.findRequiredView(source, R.id.til_title_et, "field 'name_et'"), R.id.til_title_et, "field 'name_et'");
        target.dtl_et = finder.castView(finder.findRequiredView(source, R.id.til_dtl_et, "field 'dtl_et'"), R.id.til_dtl_et, "field 'dtl_et'");
        target.num_rv = finder.castView(finder.findRequiredView(source, R.id.til_num_rv, "field 'num_rv'"), R.id.til_num_rv, "field 'num_rv'");
        target.ticket_rv = finder.castView(finder.findRequiredView(source, R.id.til_ticket_rv, "field 'ticket_rv'"), R.id.til_ticket_rv, "field 'ticket_rv'");
        // One listener serves both buttons. DebouncingOnClickListener drops a click that comes
        // while the previous one is still being handled, so a double tap cannot submit twice.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        };
        finder.<View>findRequiredView(source, R.id.back, "method 'onViewClicked'").setOnClickListener(click);
        finder.<View>findRequiredView(source, R.id.til_comit_btn, "method 'onViewClicked'").setOnClickListener(click);
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to its views after unbinding.
        target.title_tv = null;
        target.name_et = null;
        target.dtl_et = null;
        target.num_rv = null;
        target.ticket_rv = null;
    }
}
