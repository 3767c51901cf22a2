/*
 * Connects LouPanActivity to its views by hand. bind looks up the required list into loupan_rv and
 * routes back-button clicks to onViewClicked, and unbind clears the field again.
 */
package com.garvorix.siyang.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;

/** Binds LouPanActivity's list and sends back clicks to onViewClicked (written by hand, as butterknife would). */
public class LouPanActivity$$ViewBinder<T extends LouPanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if the id is missing from the layout; the quoted text names the
    // field in that error.
    target.loupan_rv = finder.castView(finder.findRequiredView(source, R.id.loupan_rv, "field 'loupan_rv'"), R.id.loupan_rv, "field 'loupan_rv'");
    ((View) finder.findRequiredView(source, R.id.back, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // DebouncingOnClickListener drops rapid repeat taps before it calls through.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field is cleared; the click listener stays on the back view.
    target.loupan_rv = null;
  }
}
