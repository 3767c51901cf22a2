/*
 * Binds OtherPerInfoActivity's twelve views from its layout and attaches one debouncing click
 * listener to seven of them, all forwarding to onViewClicked. unbind clears the twelve fields so
 * the activity no longer refers to the views.
 */
package com.garvorix.siyang.activity.home.person;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;

/** Binds OtherPerInfoActivity's fields and sends its clicks to onViewClicked (written by hand, as butterknife would). */
public class OtherPerInfoActivity$$ViewBinder<T extends OtherPerInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup fails with the quoted field description if the layout lacks the id; castView
    // casts the found view to the field's declared type, e.g. per_follow_btn to a Button.
    target.name_tv = finder.castView(finder.findRequiredView(source, R.id.per_name_tv, "field 'name_tv'"), R.id.per_name_tv, "field 'name_tv'");
    target.role_tv = finder.castView(finder.findRequiredView(source, R.id.per_role_tv, "field 'role_tv'"), R.id.per_role_tv, "field 'role_tv'");
    target.follow_btn = finder.castView(finder.findRequiredView(source, R.id.per_follow_btn, "field 'follow_btn'"), R.id.per_follow_btn, "field 'follow_btn'");
    target.follow_tv = finder.castView(finder.findRequiredView(source, R.id.per_follow_tv, "field 'follow_tv'"), R.id.per_follow_tv, "field 'follow_tv'");
    target.fan_tv = finder.castView(finder.findRequiredView(source, R.id.per_fan_tv, "field 'fan_tv'"), R.id.per_fan_tv, "field 'fan_tv'");
    target.zan_tv = finder.castView(finder.findRequiredView(source, R.id.per_zan_tv, "field 'zan_tv'"), R.id.per_zan_tv, "field 'zan_tv'");
    target.dymic_tab_tv = finder.castView(finder.findRequiredView(source, R.id.per_dymic_tab_tv, "field 'dymic_tab_tv'"), R.id.per_dymic_tab_tv, "field 'dymic_tab_tv'");
    target.good_tab_tv = finder.castView(finder.findRequiredView(source, R.id.per_good_tab_tv, "field 'good_tab_tv'"), R.id.per_good_tab_tv, "field 'good_tab_tv'");
    target.dymic_rv = finder.castView(finder.findRequiredView(source, R.id.per_dymic_rv, "field 'dymic_rv'"), R.id.per_dymic_rv, "field 'dymic_rv'");
    target.good_ll = finder.castView(finder.findRequiredView(source, R.id.per_good_ll, "field 'good_ll'"), R.id.per_good_ll, "field 'good_ll'");
    target.good_head_rv = finder.castView(finder.findRequiredView(source, R.id.per_good_head_rv, "field 'good_head_rv'"), R.id.per_good_head_rv, "field 'good_head_rv'");
    target.good_rv = finder.castView(finder.findRequiredView(source, R.id.per_good_rv, "field 'good_rv'"), R.id.per_good_rv, "field 'good_rv'");
    // Shared by all seven ids; onViewClicked tells them apart by view id, and a second click on
    // any of them before the debounce resets is dropped.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // This id list must match the ids in onViewClicked's @OnClick; the follow button, counts and
    // tabs are looked up again here although they were already bound as fields above.
    for (int id : new int[] {R.id.back, R.id.per_follow_btn, R.id.per_follow_tv, R.id.per_fan_tv, R.id.per_zan_tv, R.id.per_dymic_tab_tv, R.id.per_good_tab_tv}) {
      ((View) finder.findRequiredView(source, id, "method 'onViewClicked'")).setOnClickListener(click);
    }
  }

  /**
   * Clears every field set in bind, in the same order.
   */
  @Override
  public void unbind(T target) {
    target.name_tv = null;
    target.role_tv = null;
    target.follow_btn = null;
    target.follow_tv = null;
    target.fan_tv = null;
    target.zan_tv = null;
    target.dymic_tab_tv = null;
    target.good_tab_tv = null;
    target.dymic_rv = null;
    target.good_ll = null;
    target.good_head_rv = null;
    target.good_rv = null;
  }
}
