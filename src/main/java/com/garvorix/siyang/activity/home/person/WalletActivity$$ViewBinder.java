/*
 * Binds `WalletActivity`'s views by resource id and routes their clicks. `bind` looks up each view
 * in `source` and stores four of them in the activity's fields. It also attaches debounced click
 * listeners to six views, and each listener forwards to `target.onViewClicked`, which tells the
 * views apart by id. `unbind` clears those four fields.
 */
package com.garvorix.siyang.activity.home.person;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;

public class WalletActivity$$ViewBinder<T extends WalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each `findRequiredView` fails if the id is absent from `source`. The quoted description
    // names the field or method it was meant for, for use in that failure's message.
    view = finder.findRequiredView(source, R.id.view_line, "field 'ye_val_tv'");
    target.ye_val_tv = finder.castView(view, R.id.view_line, "field 'ye_val_tv'");
    view = finder.findRequiredView(source, R.id.user_sel_iv, "field 'wallet_rv'");
    target.wallet_rv = finder.castView(view, R.id.user_sel_iv, "field 'wallet_rv'");
    view = finder.findRequiredView(source, R.id.welcome, "field 'zfb_sel_ib' and method 'onViewClicked'");
    target.zfb_sel_ib = finder.castView(view, R.id.welcome, "field 'zfb_sel_ib'");
    // ButterKnife's debouncing listener lets only one click through until the main thread has had
    // a chance to run, so a quick double tap reaches `onViewClicked` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.video_rv, "field 'wx_sel_ib' and method 'onViewClicked'");
    target.wx_sel_ib = finder.castView(view, R.id.video_rv, "field 'wx_sel_ib'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These last four views only get a listener and no field, so `unbind` has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.account_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comit_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.til_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the four view fields are nulled. The click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.ye_val_tv = null;
    target.wallet_rv = null;
    target.zfb_sel_ib = null;
    target.wx_sel_ib = null;
  }
}
