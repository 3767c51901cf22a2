/*
 * Connects ZShouFragment's view fields to their ids in the source view and sends clicks on two of
 * those views to onViewClicked. unbind clears the same fields, and the fragment's dymic_srl null
 * checks rely on that.
 */
package com.garvorix.siyang.fragment.shop.zhangdan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;

public class ZShouFragment$$ViewBinder<T extends ZShouFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required, so a missing id or a view of the wrong type stops binding
   * rather than leaving a field null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dymic_item_more_iv, "field 'dymic_srl'");
    target.dymic_srl = finder.castView(view, R.id.dymic_item_more_iv, "field 'dymic_srl'");
    view = finder.findRequiredView(source, R.id.good_loc_cl, "field 'bill_rv'");
    target.bill_rv = finder.castView(view, R.id.good_loc_cl, "field 'bill_rv'");
    view = finder.findRequiredView(source, R.id.wallet_rv, "field 'zan_zanwu_cl'");
    target.zan_zanwu_cl = finder.castView(view, R.id.wallet_rv, "field 'zan_zanwu_cl'");
    // The month label is both a field and a click target, and debouncing turns rapid taps into one
    // onViewClicked call.
    view = finder.findRequiredView(source, R.id.text2, "field 'time_tv' and method 'onViewClicked'");
    target.time_tv = finder.castView(view, R.id.text2, "field 'time_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.smallLabel, "field 'sum_tv'");
    target.sum_tv = finder.castView(view, R.id.smallLabel, "field 'sum_tv'");
    // This view is looked up only for its click listener and is not kept in a field.
    view = finder.findRequiredView(source, R.id.task_finsh_cl, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0
        );
      }
    });
  }

  /**
   * Sets only the five fields to null; the click listeners stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.dymic_srl = null;
    target.bill_rv = null;
    target.zan_zanwu_cl = null;
    target.time_tv = null;
    target.sum_tv = null;
  }
}
