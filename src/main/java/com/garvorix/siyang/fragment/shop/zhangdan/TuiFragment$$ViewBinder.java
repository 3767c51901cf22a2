/*
 * Looks up each view the fragment binds by its resource ID in source, casts it into the matching
 * field, and wires the two clickable IDs to onViewClicked through DebouncingOnClickListener, which
 * filters rapid repeat clicks. bind has to run before the fragment touches any of these fields.
 * unbind sets every bound field back to null, and the fragment's network callbacks test dymic_srl
 * for null because of that.
 */
package com.garvorix.siyang.fragment.shop.zhangdan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;

public class TuiFragment$$ViewBinder<T extends com.garvorix.siyang.fragment.shop.zhangdan.TuiFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the ID is absent from source, so
    // every ID used here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.dymic_item_more_iv, "field 'dymic_srl'");
    target.dymic_srl = finder.castView(view, R.id.dymic_item_more_iv, "field 'dymic_srl'");
    view = finder.findRequiredView(source, R.id.good_loc_cl, "field 'bill_rv'");
    target.bill_rv = finder.castView(view, R.id.good_loc_cl, "field 'bill_rv'");
    view = finder.findRequiredView(source, R.id.wallet_rv, "field 'zan_zanwu_cl'");
    target.zan_zanwu_cl = finder.castView(view, R.id.wallet_rv, "field 'zan_zanwu_cl'");
    view = finder.findRequiredView(source, R.id.text2, "field 'time_tv' and method 'onViewClicked'");
    target.time_tv = finder.castView(view, R.id.text2, "field 'time_tv'");
    // The listener sits on the same view that becomes time_tv, so tapping the month label opens
    // the picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.smallLabel, "field 'sum_tv'");
    target.sum_tv = finder.castView(view, R.id.smallLabel, "field 'sum_tv'");
    view = finder.findRequiredView(source, R.id.task_finsh_cl, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind stay on their views.
    target.dymic_srl = null;
    target.bill_rv = null;
    target.zan_zanwu_cl = null;
    target.time_tv = null;
    target.sum_tv = null;
  }
}
