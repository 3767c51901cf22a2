/*
 * Wires the views of MangeJobDtlActivity's layout into its fields and its single click handler.
 * bind finds each view by id in the source, casts it to the field's type and stores it. Five views
 * (coll_iv, chat_iv, back, work_name_tv and jinbi_til_tv) get debounced listeners that all forward
 * to onViewClicked, which tells them apart by view id. unbind clears the seventeen fields and
 * leaves the listeners in place.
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
 * The type parameter lets a subclass of MangeJobDtlActivity reuse this binding, because every
 * field is reached through target.
 */
public class MangeJobDtlActivity$$ViewBinder<T extends MangeJobDtlActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws instead of returning null when an id is absent, and castView throws
     * when the view has the wrong type, so every field is non-null once bind returns. The quoted
     * descriptions appear only in those exception messages.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each view that needs a listener, so the same found instance is both stored
        // and given the click handler.
        View view;
        view = finder.findRequiredView(source, R.id.coll_iv, "field 'coll_iv' and method 'onViewClicked'");
        target.coll_iv = finder.castView(view, R.id.coll_iv, "field 'coll_iv'");
        // A DebouncingOnClickListener drops a click that arrives before the previous click's
        // re-enable has run, so a quick double tap on the collect icon sends one request, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no click handler are found and cast in one expression. The cast fixes the
        // type, so pho_iv, for example, must be an ImageView in the layout.
        target.user_name_tv = finder.castView(finder.findRequiredView(source, R.id.recuit_cl, "field 'user_name_tv'"), R.id.recuit_cl, "field 'user_name_tv'");
        target.salary_tv = finder.castView(finder.findRequiredView(source, R.id.report_case_til_tv, "field 'salary_tv'"), R.id.report_case_til_tv, "field 'salary_tv'");
        target.age_tv = finder.castView(finder.findRequiredView(source, R.id.eudcation_tv, "field 'age_tv'"), R.id.eudcation_tv, "field 'age_tv'");
        target.experience_tv = finder.castView(finder.findRequiredView(source, R.id.emojy_cl, "field 'experience_tv'"), R.id.emojy_cl, "field 'experience_tv'");
        target.pho_iv = finder.castView(finder.findRequiredView(source, R.id.order_tv, "field 'pho_iv'"), R.id.order_tv, "field 'pho_iv'");
        target.job_status_tv = finder.castView(finder.findRequiredView(source, R.id.multi_mode, "field 'job_status_tv'"), R.id.multi_mode, "field 'job_status_tv'");
        // The id comes from the com.google.zxing R class, the same one named in the activity's
        // @Bind annotation for this field.
        target.sex_age_iv = finder.castView(finder.findRequiredView(source, com.google.zxing.R.id.scrollView, "field 'sex_age_iv'"), com.google.zxing.R.id.scrollView, "field 'sex_age_iv'");
        view = finder.findRequiredView(source, R.id.chat_iv, "field 'chat_iv' and method 'onViewClicked'");
        target.chat_iv = finder.castView(view, R.id.chat_iv, "field 'chat_iv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recuit_dtl_til_tv = finder.castView(finder.findRequiredView(source, R.id.real_big_iv, "field 'recuit_dtl_til_tv'"), R.id.real_big_iv, "field 'recuit_dtl_til_tv'");
        target.desc_dtl_tv = finder.castView(finder.findRequiredView(source, com.google.zxing.R.id.decor_content_parent, "field 'desc_dtl_tv'"), com.google.zxing.R.id.decor_content_parent, "field 'desc_dtl_tv'");
        target.desc_cl = finder.castView(finder.findRequiredView(source, R.id.decode_succeeded, "field 'desc_cl'"), R.id.decode_succeeded, "field 'desc_cl'");
        target.tip_iv = finder.castView(finder.findRequiredView(source, R.id.textView2, "field 'tip_iv'"), R.id.textView2, "field 'tip_iv'");
        target.tip_til_tv = finder.castView(finder.findRequiredView(source, R.id.textView3, "field 'tip_til_tv'"), R.id.textView3, "field 'tip_til_tv'");
        target.tip_con_tv = finder.castView(finder.findRequiredView(source, R.id.textView, "field 'tip_con_tv'"), R.id.textView, "field 'tip_con_tv'");
        target.jubao_iv = finder.castView(finder.findRequiredView(source, R.id.job_educat_cl, "field 'jubao_iv'"), R.id.job_educat_cl, "field 'jubao_iv'");
        target.job_name_tv = finder.castView(finder.findRequiredView(source, R.id.jc_comm_iv, "field 'job_name_tv'"), R.id.jc_comm_iv, "field 'job_name_tv'");
        // back, work_name_tv and jinbi_til_tv are only click targets, so no field is assigned and
        // the description names just the method.
        view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.work_name_tv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.jinbi_til_tv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Only the seventeen fields are nulled. The three field-less views are not touched, and no
     * listener set in bind is removed.
     */
    @Override
    public void unbind(T target) {
        target.coll_iv = null;
        target.user_name_tv = null;
        target.salary_tv = null;
        target.age_tv = null;
        target.experience_tv = null;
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
