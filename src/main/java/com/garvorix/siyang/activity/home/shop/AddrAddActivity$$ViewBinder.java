/*
 * Wires AddrAddActivity's views for ButterKnife. bind finds seven views by id and casts them into
 * the target's fields. It also attaches a debounced click listener to nine ids, all calling
 * target.onViewClicked, which switches on the view id. The ids come from two R classes: the
 * imported com.ralnoren.mylibrary.R and the fully qualified com.garvorix.suining.R. Each id must
 * match the constant the activity's @Bind and @OnClick use. unbind nulls the seven fields but
 * leaves the listeners on the views.
 */
package com.garvorix.siyang.activity.home.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralnoren.mylibrary.R;

public class AddrAddActivity$$ViewBinder<T extends AddrAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // These ids come from the imported library R class, and the activity refers to the same
    // constants through com.ralnoren.mylibrary.R.
    target.title = finder.castView(finder.findRequiredView(source, R.id.textinput_error, "field 'title'"), R.id.textinput_error, "field 'title'");
    target.name_et = finder.castView(finder.findRequiredView(source, R.id.mtrl_child_content_container, "field 'name_et'"), R.id.mtrl_child_content_container, "field 'name_et'");
    // castView checks the found view against the field's type and throws if the layout element is
    // not an EditText.
    target.phone_et = finder.castView(finder.findRequiredView(source, com.garvorix.suining.R.id.other_rl, "field 'phone_et'"), com.garvorix.suining.R.id.other_rl, "field 'phone_et'");
    target.area_et = finder.castView(finder.findRequiredView(source, com.garvorix.suining.R.id.area_et, "field 'area_et'"), com.garvorix.suining.R.id.area_et, "field 'area_et'");
    target.area_dtl_et = finder.castView(finder.findRequiredView(source, com.garvorix.suining.R.id.area_dtl_et, "field 'area_dtl_et'"), com.garvorix.suining.R.id.area_dtl_et, "field 'area_dtl_et'");
    // def_ib is both stored and clickable, so one lookup serves the field and the listener. The
    // description names both, for the error message if the id is missing.
    view = finder.findRequiredView(source, com.garvorix.suining.R.id.cv_crop_image, "field 'def_ib' and method 'onViewClicked'");
    target.def_ib = finder.castView(view, com.garvorix.suining.R.id.cv_crop_image, "field 'def_ib'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.del_lr = finder.castView(finder.findRequiredView(source, com.garvorix.suining.R.id.decode, "field 'del_lr'"), com.garvorix.suining.R.id.decode, "field 'del_lr'");
    // From here on the views are only listened to, not stored, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, com.garvorix.suining.R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.garvorix.suining.R.id.rl_head, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id again comes from the library R class, matching the activity's @OnClick entry.
    view = finder.findRequiredView(source, R.id.mtrl_internal_children_alpha_tag, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.garvorix.suining.R.id.other_til_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.garvorix.suining.R.id.area_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.garvorix.suining.R.id.area_ib, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.garvorix.suining.R.id.area_dtl_ib, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last listener, and in the activity this id triggers the delete request.
    view = finder.findRequiredView(source, com.garvorix.suining.R.id.decode_failed, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.name_et = null;
    target.phone_et = null;
    target.area_et = null;
    target.area_dtl_et = null;
    target.def_ib = null;
    target.del_lr = null;
  }
}
