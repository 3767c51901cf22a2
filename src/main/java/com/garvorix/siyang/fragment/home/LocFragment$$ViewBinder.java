/*
 * Run by ButterKnife when LocFragment binds its view. place_tv must exist and be a TextView, and
 * the four tappable views, each looked up as required, share one debounced listener, so a quick
 * double tap opens one screen. Unbind clears place_tv, the only field held.
 */
package com.garvorix.siyang.fragment.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;

/** Binds LocFragment's place text and sends its clicks to onViewClicked (written by hand, as butterknife would). */
public class LocFragment$$ViewBinder<T extends LocFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.place_tv = finder.castView(finder.findRequiredView(source, R.id.loc_place_tv, "field 'place_tv'"), R.id.loc_place_tv, "field 'place_tv'");
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // Each id must be in the layout; a missing one throws, naming onViewClicked.
    for (int id : new int[] {R.id.loc_place_tv, R.id.loc_rank_btn, R.id.loc_sam_dis_btn, R.id.loc_share_btn}) {
      ((View) finder.findRequiredView(source, id, "method 'onViewClicked'")).setOnClickListener(click);
    }
  }

  @Override
  public void unbind(T target) {
    target.place_tv = null;
  }
}
