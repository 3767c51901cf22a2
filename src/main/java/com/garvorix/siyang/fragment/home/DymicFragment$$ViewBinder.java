/*
 * Looks up DymicFragment's tab list, refresh layout and feed list by id when the fragment binds
 * its view. It fails with the field's name if one is missing or of another type, and clears all
 * three fields on unbind, so late request answers can tell the view is gone.
 */
package com.garvorix.siyang.fragment.home;

import butterknife.ButterKnife;

import com.garvorix.suining.R;

/** Binds DymicFragment's fields (written by hand, as butterknife would). */
public class DymicFragment$$ViewBinder<T extends DymicFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.til_rv = finder.castView(finder.findRequiredView(source, R.id.dymic_til_rv, "field 'til_rv'"), R.id.dymic_til_rv, "field 'til_rv'");
    target.srl = finder.castView(finder.findRequiredView(source, R.id.dymic_srl, "field 'srl'"), R.id.dymic_srl, "field 'srl'");
    target.dymic_rv = finder.castView(finder.findRequiredView(source, R.id.dymic_rv, "field 'dymic_rv'"), R.id.dymic_rv, "field 'dymic_rv'");
  }

  @Override
  public void unbind(T target) {
    target.til_rv = null;
    target.srl = null;
    target.dymic_rv = null;
  }
}
