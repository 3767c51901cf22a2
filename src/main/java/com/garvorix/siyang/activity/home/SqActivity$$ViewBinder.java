/*
 * Binds SqActivity's three lists (districts, floors and shops) to their views and routes
 * back-button clicks to onViewClicked. unbind clears all three fields again.
 */
package com.garvorix.siyang.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;

/** Binds SqActivity's lists and sends back clicks to onViewClicked (written by hand, as butterknife would). */
public class SqActivity$$ViewBinder<T extends SqActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each findRequiredView call throws if its id is missing from the layout, and the message
    // names the field.
    target.trad_rv = finder.castView(finder.findRequiredView(source, R.id.trad_rv, "field 'trad_rv'"), R.id.trad_rv, "field 'trad_rv'");
    target.floor_rv = finder.castView(finder.findRequiredView(source, R.id.floor_rv, "field 'floor_rv'"), R.id.floor_rv, "field 'floor_rv'");
    target.shop_rv = finder.castView(finder.findRequiredView(source, R.id.shop_rv, "field 'shop_rv'"), R.id.shop_rv, "field 'shop_rv'");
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
    // The back listener stays on its view; only the fields are nulled.
    target.trad_rv = null;
    target.floor_rv = null;
    target.shop_rv = null;
  }
}
