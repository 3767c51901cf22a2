/*
 * Binds a SearchListActivity's views to its fields and sends four clicks to its onViewClicked.
 * bind finds each view in source by resource id, casts it to the field's declared type and assigns
 * it. For the back, search, cha and iv_sell_manger ids it also installs a debounced click
 * listener. unbind later sets the same eleven fields to null so the activity no longer holds the
 * views.
 */
package com.garvorix.siyang.activity.home.dymic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;

public class SearchListActivity$$ViewBinder<T extends SearchListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given description if the id is not in the layout, so a
    // missing view fails here at bind time instead of leaving a null field to fail later.
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // Each listener passes the clicked view to the one onViewClicked method, which tells the
    // buttons apart by id. DebouncingOnClickListener drops clicks that arrive in quick succession,
    // so a double tap does not act twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.user_rv = finder.castView(finder.findRequiredView(source, R.id.fahuo_time_tv, "field 'user_rv'"), R.id.fahuo_time_tv, "field 'user_rv'");
    target.user_zanwu_cl = finder.castView(finder.findRequiredView(source, R.id.fan_dtl_follow_btn, "field 'user_zanwu_cl'"), R.id.fan_dtl_follow_btn, "field 'user_zanwu_cl'");
    target.srl = finder.castView(finder.findRequiredView(source, R.id.shou_til_tv, "field 'srl'"), R.id.shou_til_tv, "field 'srl'");
    target.search_et = finder.castView(finder.findRequiredView(source, R.id.rule_bom_yezi_iv, "field 'search_et'"), R.id.rule_bom_yezi_iv, "field 'search_et'");
    view = finder.findRequiredView(source, R.id.role_wanfa_tv, "field 'search_btn' and method 'onViewClicked'");
    target.search_btn = finder.castView(view, R.id.role_wanfa_tv, "field 'search_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.cha, "field 'cha' and method 'onViewClicked'");
    target.cha = finder.castView(view, R.id.cha, "field 'cha'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.search_tip = finder.castView(finder.findRequiredView(source, R.id.sale_head_cl, "field 'search_tip'"), R.id.sale_head_cl, "field 'search_tip'");
    target.jilu_cl = finder.castView(finder.findRequiredView(source, R.id.iv_rule2, "field 'jilu_cl'"), R.id.iv_rule2, "field 'jilu_cl'");
    target.jilu_rv = finder.castView(finder.findRequiredView(source, R.id.iv_set, "field 'jilu_rv'"), R.id.iv_set, "field 'jilu_rv'");
    target.no_search_tv = finder.castView(finder.findRequiredView(source, R.id.my_rol_iv, "field 'no_search_tv'"), R.id.my_rol_iv, "field 'no_search_tv'");
    // This id has a listener but no field, so the view is only looked up, never cast or stored,
    // and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_sell_manger, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Only the fields are reset here; the click listeners set in bind stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.back = null;
    target.user_rv = null;
    target.user_zanwu_cl = null;
    target.srl = null;
    target.search_et = null;
    target.search_btn = null;
    target.cha = null;
    target.search_tip = null;
    target.jilu_cl = null;
    target.jilu_rv = null;
    target.no_search_tv = null;
  }
}
