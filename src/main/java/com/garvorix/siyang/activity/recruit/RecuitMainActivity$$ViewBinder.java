/*
 * Each field lookup is required, so an id missing from the layout makes bind fail. The six click
 * ids match the activity's @OnClick list and its switch; one debounced listener serves them all.
 * unbind nulls the fields but leaves the listeners in place.
 */
package com.garvorix.siyang.activity.recruit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;

/** Binds RecuitMainActivity's fields and sends its clicks to onViewClicked (written by hand, as butterknife would). */
public class RecuitMainActivity$$ViewBinder<T extends RecuitMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.recuit_rv = finder.castView(finder.findRequiredView(source, R.id.recuit_rv, "field 'recuit_rv'"), R.id.recuit_rv, "field 'recuit_rv'");
    target.job_rv = finder.castView(finder.findRequiredView(source, R.id.job_rv, "field 'job_rv'"), R.id.job_rv, "field 'job_rv'");
    // The field is named sel_iv but bound to R.id.san_iv; the error description uses the field
    // name.
    target.sel_iv = finder.castView(finder.findRequiredView(source, R.id.san_iv, "field 'sel_iv'"), R.id.san_iv, "field 'sel_iv'");
    target.empty_tv = finder.castView(finder.findRequiredView(source, R.id.empty_tv, "field 'empty_tv'"), R.id.empty_tv, "field 'empty_tv'");
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // Each click id is looked up as a required view, so any one missing from the layout makes bind
    // fail.
    for (int id : new int[] {R.id.back, R.id.search_ib, R.id.san_iv, R.id.publish_tv, R.id.coll_tv, R.id.my_tv}) {
      ((View) finder.findRequiredView(source, id, "method 'onViewClicked'")).setOnClickListener(click);
    }
  }

  @Override
  public void unbind(T target) {
    target.recuit_rv = null;
    target.job_rv = null;
    target.sel_iv = null;
    target.empty_tv = null;
  }
}
