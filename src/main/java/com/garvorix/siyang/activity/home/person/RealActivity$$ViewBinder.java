/*
 * Binds RealActivity's two EditText fields from the layout and sends taps on the back and commit
 * views to its onViewClicked through one shared debouncing listener. unbind nulls the same two
 * fields, so the activity no longer points at the views.
 */
package com.garvorix.siyang.activity.home.person;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;

/** Binds RealActivity's fields and sends its clicks to onViewClicked (written by hand, as butterknife would). */
public class RealActivity$$ViewBinder<T extends RealActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when the id is absent from the layout, and the text passed with it
    // names the field in that error.
    target.real_name_et = finder.castView(finder.findRequiredView(source, R.id.real_name_et, "field 'real_name_et'"), R.id.real_name_et, "field 'real_name_et'");
    target.real_num_et = finder.castView(finder.findRequiredView(source, R.id.real_num_et, "field 'real_num_et'"), R.id.real_num_et, "field 'real_num_et'");
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // Both ids get the same listener instance, so onViewClicked has to tell the two views apart by
    // their id.
    for (int id : new int[] {R.id.back, R.id.real_commit_btn}) {
      ((View) finder.findRequiredView(source, id, "method 'onViewClicked'")).setOnClickListener(click);
    }
  }

  @Override
  public void unbind(T target) {
    target.real_name_et = null;
    target.real_num_et = null;
  }
}
