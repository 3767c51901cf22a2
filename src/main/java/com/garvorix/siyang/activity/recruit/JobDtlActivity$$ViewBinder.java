/*
 * Binds the views of a JobDtlActivity for ButterKnife. bind looks up each required view in source
 * by resource id, casts it into the matching field of target, and puts a click listener on five
 * ids that forwards every tap to target.onViewClicked. unbind clears the eighteen fields that bind
 * sets. bind has to run on the inflated layout before the activity reads any of these fields, and
 * unbind afterwards leaves them all null.
 */
package com.garvorix.siyang.activity.recruit;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;

/**
 * Generic over T so the same binder serves JobDtlActivity and any subclass of it, while the fields
 * keep their declared types.
 */
public class JobDtlActivity$$ViewBinder<T extends com.garvorix.siyang.activity.recruit.JobDtlActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each find is followed straight away by its cast or
    // listener, so no view carries over to the next step.
    View view;
    // findRequiredView fails with an error that contains the description string if the id is
    // absent from the layout. A missing view therefore stops binding here instead of leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.coll_iv, "field 'coll_iv' and method 'onViewClicked'");
    target.coll_iv = finder.castView(view, R.id.coll_iv, "field 'coll_iv'");
    // A DebouncingOnClickListener drops a further click that arrives while an earlier debounced
    // click is still being dispatched, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        // Every listener calls the same method with the tapped view. onViewClicked tells the
        // sources apart by the view's id.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.recuit_cl, "field 'user_name_tv'");
    target.user_name_tv = finder.castView(view, R.id.recuit_cl, "field 'user_name_tv'");
    view = finder.findRequiredView(source, R.id.report_case_til_tv, "field 'salary_tv'");
    target.salary_tv = finder.castView(view, R.id.report_case_til_tv, "field 'salary_tv'");
    view = finder.findRequiredView(source, R.id.eudcation_tv, "field 'age_tv'");
    target.age_tv = finder.castView(view, R.id.eudcation_tv, "field 'age_tv'");
    view = finder.findRequiredView(source, R.id.emojy_cl, "field 'experience_tv'");
    target.experience_tv = finder.castView(view, R.id.emojy_cl, "field 'experience_tv'");
    view = finder.findRequiredView(source, R.id.city_tv, "field 'education_tv'");
    target.education_tv = finder.castView(view, R.id.city_tv, "field 'education_tv'");
    view = finder.findRequiredView(source, R.id.order_tv, "field 'pho_iv'");
    target.pho_iv = finder.castView(view, R.id.order_tv, "field 'pho_iv'");
    view = finder.findRequiredView(source, R.id.multi_mode, "field 'job_status_tv'");
    target.job_status_tv = finder.castView(view, R.id.multi_mode, "field 'job_status_tv'");
    // This id comes from the zxing library's R class rather than the app's. castView still checks
    // that the found view can be cast to the field's type.
    view = finder.findRequiredView(source, com.google.zxing.R.id.scrollView, "field 'sex_age_iv'");
    target.sex_age_iv = finder.castView(view, com.google.zxing.R.id.scrollView, "field 'sex_age_iv'");
    view = finder.findRequiredView(source, R.id.chat_iv, "field 'chat_iv' and method 'onViewClicked'");
    target.chat_iv = finder.castView(view, R.id.chat_iv, "field 'chat_iv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.real_big_iv, "field 'recuit_dtl_til_tv'");
    target.recuit_dtl_til_tv = finder.castView(view, R.id.real_big_iv, "field 'recuit_dtl_til_tv'");
    view = finder.findRequiredView(source, com.google.zxing.R.id.decor_content_parent, "field 'desc_dtl_tv'");
    target.desc_dtl_tv = finder.castView(view, com.google.zxing.R.id.decor_content_parent, "field 'desc_dtl_tv'");
    view = finder.findRequiredView(source, R.id.decode_succeeded, "field 'desc_cl'");
    target.desc_cl = finder.castView(view, R.id.decode_succeeded, "field 'desc_cl'");
    view = finder.findRequiredView(source, R.id.textView2, "field 'tip_iv'");
    target.tip_iv = finder.castView(view, R.id.textView2, "field 'tip_iv'");
    view = finder.findRequiredView(source, R.id.textView3, "field 'tip_til_tv'");
    target.tip_til_tv = finder.castView(view, R.id.textView3, "field 'tip_til_tv'");
    view = finder.findRequiredView(source, R.id.textView, "field 'tip_con_tv'");
    target.tip_con_tv = finder.castView(view, R.id.textView, "field 'tip_con_tv'");
    view = finder.findRequiredView(source, R.id.job_educat_cl, "field 'jubao_iv'");
    target.jubao_iv = finder.castView(view, R.id.job_educat_cl, "field 'jubao_iv'");
    view = finder.findRequiredView(source, R.id.jc_comm_iv, "field 'job_name_tv'");
    target.job_name_tv = finder.castView(view, R.id.jc_comm_iv, "field 'job_name_tv'");
    // back, work_name_tv and jinbi_til_tv get a listener but no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.work_name_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.jinbi_til_tv, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only field references are cleared here. The listeners set in bind stay attached to the views
    // themselves.
    target.coll_iv = null;
    target.user_name_tv = null;
    target.salary_tv = null;
    target.age_tv = null;
    target.experience_tv = null;
    target.education_tv = null;
    target.pho_iv = null;
    target.job_status_tv = null;
    target.sex_age_iv = null;
    target.chat_iv = null;
    target.recuit_dtl_til_tv = null;
    target.desc_dtl_tv = null;
    target.desc_cl = null;
    target.tip_iv = null;
    target.tip_til_tv = null;
    target.tip_con_tv = null;
    target.jubao_iv = null;
    target.job_name_tv = null;
  }
}
