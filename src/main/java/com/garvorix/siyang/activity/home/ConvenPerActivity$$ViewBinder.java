/*
 * Connects a ConvenPerActivity to its layout. bind looks up each required view by resource ID in
 * the source and casts it onto the matching field. It also attaches a debounced click listener on
 * the back view that forwards to onViewClicked. unbind nulls the same four fields so the activity
 * stops holding those views.
 */
package com.garvorix.siyang.activity.home;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;

public class ConvenPerActivity$$ViewBinder<T extends ConvenPerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string names the target in the error reported when the view is missing from the
    // source.
    view = finder.findRequiredView(source, R.id.content_container, "field 'conven_til_rv'");
    target.conven_til_rv = finder.castView(view, R.id.content_container, "field 'conven_til_rv'");
    view = finder.findRequiredView(source, R.id.dymic_item_more_iv, "field 'dymic_srl'");
    target.dymic_srl = finder.castView(view, R.id.dymic_item_more_iv, "field 'dymic_srl'");
    view = finder.findRequiredView(source, R.id.contentText, "field 'conven_dymic_rv'");
    target.conven_dymic_rv = finder.castView(view, R.id.contentText, "field 'conven_dymic_rv'");
    view = finder.findRequiredView(source, R.id.dymic_item_time_tv, "field 'dymic_zanwu_cl'");
    target.dymic_zanwu_cl = finder.castView(view, R.id.dymic_item_time_tv, "field 'dymic_zanwu_cl'");
    // The back view gets only a listener, not a field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.conven_til_rv = null;
    target.dymic_srl = null;
    target.conven_dymic_rv = null;
    target.dymic_zanwu_cl = null;
  }
}
