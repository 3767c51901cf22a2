/*
 * Connects OnLineActivity's back button, member list, empty view, refresh layout and title to
 * their views. Taps on back go to onViewClicked through a debouncing listener. The other four
 * fields are found and cast in one expression each, with title looked up by an id from the
 * library's R class rather than the app's. unbind clears all five fields.
 */
package com.garvorix.siyang.activity.home.person;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;

public class OnLineActivity$$ViewBinder<T extends OnLineActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // castView checks the found view against the field's type, so a view under this id that is not
    // a RecyclerView fails at bind time.
    target.member_rv = finder.castView(finder.<View>findRequiredView(source, R.id.fahuo_time_tv, "field 'member_rv'"), R.id.fahuo_time_tv, "field 'member_rv'");
    target.empty_cl = finder.castView(finder.<View>findRequiredView(source, R.id.fan_dtl_follow_btn, "field 'empty_cl'"), R.id.fan_dtl_follow_btn, "field 'empty_cl'");
    target.srl = finder.castView(finder.<View>findRequiredView(source, R.id.shou_til_tv, "field 'srl'"), R.id.shou_til_tv, "field 'srl'");
    target.title = finder.castView(finder.<View>findRequiredView(source, com.ralnoren.mylibrary.R.id.textinput_error, "field 'title'"), com.ralnoren.mylibrary.R.id.textinput_error, "field 'title'");
  }

  /**
   * Only fields are cleared; back's click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.member_rv = null;
    target.empty_cl = null;
    target.srl = null;
    target.title = null;
  }
}
