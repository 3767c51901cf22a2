/*
 * Wires ChatActivity's four bound views and its back button when ButterKnife.bind runs on the
 * activity, and clears those fields again in unbind.
 */
package com.garvorix.siyang.activity.home.person;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;

/** Binder for ButterKnife.bind (written by hand, as the annotation processor would). */
public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description if the layout lacks the id, and
    // castView casts the found view to the field's declared type.
    target.til_tv = finder.castView(finder.findRequiredView(source, R.id.chat_til_tv, "field 'til_tv'"), R.id.chat_til_tv, "field 'til_tv'");
    target.big_rv = finder.castView(finder.findRequiredView(source, R.id.chat_big_rv, "field 'big_rv'"), R.id.chat_big_rv, "field 'big_rv'");
    target.send_rv = finder.castView(finder.findRequiredView(source, R.id.chat_send_rv, "field 'send_rv'"), R.id.chat_send_rv, "field 'send_rv'");
    target.good_rv = finder.castView(finder.findRequiredView(source, R.id.chat_good_rv, "field 'good_rv'"), R.id.chat_good_rv, "field 'good_rv'");
    View view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    // The debouncing listener drops clicks that arrive before the main thread has re-enabled it
    // after the previous one, so a quick double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.til_tv = null;
    target.big_rv = null;
    target.send_rv = null;
    target.good_rv = null;
  }
}
