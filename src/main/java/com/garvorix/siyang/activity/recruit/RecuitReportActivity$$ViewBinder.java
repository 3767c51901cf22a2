/*
 * Binds the report screen's views into RecuitReportActivity by looking up three required views and
 * casting them into the activity's fields. It also puts debounced click listeners on the back and
 * submit views, and both listeners call onViewClicked. bind must run before the activity uses
 * report_rv, other_et or other_cl. unbind clears only those three fields and leaves the click
 * listeners on their views.
 */
package com.garvorix.siyang.activity.recruit;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;

public class RecuitReportActivity$$ViewBinder<T extends RecuitReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout lacks this id, so a layout change surfaces
    // immediately rather than as a later null field.
    view = finder.findRequiredView(source, R.id.recuit_go_mange_til_tv, "field 'report_rv'");
    target.report_rv = finder.castView(view, R.id.recuit_go_mange_til_tv, "field 'report_rv'");
    view = finder.findRequiredView(source, com.google.zxing.R.id.notification_background, "field 'other_et'");
    target.other_et = finder.castView(view, com.google.zxing.R.id.notification_background, "field 'other_et'");
    view = finder.findRequiredView(source, R.id.notice_content_extra, "field 'other_cl'");
    target.other_cl = finder.castView(view, R.id.notice_content_extra, "field 'other_cl'");
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    // The debouncing listener drops a second tap that arrives before the first is handled, so a
    // quick double tap on back or submit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comit_ib, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.report_rv = null;
    target.other_et = null;
    target.other_cl = null;
  }
}
