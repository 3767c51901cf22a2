/*
 * Binds MessageOutFragment's two RecyclerViews by id when ButterKnife.bind runs in its initView,
 * and clears them again on unbind from its onDestroyView.
 */
package com.garvorix.siyang.fragment.message;

import butterknife.ButterKnife;

import com.garvorix.suining.R;

/** Binder for ButterKnife.bind (written by hand, as the annotation processor would). */
public class MessageOutFragment$$ViewBinder<T extends MessageOutFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails if the layout lacks this id, so a renamed view shows up at bind time.
    target.msg_rv = finder.castView(finder.findRequiredView(source, R.id.msg_rv, "field 'msg_rv'"), R.id.msg_rv, "field 'msg_rv'");
    target.dtl_rv = finder.castView(finder.findRequiredView(source, R.id.dtl_rv, "field 'dtl_rv'"), R.id.dtl_rv, "field 'dtl_rv'");
  }

  @Override public void unbind(T target) {
    // Dropping the references lets the destroyed view hierarchy be collected while the fragment
    // itself lives on.
    target.msg_rv = null;
    target.dtl_rv = null;
  }
}
