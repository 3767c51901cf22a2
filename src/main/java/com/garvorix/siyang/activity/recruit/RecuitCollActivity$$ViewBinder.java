/*
 * Binds the views of a RecuitCollActivity instance. bind looks up each required id in the source
 * through the ButterKnife Finder, casts the view to its field's type and stores it, and for
 * clickable ids installs a listener that forwards the click to target.onViewClicked. unbind clears
 * the eight view fields again so the target stops holding those views. The quoted description
 * strings only label the error raised when a required view is missing, naming the field or method
 * it was meant for.
 */
package com.garvorix.siyang.activity.recruit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;

public class RecuitCollActivity$$ViewBinder<T extends com.garvorix.siyang.activity.recruit.RecuitCollActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every id that needs both a field and a click listener, because the same found
    // View is cast into the field and then given the listener.
    View view;
    target.recuit_rv = finder.castView(finder.findRequiredView(source, R.id.record_progressbar, "field 'recuit_rv'"), R.id.record_progressbar, "field 'recuit_rv'");
    target.job_rv = finder.castView(finder.findRequiredView(source, R.id.jc_comm_tv, "field 'job_rv'"), R.id.jc_comm_tv, "field 'job_rv'");
    target.srl = finder.castView(finder.findRequiredView(source, R.id.shou_til_tv, "field 'srl'"), R.id.shou_til_tv, "field 'srl'");
    view = finder.findRequiredView(source, R.id.loc_pank_ib, "field 'main_it' and method 'onViewClicked'");
    target.main_it = finder.castView(view, R.id.loc_pank_ib, "field 'main_it'");
    // DebouncingOnClickListener drops a repeated click that arrives before the current one has
    // been handled, so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.popup_back, "field 'publish_it' and method 'onViewClicked'");
    target.publish_it = finder.castView(view, R.id.popup_back, "field 'publish_it'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.money_val_tv, "field 'my_it' and method 'onViewClicked'");
    target.my_it = finder.castView(view, R.id.money_val_tv, "field 'my_it'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fan_zanwu_cl = finder.castView(finder.findRequiredView(source, R.id.fan_dtl_follow_btn, "field 'fan_zanwu_cl'"), R.id.fan_dtl_follow_btn, "field 'fan_zanwu_cl'");
    view = finder.findRequiredView(source, R.id.san_iv, "field 'sel_iv' and method 'onViewClicked'");
    target.sel_iv = finder.castView(view, R.id.san_iv, "field 'sel_iv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two ids have no field, only a listener, which is why unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_notice, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.recuit_rv = null;
    target.job_rv = null;
    target.srl = null;
    target.main_it = null;
    target.publish_it = null;
    target.my_it = null;
    target.fan_zanwu_cl = null;
    target.sel_iv = null;
  }
}
