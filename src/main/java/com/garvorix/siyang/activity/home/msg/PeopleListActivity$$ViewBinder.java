/*
 * Wires any PeopleListActivity subclass. bind looks up the title, list and empty-state views in
 * source by their people_ ids, and fails if any of them is missing. It gives back a debouncing
 * listener that calls onViewClicked, and unbind clears the three fields.
 */
package com.garvorix.siyang.activity.home.msg;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;

/** Binds PeopleListActivity's fields and sends the back click to onViewClicked (written by hand, as butterknife would). */
public class PeopleListActivity$$ViewBinder<T extends PeopleListActivity<?>> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Field names differ from their ids here (title_tv comes from people_title_tv), so a rename
    // must change both the layout id and this lookup.
    target.title_tv = finder.castView(finder.findRequiredView(source, R.id.people_title_tv, "field 'title_tv'"), R.id.people_title_tv, "field 'title_tv'");
    target.people_rv = finder.castView(finder.findRequiredView(source, R.id.people_rv, "field 'people_rv'"), R.id.people_rv, "field 'people_rv'");
    target.empty_tv = finder.castView(finder.findRequiredView(source, R.id.people_empty_tv, "field 'empty_tv'"), R.id.people_empty_tv, "field 'empty_tv'");
    ((View) finder.findRequiredView(source, R.id.back, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title_tv = null;
    target.people_rv = null;
    target.empty_tv = null;
  }
}
