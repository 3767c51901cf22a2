/*
 * Binds the views of a WuLiuActivity by resource id into its fields and routes taps on the
 * number-copy and back views to the target's onViewClicked. Each field is filled in two steps:
 * findRequiredView looks the view up in the source, then castView converts it to the field's
 * declared type. unbind sets the same seven fields back to null.
 */
package com.garvorix.siyang.activity.home.person.buy;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;

public class WuLiuActivity$$ViewBinder<T extends WuLiuActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field, and where relevant the method, that the binding
    // serves; it labels the failure if the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.video_dymic_dtl_til_tv, "field 'wuliu_iv'");
    target.wuliu_iv = finder.castView(view, R.id.video_dymic_dtl_til_tv, "field 'wuliu_iv'");
    view = finder.findRequiredView(source, R.id.sixin_tv, "field 'stu_val_tv'");
    target.stu_val_tv = finder.castView(view, R.id.sixin_tv, "field 'stu_val_tv'");
    view = finder.findRequiredView(source, R.id.company_tv, "field 'company_tv'");
    target.company_tv = finder.castView(view, R.id.company_tv, "field 'company_tv'");
    view = finder.findRequiredView(source, com.google.zxing.R.id.normal, "field 'order_tv'");
    target.order_tv = finder.castView(view, com.google.zxing.R.id.normal, "field 'order_tv'");
    view = finder.findRequiredView(source, R.id.name, "field 'num_copy_tv' and method 'onViewClicked'");
    target.num_copy_tv = finder.castView(view, R.id.name, "field 'num_copy_tv'");
    // A debouncing listener ignores a tap that arrives while an earlier one is still being
    // handled, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.out_iv, "field 'phone_tv'");
    target.phone_tv = finder.castView(view, R.id.out_iv, "field 'phone_tv'");
    view = finder.findRequiredView(source, R.id.video_in, "field 'wuliu_rv'");
    target.wuliu_rv = finder.castView(view, R.id.video_in, "field 'wuliu_rv'");
    // The back view is looked up only to attach its click listener and is stored in no field, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay attached to the views.
    target.wuliu_iv = null;
    target.stu_val_tv = null;
    target.company_tv = null;
    target.order_tv = null;
    target.num_copy_tv = null;
    target.phone_tv = null;
    target.wuliu_rv = null;
  }
}
