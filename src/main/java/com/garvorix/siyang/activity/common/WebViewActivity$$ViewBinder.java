/*
 * Connects WebViewActivity's fields to views in its layout. bind finds each required view in
 * source by resource id and casts it into the matching field. Clicks on back and share_ib go to
 * the activity's onViewClicked. unbind nulls those six fields so the activity no longer holds the
 * views. bind must have run before any of these fields is read.
 */
package com.garvorix.siyang.activity.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;

public class WebViewActivity$$ViewBinder<T extends com.garvorix.siyang.activity.common.WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The quoted text names the field in the error reported when the id is not found in source.
    target.til_cl = finder.castView(finder.findRequiredView(source, R.id.switch_camera, "field 'til_cl'"), R.id.switch_camera, "field 'til_cl'");
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    // Both listeners are debounced, so a rapid second tap is dropped. Both call the same
    // onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = finder.castView(finder.findRequiredView(source, R.id.textinput_error, "field 'title'"), R.id.textinput_error, "field 'title'");
    target.webView = finder.castView(finder.findRequiredView(source, R.id.ver_cl, "field 'webView'"), R.id.ver_cl, "field 'webView'");
    target.web_pro = finder.castView(finder.findRequiredView(source, R.id.vd_up_cl, "field 'web_pro'"), R.id.vd_up_cl, "field 'web_pro'");
    view = finder.findRequiredView(source, R.id.search_button, "field 'share_ib' and method 'onViewClicked'");
    target.share_ib = finder.castView(view, R.id.search_button, "field 'share_ib'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears exactly the fields bind assigned, and only those.
   */
  @Override public void unbind(T target) {
    target.til_cl = null;
    target.back = null;
    target.title = null;
    target.webView = null;
    target.web_pro = null;
    target.share_ib = null;
  }
}
