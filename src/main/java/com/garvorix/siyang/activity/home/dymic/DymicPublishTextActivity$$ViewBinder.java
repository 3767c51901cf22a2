/*
 * Wires DymicPublishTextActivity's views. bind looks up the text field and the image list in
 * source, and fails if either is missing. It sends the back and send buttons through one shared
 * debouncing listener to onViewClicked, and unbind clears the two fields but leaves the listeners
 * on their views.
 */
package com.garvorix.siyang.activity.home.dymic;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;

/** Binds DymicPublishTextActivity's fields and sends its clicks to onViewClicked (written by hand, as butterknife would). */
public class DymicPublishTextActivity$$ViewBinder<T extends DymicPublishTextActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.pub_content_et = finder.castView(finder.findRequiredView(source, R.id.pub_content_et, "field 'pub_content_et'"), R.id.pub_content_et, "field 'pub_content_et'");
    target.pub_img_rv = finder.castView(finder.findRequiredView(source, R.id.pub_img_rv, "field 'pub_img_rv'"), R.id.pub_img_rv, "field 'pub_img_rv'");
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // Both ids get the same listener, so onViewClicked must branch on view.getId().
    for (int id : new int[] {R.id.back, R.id.pub_send_btn}) {
      ((View) finder.findRequiredView(source, id, "method 'onViewClicked'")).setOnClickListener(click);
    }
  }

  @Override
  public void unbind(T target) {
    target.pub_content_et = null;
    target.pub_img_rv = null;
  }
}
