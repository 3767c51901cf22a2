/*
 * Connects a ChuTShouGoodListActivity to its layout. bind finds each required view in source
 * through the Finder and casts it into the matching target field, and it sends clicks on four
 * views to target.onViewClicked. unbind clears the fields again. bind has to run before the
 * activity uses any of these fields, and a missing view makes findRequiredView throw instead of
 * leaving a field null.
 */
package com.garvorix.siyang.activity.home.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralnoren.mylibrary.R;

public class ChuTShouGoodListActivity$$ViewBinder<T extends ChuTShouGoodListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error raised when the view is absent, so it names
    // the field the id is meant for.
    view = finder.findRequiredView(source, R.id.mtrl_child_content_container, "field 'name_et'");
    target.name_et = finder.castView(view, R.id.mtrl_child_content_container, "field 'name_et'");
    view = finder.findRequiredView(source, com.garvorix.suining.R.id.download_iv, "field 'dtl_et'");
    target.dtl_et = finder.castView(view, com.garvorix.suining.R.id.download_iv, "field 'dtl_et'");
    view = finder.findRequiredView(source, com.garvorix.suining.R.id.report_rv, "field 'sale_rv'");
    target.sale_rv = finder.castView(view, com.garvorix.suining.R.id.report_rv, "field 'sale_rv'");
    view = finder.findRequiredView(source, com.garvorix.suining.R.id.self_nickname_bar, "field 'shou_rv'");
    target.shou_rv = finder.castView(view, com.garvorix.suining.R.id.self_nickname_bar, "field 'shou_rv'");
    view = finder.findRequiredView(source, com.garvorix.suining.R.id.gift_bom_cl, "field 'good_addr_tv'");
    target.good_addr_tv = finder.castView(view, com.garvorix.suining.R.id.gift_bom_cl, "field 'good_addr_tv'");
    // This view both fills a field and gets a click handler, so one lookup serves both.
    view = finder.findRequiredView(source, com.garvorix.suining.R.id.bom_back_ib, "field 'bom_back_ib' and method 'onViewClicked'");
    target.bom_back_ib = finder.castView(view, com.garvorix.suining.R.id.bom_back_ib, "field 'bom_back_ib'");
    // DebouncingOnClickListener ignores further clicks until the main thread runs its reset, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.garvorix.suining.R.id.my_nav_view, "field 'next_ib' and method 'onViewClicked'");
    target.next_ib = finder.castView(view, com.garvorix.suining.R.id.my_nav_view, "field 'next_ib'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back and submit views are wired only for clicks and have no field, so unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, com.garvorix.suining.R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.garvorix.suining.R.id.comit_btn, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the view references; the click listeners set in bind stay on the
    // views.
    target.name_et = null;
    target.dtl_et = null;
    target.sale_rv = null;
    target.shou_rv = null;
    target.good_addr_tv = null;
    target.bom_back_ib = null;
    target.next_ib = null;
  }
}
