/*
 * Binds ChatGroupActivity's title, online-count and member-row views and sends clicks on the
 * online count and the back button to onViewClicked.
 */
package com.garvorix.siyang.activity.home.person;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;

/** Binder for ButterKnife.bind (written by hand, as the annotation processor would). */
public class ChatGroupActivity$$ViewBinder<T extends ChatGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.til_tv = finder.castView(finder.findRequiredView(source, R.id.group_til_tv, "field 'til_tv'"), R.id.group_til_tv, "field 'til_tv'");
    target.group_rv = finder.castView(finder.findRequiredView(source, R.id.group_rv, "field 'group_rv'"), R.id.group_rv, "field 'group_rv'");
    // One debouncing listener serves both clickable views, so onViewClicked tells them apart by
    // view id.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // on_line_tv is both a bound field and a click source, so it is looked up once and its
    // description names both roles in the missing-view error.
    View view = finder.findRequiredView(source, R.id.on_line_tv, "field 'on_line_tv' and method 'onViewClicked'");
    target.on_line_tv = finder.castView(view, R.id.on_line_tv, "field 'on_line_tv'");
    view.setOnClickListener(click);
    finder.<View>findRequiredView(source, R.id.back, "method 'onViewClicked'").setOnClickListener(click);
  }

  @Override public void unbind(T target) {
    target.til_tv = null;
    target.on_line_tv = null;
    target.group_rv = null;
  }
}
