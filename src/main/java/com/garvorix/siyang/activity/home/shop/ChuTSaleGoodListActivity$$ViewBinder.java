/*
 * Connects ChuTSaleGoodListActivity to its inflated layout. bind looks up five views by id and
 * casts each into the matching activity field. It attaches click listeners to four more views, and
 * all of them forward to the activity's single onViewClicked, which tells them apart by view id.
 * bind must run after the content view is set, because every lookup is required; unbind clears
 * only the five view fields.
 */
package com.garvorix.siyang.activity.home.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralnoren.mylibrary.R;

public class ChuTSaleGoodListActivity$$ViewBinder<T extends ChuTSaleGoodListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout lacks the id, so a missing view fails at bind time
    // rather than as a later null field. name_et uses the library R imported above; the other ids
    // come from com.garvorix.suining.R.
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
    // Each of the four clickable views gets its own DebouncingOnClickListener, which ignores a
    // click that arrives before the main thread has re-enabled clicking, so a quick double tap on
    // submit or back reaches onViewClicked once. The listener holds target, so the activity stays
    // reachable for as long as the view keeps the listener.
    view = finder.findRequiredView(source, com.garvorix.suining.R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.garvorix.suining.R.id.comit_btn, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.garvorix.suining.R.id.cancel_ib, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, com.garvorix.suining.R.id.my_nav_view, "method 'onViewClicked'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
          android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the five view fields so the activity no longer refers to views of the old layout; the
   * click listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.name_et = null;
    target.dtl_et = null;
    target.sale_rv = null;
    target.shou_rv = null;
    target.good_addr_tv = null;
  }
}
