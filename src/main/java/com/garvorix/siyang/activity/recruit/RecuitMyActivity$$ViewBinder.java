/*
 * Wires a RecuitMyActivity to its layout. bind looks up three required views into the activity's
 * fields and gives the back button and the switch icon one shared debouncing click listener;
 * unbind clears the fields again.
 */
package com.garvorix.siyang.activity.recruit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;

/** Binds RecuitMyActivity's fields and sends its clicks to onViewClicked (written by hand, as butterknife would). */
public class RecuitMyActivity$$ViewBinder<T extends RecuitMyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.my_rv = finder.castView(finder.findRequiredView(source, R.id.my_rv, "field 'my_rv'"), R.id.my_rv, "field 'my_rv'");
    // The field sel_iv is filled from the view with id san_iv, the same id that receives clicks
    // below.
    target.sel_iv = finder.castView(finder.findRequiredView(source, R.id.san_iv, "field 'sel_iv'"), R.id.san_iv, "field 'sel_iv'");
    target.empty_tv = finder.castView(finder.findRequiredView(source, R.id.empty_tv, "field 'empty_tv'"), R.id.empty_tv, "field 'empty_tv'");
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // Both ids share one listener instance, and onViewClicked tells them apart by view id.
    for (int id : new int[] {R.id.back, R.id.san_iv}) {
      ((View) finder.findRequiredView(source, id, "method 'onViewClicked'")).setOnClickListener(click);
    }
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay on the views.
    target.my_rv = null;
    target.sel_iv = null;
    target.empty_tv = null;
  }
}
