/*
 * Wires a RecuitSearchListActivity to its layout. bind fills the keyword field, result list and
 * empty text from required views and routes clicks on back and the search button through one
 * debouncing listener to onViewClicked; unbind nulls the three fields.
 */
package com.garvorix.siyang.activity.recruit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;

/** Binds RecuitSearchListActivity's fields and sends its clicks to onViewClicked (written by hand, as butterknife would). */
public class RecuitSearchListActivity$$ViewBinder<T extends RecuitSearchListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.search_et = finder.castView(finder.findRequiredView(source, R.id.search_et, "field 'search_et'"), R.id.search_et, "field 'search_et'");
    target.search_rv = finder.castView(finder.findRequiredView(source, R.id.search_rv, "field 'search_rv'"), R.id.search_rv, "field 'search_rv'");
    target.empty_tv = finder.castView(finder.findRequiredView(source, R.id.empty_tv, "field 'empty_tv'"), R.id.empty_tv, "field 'empty_tv'");
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // The same listener serves both ids, and onViewClicked tells them apart by id.
    for (int id : new int[] {R.id.back, R.id.search_btn}) {
      ((View) finder.findRequiredView(source, id, "method 'onViewClicked'")).setOnClickListener(click);
    }
  }

  @Override
  public void unbind(T target) {
    // The click listeners remain attached to the views; only the field references are cleared.
    target.search_et = null;
    target.search_rv = null;
    target.empty_tv = null;
  }
}
