/*
 * Connects TaskCenterActivity's annotated fields to the views in its layout and wires their
 * clicks. bind looks up each id in source, casts the view to the field's declared type and stores
 * it on target. Four of the views also get a debouncing listener that passes the clicked view to
 * target.onViewClicked, which switches on the view id. unbind clears every field that bind set, so
 * it belongs after bind, and the fields are null afterwards.
 */
package com.garvorix.siyang.activity.home.person;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;

public class TaskCenterActivity$$ViewBinder<T extends TaskCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with the quoted description if the id is missing from source, so
   * every view bound here must exist in the inflated layout before bind runs. The view local is
   * reused for each lookup and listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name and the layout id differ here; onViewClicked switches on R.id.file_status_tv,
    // so the same id must be used in both places.
    view = finder.findRequiredView(source, R.id.file_status_tv, "field 'rule_tv' and method 'onViewClicked'");
    target.rule_tv = finder.castView(view, R.id.file_status_tv, "field 'rule_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The next four views only get stored; they have no listener, so they never reach
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.money_tv, "field 'task_tab'");
    target.task_tab = finder.castView(view, R.id.money_tv, "field 'task_tab'");
    view = finder.findRequiredView(source, R.id.src_atop, "field 'task_nsv'");
    target.task_nsv = finder.castView(view, R.id.src_atop, "field 'task_nsv'");
    view = finder.findRequiredView(source, R.id.spread_inside, "field 'task_cl'");
    target.task_cl = finder.castView(view, R.id.spread_inside, "field 'task_cl'");
    view = finder.findRequiredView(source, R.id.src_in, "field 'task_rv'");
    target.task_rv = finder.castView(view, R.id.src_in, "field 'task_rv'");
    view = finder.findRequiredView(source, R.id.spzyq_til_tv, "field 'task_finsh_cl' and method 'onViewClicked'");
    target.task_finsh_cl = finder.castView(view, R.id.spzyq_til_tv, "field 'task_finsh_cl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.spzyq_val_tv, "field 'task_finsh_iv'");
    target.task_finsh_iv = finder.castView(view, R.id.spzyq_val_tv, "field 'task_finsh_iv'");
    view = finder.findRequiredView(source, R.id.active_cl, "field 'active_cl'");
    target.active_cl = finder.castView(view, R.id.active_cl, "field 'active_cl'");
    view = finder.findRequiredView(source, R.id.active_rv, "field 'active_rv'");
    target.active_rv = finder.castView(view, R.id.active_rv, "field 'active_rv'");
    view = finder.findRequiredView(source, R.id.web_pro, "field 'spacer_view'");
    // spacer_view is declared as a plain View, so no cast is needed.
    target.spacer_view = view;
    view = finder.findRequiredView(source, R.id.active_finsh_cl, "field 'active_finsh_cl' and method 'onViewClicked'");
    target.active_finsh_cl = finder.castView(view, R.id.active_finsh_cl, "field 'active_finsh_cl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.active_finsh_iv, "field 'active_finsh_iv'");
    target.active_finsh_iv = finder.castView(view, R.id.active_finsh_iv, "field 'active_finsh_iv'");
  }

  /**
   * Nulls the same thirteen fields that bind set; the listeners attached in bind stay on the
   * views.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.rule_tv = null;
    target.task_tab = null;
    target.task_nsv = null;
    target.task_cl = null;
    target.task_rv = null;
    target.task_finsh_cl = null;
    target.task_finsh_iv = null;
    target.active_cl = null;
    target.active_rv = null;
    target.spacer_view = null;
    target.active_finsh_cl = null;
    target.active_finsh_iv = null;
  }
}
