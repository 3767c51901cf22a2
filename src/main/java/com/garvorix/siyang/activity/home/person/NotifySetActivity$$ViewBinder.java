/*
 * Connects NotifySetActivity's seven switch icons to their layout views and sends their taps, and
 * the back view's, to one handler. bind looks up each required view in the source by id, casts it
 * into the matching target field and attaches a debouncing click listener that forwards to
 * target.onViewClicked. unbind clears the seven fields again. Field names differ from the ids they
 * take, so zan_iv holds the view with id volume_image_tip. The description strings are used in the
 * finder's error messages when a view is missing or has the wrong type.
 */
package com.garvorix.siyang.activity.home.person;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;

public class NotifySetActivity$$ViewBinder<T extends NotifySetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout rather than returning null, so
    // every icon here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.volume_image_tip, "field 'zan_iv' and method 'onViewClicked'");
    target.zan_iv = finder.castView(view, R.id.volume_image_tip, "field 'zan_iv'");
    // Debouncing drops a second tap that arrives before the first one has been dispatched, so a
    // quick double tap does not send two toggle requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comm_iv, "field 'comm_iv' and method 'onViewClicked'");
    target.comm_iv = finder.castView(view, R.id.comm_iv, "field 'comm_iv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.finish_tv, "field 'foll_iv' and method 'onViewClicked'");
    target.foll_iv = finder.castView(view, R.id.finish_tv, "field 'foll_iv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.work_name_tv, "field 'zhuan_iv' and method 'onViewClicked'");
    target.zhuan_iv = finder.castView(view, R.id.work_name_tv, "field 'zhuan_iv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sex_lv_iv, "field 'sixin_iv' and method 'onViewClicked'");
    target.sixin_iv = finder.castView(view, R.id.sex_lv_iv, "field 'sixin_iv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ex_header, "field 'fabu_iv' and method 'onViewClicked'");
    target.fabu_iv = finder.castView(view, R.id.ex_header, "field 'fabu_iv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_rl, "field 'shop_iv' and method 'onViewClicked'");
    target.shop_iv = finder.castView(view, R.id.search_rl, "field 'shop_iv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back is bound for its click alone and has no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.zan_iv = null;
    target.comm_iv = null;
    target.foll_iv = null;
    target.zhuan_iv = null;
    target.sixin_iv = null;
    target.fabu_iv = null;
    target.shop_iv = null;
  }
}
