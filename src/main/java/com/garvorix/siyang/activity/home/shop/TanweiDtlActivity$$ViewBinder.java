/*
 * Connects the views of TanweiDtlActivity for ButterKnife. bind looks up each required view in
 * source by its resource id and casts it into the matching target field. For five of the ids, bind
 * also attaches a debouncing click listener that forwards the clicked view to
 * target.onViewClicked. unbind sets the thirteen fields that bind filled back to null, so bind
 * must run before the activity reads any of them.
 */
package com.garvorix.siyang.activity.home.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;

public class TanweiDtlActivity$$ViewBinder<T extends TanweiDtlActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup. The quoted description names the field or method
    // in the error raised when the layout has no view with that id.
    View view;
    view = finder.findRequiredView(source, R.id.manage_btn, "field 'more_tv' and method 'onViewClicked'");
    target.more_tv = finder.castView(view, R.id.manage_btn, "field 'more_tv'");
    // The debouncing listener swallows a second tap that arrives while the first is still being
    // handled. Every bound click goes to the same onViewClicked, which tells the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id comes from the zxing library's R class rather than the app's, so the inflated layout
    // must contain a view under that resource.
    view = finder.findRequiredView(source, com.google.zxing.R.id.text2, "field 'time_tv'");
    target.time_tv = finder.castView(view, com.google.zxing.R.id.text2, "field 'time_tv'");
    view = finder.findRequiredView(source, R.id.order_tv, "field 'pho_iv' and method 'onViewClicked'");
    target.pho_iv = finder.castView(view, R.id.order_tv, "field 'pho_iv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.multi_mode, "field 'name_tv'");
    target.name_tv = finder.castView(view, R.id.multi_mode, "field 'name_tv'");
    view = finder.findRequiredView(source, R.id.send, "field 'shou_tan_tv' and method 'onViewClicked'");
    target.shou_tan_tv = finder.castView(view, R.id.send, "field 'shou_tan_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.good_add_tv, "field 'title_tv'");
    target.title_tv = finder.castView(view, R.id.good_add_tv, "field 'title_tv'");
    view = finder.findRequiredView(source, R.id.name_iv, "field 'num_tv'");
    target.num_tv = finder.castView(view, R.id.name_iv, "field 'num_tv'");
    view = finder.findRequiredView(source, R.id.def_ib, "field 'desc_tv'");
    target.desc_tv = finder.castView(view, R.id.def_ib, "field 'desc_tv'");
    view = finder.findRequiredView(source, R.id.ll_setting, "field 'loc_tv'");
    target.loc_tv = finder.castView(view, R.id.ll_setting, "field 'loc_tv'");
    view = finder.findRequiredView(source, R.id.report_rv, "field 'sale_rv'");
    target.sale_rv = finder.castView(view, R.id.report_rv, "field 'sale_rv'");
    view = finder.findRequiredView(source, R.id.self_nickname_bar, "field 'shou_rv'");
    target.shou_rv = finder.castView(view, R.id.self_nickname_bar, "field 'shou_rv'");
    view = finder.findRequiredView(source, R.id.report_item_cl, "field 'sale_no_tv'");
    target.sale_no_tv = finder.castView(view, R.id.report_item_cl, "field 'sale_no_tv'");
    view = finder.findRequiredView(source, R.id.selectable_contact_item, "field 'shou_no_tv'");
    target.shou_no_tv = finder.castView(view, R.id.selectable_contact_item, "field 'shou_no_tv'");
    // back and ll_record get only a click listener and no field, so the activity holds no
    // reference to either view.
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_record, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The listeners stay on the views and are dropped along with
    // them.
    target.more_tv = null;
    target.time_tv = null;
    target.pho_iv = null;
    target.name_tv = null;
    target.shou_tan_tv = null;
    target.title_tv = null;
    target.num_tv = null;
    target.desc_tv = null;
    target.loc_tv = null;
    target.sale_rv = null;
    target.shou_rv = null;
    target.sale_no_tv = null;
    target.shou_no_tv = null;
  }
}
