/*
 * Connects ChuTGoodListActivity's view fields and click handler to its inflated layout. bind looks
 * up five required views by id, casts each to its field type and stores it on the target, then
 * hooks the back and submit buttons to target.onViewClicked. unbind clears those five fields
 * again. bind must run after the layout is set, because each lookup searches the given source.
 */
package com.garvorix.siyang.activity.home.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralnoren.mylibrary.R;

public class ChuTGoodListActivity$$ViewBinder<T extends ChuTGoodListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text only names the field in the error raised when a required view is missing
        // from source.
        view = finder.findRequiredView(source, R.id.mtrl_child_content_container, "field 'name_et'");
        target.name_et = finder.castView(view, R.id.mtrl_child_content_container, "field 'name_et'");
        view = finder.findRequiredView(source, com.garvorix.suining.R.id.download_iv, "field 'dtl_et'");
        target.dtl_et = finder.castView(view, com.garvorix.suining.R.id.download_iv, "field 'dtl_et'");
        view = finder.findRequiredView(source, com.garvorix.suining.R.id.report_rv, "field 'sale_rv'");
        target.sale_rv = finder.castView(view, com.garvorix.suining.R.id.report_rv, "field 'sale_rv'");
        view = finder.findRequiredView(source, com.garvorix.suining.R.id.self_nickname_bar, "field 'shou_rv'");
        target.shou_rv = finder.castView(view, com.garvorix.suining.R.id.self_nickname_bar, "field 'shou_rv'");
        view = finder.findRequiredView(source, com.garvorix.suining.R.id.gift_bom_cl, "field 'good_addr_tv'");
        target.good_addr_tv = finder.castView(view, com.garvorix.suining.R.id.gift_bom_cl, "field 'good_addr_tv'");
        // Both buttons go to the same target method, which tells them apart by the clicked view's
        // id.
        view = finder.findRequiredView(source, com.garvorix.suining.R.id.back, "method 'onViewClicked'");
        // The debouncing listener drops clicks that arrive in quick succession, so a rapid double
        // tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, com.garvorix.suining.R.id.comit_btn, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay attached to their views.
        target.name_et = null;
        target.dtl_et = null;
        target.sale_rv = null;
        target.shou_rv = null;
        target.good_addr_tv = null;
    }
}
