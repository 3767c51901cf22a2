/*
 * Binds six views of an ExpiryActivity by resource id into its fields, each found with
 * findRequiredView and converted with castView to the field's declared type. No listeners are
 * attached here, because the activity sets its own in setClick. unbind nulls the same six fields.
 */
package com.garvorix.siyang.activity.home.person.coupon;

import android.view.View;

import butterknife.ButterKnife;

import com.garvorix.suining.R;

public class ExpiryActivity$$ViewBinder<T extends ExpiryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // This id comes from another package's R class, but the inflated layout must still contain a
    // view with it, or the binding fails.
    view = finder.findRequiredView(source, com.ralnoren.mylibrary.R.id.textinput_error, "field 'title'");
    target.title = finder.castView(view, com.ralnoren.mylibrary.R.id.textinput_error, "field 'title'");
    view = finder.findRequiredView(source, R.id.town_dtl_til, "field 'tvDelAll'");
    target.tvDelAll = finder.castView(view, R.id.town_dtl_til, "field 'tvDelAll'");
    view = finder.findRequiredView(source, R.id.switch_camera, "field 'tilCl'");
    target.tilCl = finder.castView(view, R.id.switch_camera, "field 'tilCl'");
    view = finder.findRequiredView(source, R.id.reply_rv, "field 'rvShixiao'");
    target.rvShixiao = finder.castView(view, R.id.reply_rv, "field 'rvShixiao'");
    view = finder.findRequiredView(source, R.id.shenhe_stu_tv, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.shenhe_stu_tv, "field 'smartRefresh'");
  }

  @Override
  public void unbind(T target) {
    // Views used after unbind will be null.
    target.back = null;
    target.title = null;
    target.tvDelAll = null;
    target.tilCl = null;
    target.rvShixiao = null;
    target.smartRefresh = null;
  }
}
