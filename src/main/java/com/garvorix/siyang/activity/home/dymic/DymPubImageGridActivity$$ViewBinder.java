/*
 * Wires DymPubImageGridActivity's views. bind looks up the grid list and the back and next buttons
 * in source, and fails if any of them is missing. It routes both clicks into one onViewClicked,
 * and unbind clears only the field.
 */
package com.garvorix.siyang.activity.home.dymic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;

/** Binds DymPubImageGridActivity's fields and sends its clicks to onViewClicked (written by hand, as butterknife would). */
public class DymPubImageGridActivity$$ViewBinder<T extends DymPubImageGridActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.grid_rv = finder.castView(finder.findRequiredView(source, R.id.grid_rv, "field 'grid_rv'"), R.id.grid_rv, "field 'grid_rv'");
    // One listener serves both buttons, so onViewClicked has to tell them apart by the view's id.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    for (int id : new int[] {R.id.back, R.id.grid_next_btn}) {
      ((View) finder.findRequiredView(source, id, "method 'onViewClicked'")).setOnClickListener(click);
    }
  }

  @Override
  public void unbind(T target) {
    target.grid_rv = null;
  }
}
