/*
 * Wires SerWuliuNumActivity's views for ButterKnife. bind finds the submit view and the number
 * input by id, stores them on the target, and routes clicks on the submit and back views to
 * target.onViewClicked. unbind clears the two stored fields.
 */
package com.garvorix.siyang.activity.home.person.sale;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;

public class SerWuliuNumActivity$$ViewBinder<T extends SerWuliuNumActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comit_tv, "field 'comit_tv' and method 'onViewClicked'");
    target.comit_tv = finder.castView(view, R.id.comit_tv, "field 'comit_tv'");
    // The debouncing listener filters out rapid repeat clicks before calling doClick, so a quick
    // double tap on submit does not send the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.num_et = finder.castView(finder.findRequiredView(source, R.id.name_cl, "field 'num_et'"), R.id.name_cl, "field 'num_et'");
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.comit_tv = null;
    target.num_et = null;
  }
}
