/*
 * Binds `WalletNumActivity`'s views by resource id and routes their clicks. `bind` stores six
 * views in the activity's fields, and `zffs_tv` is looked up with an id from the imagepicker
 * library's R class. Three views get debounced listeners that forward to `target.onViewClicked`:
 * `back_tv`, `comit_tv` and the field-less `options1`. `unbind` nulls the six fields but leaves
 * the listeners in place.
 */
package com.garvorix.siyang.activity.home.person;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;

public class WalletNumActivity$$ViewBinder<T extends WalletNumActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method, so a failed lookup reports every
    // binding that needed this id.
    view = finder.findRequiredView(source, R.id.back_tv, "field 'back_tv' and method 'onViewClicked'");
    target.back_tv = finder.castView(view, R.id.back_tv, "field 'back_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.win_tv, "field 'zffs_iv'");
    target.zffs_iv = finder.castView(view, R.id.win_tv, "field 'zffs_iv'");
    view = finder.findRequiredView(source, com.lzy.imagepicker.R.id.withText, "field 'zffs_tv'");
    target.zffs_tv = finder.castView(view, com.lzy.imagepicker.R.id.withText, "field 'zffs_tv'");
    view = finder.findRequiredView(source, R.id.price_til_tv, "field 'qian_til_tv'");
    target.qian_til_tv = finder.castView(view, R.id.price_til_tv, "field 'qian_til_tv'");
    view = finder.findRequiredView(source, R.id.preview, "field 'qian_et'");
    target.qian_et = finder.castView(view, R.id.preview, "field 'qian_et'");
    view = finder.findRequiredView(source, R.id.comit_tv, "field 'comit_tv' and method 'onViewClicked'");
    target.comit_tv = finder.castView(view, R.id.comit_tv, "field 'comit_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // `options1` is only needed for its click, which opens the payment-method popup, so no field
    // is stored.
    view = finder.findRequiredView(source, R.id.options1, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.back_tv = null;
    target.zffs_iv = null;
    target.zffs_tv = null;
    target.qian_til_tv = null;
    target.qian_et = null;
    target.comit_tv = null;
  }
}
