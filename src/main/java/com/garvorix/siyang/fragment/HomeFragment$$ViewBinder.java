/*
 * Connects a HomeFragment's view fields and click handler to the views found by resource id under
 * a given source, and clears those fields again on unbind. bind looks up each required view, casts
 * it to the field's declared type and stores it on the target. Four more ids each get a listener
 * that forwards the tapped view to target.onViewClicked. unbind nulls the seven view fields but
 * leaves those listeners attached to their views.
 */
package com.garvorix.siyang.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent under source, and the quoted text names the
    // field in that error, so a layout lacking any of these ids fails here rather than later with
    // a null field.
    view = finder.findRequiredView(source, R.id.group_name, "field 'home_content'");
    // castView casts to the type the target field expects, which is inferred from the assignment.
    target.home_content = finder.castView(view, R.id.group_name, "field 'home_content'");
    view = finder.findRequiredView(source, R.id.loading, "field 'mIconText1'");
    target.mIconText1 = finder.castView(view, R.id.loading, "field 'mIconText1'");
    view = finder.findRequiredView(source, R.id.loadingIcon, "field 'mIconText2'");
    target.mIconText2 = finder.castView(view, R.id.loadingIcon, "field 'mIconText2'");
    view = finder.findRequiredView(source, R.id.loading_progress, "field 'mIconText3'");
    target.mIconText3 = finder.castView(view, R.id.loading_progress, "field 'mIconText3'");
    view = finder.findRequiredView(source, R.id.rv_kaquan, "field 'search_ib'");
    target.search_ib = finder.castView(view, R.id.rv_kaquan, "field 'search_ib'");
    view = finder.findRequiredView(source, R.id.sale_no_tv, "field 'search_tv'");
    target.search_tv = finder.castView(view, R.id.sale_no_tv, "field 'search_tv'");
    view = finder.findRequiredView(source, R.id.banner_1, "field 'banner_1'");
    target.banner_1 = finder.castView(view, R.id.banner_1, "field 'banner_1'");
    // The DebouncingOnClickListener ignores a rapid repeat tap, so onViewClicked is not run twice
    // for one quick double tap.
    view = finder.findRequiredView(source, R.id.recuit_del_cl, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.bian_ming_tv, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_week, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.search_book_contents_failed, "method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
  }

  /**
   * Only the fields are cleared, so the target must not touch these views after this call.
   */
  @Override
  public void unbind(T target) {
    target.home_content = null;
    target.mIconText1 = null;
    target.mIconText2 = null;
    target.mIconText3 = null;
    target.search_ib = null;
    target.search_tv = null;
    target.banner_1 = null;
  }
}
