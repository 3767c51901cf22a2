/*
 * Fills FoundFragment's five list fields from the layout by id when the fragment binds its view,
 * and sets them back to null on unbind, which FoundFragment triggers in onDestroyView. Each lookup
 * is required: a missing id or a view that is not a RecyclerView throws, naming the field.
 */
package com.garvorix.siyang.fragment.home.found;

import butterknife.ButterKnife;

import com.garvorix.suining.R;

/** Binds FoundFragment's lists (written by hand, as butterknife would). */
public class FoundFragment$$ViewBinder<T extends FoundFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.town_rv = finder.castView(finder.findRequiredView(source, R.id.town_rv, "field 'town_rv'"), R.id.town_rv, "field 'town_rv'");
    target.user_rv = finder.castView(finder.findRequiredView(source, R.id.user_rv, "field 'user_rv'"), R.id.user_rv, "field 'user_rv'");
    target.daren_til_rv = finder.castView(finder.findRequiredView(source, R.id.daren_til_rv, "field 'daren_til_rv'"), R.id.daren_til_rv, "field 'daren_til_rv'");
    target.daren_rv = finder.castView(finder.findRequiredView(source, R.id.daren_rv, "field 'daren_rv'"), R.id.daren_rv, "field 'daren_rv'");
    target.active_rv = finder.castView(finder.findRequiredView(source, R.id.active_rv, "field 'active_rv'"), R.id.active_rv, "field 'active_rv'");
  }

  @Override
  public void unbind(T target) {
    target.town_rv = null;
    target.user_rv = null;
    target.daren_til_rv = null;
    target.daren_rv = null;
    target.active_rv = null;
  }
}
