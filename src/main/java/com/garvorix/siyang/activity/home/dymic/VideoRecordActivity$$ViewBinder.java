/*
 * Wires VideoRecordActivity's views. bind looks up the video grid, the empty-state text and the
 * filter and beauty rows in source, and fails if any of them is missing. It gives the back button
 * a debouncing listener that calls onViewClicked.
 */
package com.garvorix.siyang.activity.home.dymic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;

/** Binds VideoRecordActivity's fields and sends its back click to onViewClicked (written by hand, as butterknife would). */
public class VideoRecordActivity$$ViewBinder<T extends VideoRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.record_vdo_rv = finder.castView(finder.findRequiredView(source, R.id.record_vdo_rv, "field 'record_vdo_rv'"), R.id.record_vdo_rv, "field 'record_vdo_rv'");
    target.record_zanwu_tv = finder.castView(finder.findRequiredView(source, R.id.record_zanwu_tv, "field 'record_zanwu_tv'"), R.id.record_zanwu_tv, "field 'record_zanwu_tv'");
    target.record_fiter_rv = finder.castView(finder.findRequiredView(source, R.id.record_fiter_rv, "field 'record_fiter_rv'"), R.id.record_fiter_rv, "field 'record_fiter_rv'");
    target.record_beaut_rv = finder.castView(finder.findRequiredView(source, R.id.record_beaut_rv, "field 'record_beaut_rv'"), R.id.record_beaut_rv, "field 'record_beaut_rv'");
    ((View) finder.findRequiredView(source, R.id.back, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the four fields; the click listener stays on the back view.
   */
  @Override
  public void unbind(T target) {
    target.record_vdo_rv = null;
    target.record_zanwu_tv = null;
    target.record_fiter_rv = null;
    target.record_beaut_rv = null;
  }
}
