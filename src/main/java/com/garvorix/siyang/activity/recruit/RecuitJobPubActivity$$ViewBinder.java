/*
 * Connects the recruitment activity's annotated fields to views in the inflated layout and sends
 * taps on thirteen of them to the activity's single click handler. bind runs through thirty fields
 * in a fixed order. For each field it looks the view up by id under source through the finder,
 * casts it to the field's declared type and stores it on the target. For the clickable ones it
 * also attaches a listener that forwards to onViewClicked. unbind sets all thirty fields back to
 * null, and bind has to run after the layout is set because every lookup is required.
 */
package com.garvorix.siyang.activity.recruit;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;

/**
 * Generic over T so one binder serves RecuitJobPubActivity and any subclass of it; fields are
 * written directly through target, so they must stay non-private in the activity.
 */
public class RecuitJobPubActivity$$ViewBinder<T extends RecuitJobPubActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The third argument to findRequiredView and castView is only the text placed in the exception
     * thrown when an id is absent or the view has another type, so a layout missing any of these
     * ids fails here at binding time rather than later as a null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every view that also takes a click listener, so the listener
        // goes on exactly the view that was just cast and stored.
        View view;
        view = finder.findRequiredView(source, R.id.cancel_tv, "field 'cancel_tv' and method 'onViewClicked'");
        // castView casts to whatever type the assigned field declares, here the activity's
        // TextView, so changing a field's type in the activity changes the cast without any edit
        // here.
        target.cancel_tv = finder.castView(view, R.id.cancel_tv, "field 'cancel_tv'");
        // The debouncing listener ignores further clicks, on this or any other debounced view,
        // until a re-enable it posts to the main thread has run, so a quick double tap calls the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is final so the anonymous listener can capture it; the clicked view is
                // passed on unchanged and onViewClicked tells the controls apart by its id.
                target.onViewClicked(p0);
            }
        });
        // This id comes from the library module's R class, not the app's; the field receiving it
        // is typed ScrollView in the activity.
        target.sv = finder.castView(finder.findRequiredView(source, com.ralnoren.mylibrary.R.id.snackbar_action, "field 'sv'"), com.ralnoren.mylibrary.R.id.snackbar_action, "field 'sv'");
        // The description text names the field and handler, not the id, so a failure on san_iv
        // reports 'sel_iv'.
        view = finder.findRequiredView(source, R.id.san_iv, "field 'sel_iv' and method 'onViewClicked'");
        target.sel_iv = finder.castView(view, R.id.san_iv, "field 'sel_iv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tip_top_tv = finder.castView(finder.findRequiredView(source, com.ralnoren.mylibrary.R.id.text_input_password_toggle, "field 'tip_top_tv'"), com.ralnoren.mylibrary.R.id.text_input_password_toggle, "field 'tip_top_tv'");
        target.recuit_work_et = finder.castView(finder.findRequiredView(source, R.id.recuit_dtl_til_tv, "field 'recuit_work_et'"), R.id.recuit_dtl_til_tv, "field 'recuit_work_et'");
        view = finder.findRequiredView(source, R.id.recuit_del_ib, "field 'recuit_work_cl' and method 'onViewClicked'");
        target.recuit_work_cl = finder.castView(view, R.id.recuit_del_ib, "field 'recuit_work_cl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recuit_exprise_val_tv = finder.castView(finder.findRequiredView(source, R.id.real_num_et, "field 'recuit_exprise_val_tv'"), R.id.real_num_et, "field 'recuit_exprise_val_tv'");
        view = finder.findRequiredView(source, R.id.real_name_et, "field 'recuit_exprise_cl' and method 'onViewClicked'");
        target.recuit_exprise_cl = finder.castView(view, R.id.real_name_et, "field 'recuit_exprise_cl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recuit_educat_val_tv = finder.castView(finder.findRequiredView(source, R.id.real_commit_btn, "field 'recuit_educat_val_tv'"), R.id.real_commit_btn, "field 'recuit_educat_val_tv'");
        view = finder.findRequiredView(source, R.id.real_big_name_tv, "field 'recuit_educat_cl' and method 'onViewClicked'");
        target.recuit_educat_cl = finder.castView(view, R.id.real_big_name_tv, "field 'recuit_educat_cl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recuit_salary_val_tv = finder.castView(finder.findRequiredView(source, R.id.recuit_btn, "field 'recuit_salary_val_tv'"), R.id.recuit_btn, "field 'recuit_salary_val_tv'");
        target.recuit_place_val_tv = finder.castView(finder.findRequiredView(source, R.id.reason_val_tv, "field 'recuit_place_val_tv'"), R.id.reason_val_tv, "field 'recuit_place_val_tv'");
        view = finder.findRequiredView(source, R.id.recording_icon, "field 'recuit_salary_cl' and method 'onViewClicked'");
        target.recuit_salary_cl = finder.castView(view, R.id.recording_icon, "field 'recuit_salary_cl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.reason_cl, "field 'recuit_place_cl' and method 'onViewClicked'");
        target.recuit_place_cl = finder.castView(view, R.id.reason_cl, "field 'recuit_place_cl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Container bound without a listener; the activity only toggles its visibility when
        // switching forms.
        target.recuit_lr = finder.castView(finder.findRequiredView(source, R.id.real_tv, "field 'recuit_lr'"), R.id.real_tv, "field 'recuit_lr'");
        target.job_work_et = finder.castView(finder.findRequiredView(source, R.id.jilu_rv, "field 'job_work_et'"), R.id.jilu_rv, "field 'job_work_et'");
        view = finder.findRequiredView(source, R.id.jilu_del_ib, "field 'job_work_cl' and method 'onViewClicked'");
        target.job_work_cl = finder.castView(view, R.id.jilu_del_ib, "field 'job_work_cl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.job_statu_val_tv = finder.castView(finder.findRequiredView(source, R.id.je_til_tv, "field 'job_statu_val_tv'"), R.id.je_til_tv, "field 'job_statu_val_tv'");
        view = finder.findRequiredView(source, R.id.jc_zhuan_iv, "field 'job_statu_cl' and method 'onViewClicked'");
        target.job_statu_cl = finder.castView(view, R.id.jc_zhuan_iv, "field 'job_statu_cl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.job_exprise_val_tv = finder.castView(finder.findRequiredView(source, R.id.jbgm_til_tv, "field 'job_exprise_val_tv'"), R.id.jbgm_til_tv, "field 'job_exprise_val_tv'");
        view = finder.findRequiredView(source, R.id.iv_user, "field 'job_exprise_cl' and method 'onViewClicked'");
        target.job_exprise_cl = finder.castView(view, R.id.iv_user, "field 'job_exprise_cl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.job_educat_val_tv = finder.castView(finder.findRequiredView(source, R.id.iv_up_dymic, "field 'job_educat_val_tv'"), R.id.iv_up_dymic, "field 'job_educat_val_tv'");
        view = finder.findRequiredView(source, R.id.iv_stall, "field 'job_educat_cl' and method 'onViewClicked'");
        target.job_educat_cl = finder.castView(view, R.id.iv_stall, "field 'job_educat_cl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.job_salary_val_tv = finder.castView(finder.findRequiredView(source, R.id.jc_zan_tv, "field 'job_salary_val_tv'"), R.id.jc_zan_tv, "field 'job_salary_val_tv'");
        view = finder.findRequiredView(source, R.id.jc_player, "field 'job_salary_cl' and method 'onViewClicked'");
        target.job_salary_cl = finder.castView(view, R.id.jc_player, "field 'job_salary_cl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.job_lr = finder.castView(finder.findRequiredView(source, R.id.jbgm_val_tv, "field 'job_lr'"), R.id.jbgm_val_tv, "field 'job_lr'");
        // The description EditText shared by both forms; the activity swaps its hint and reads its
        // text for jobContent.
        target.exprise_bom_val_et = finder.castView(finder.findRequiredView(source, R.id.enterAlwaysCollapsed, "field 'exprise_bom_val_et'"), R.id.enterAlwaysCollapsed, "field 'exprise_bom_val_et'");
        // The publish control; which request a tap sends is decided in the activity from its
        // current form type.
        view = finder.findRequiredView(source, R.id.record, "field 'recuit_pub_btn' and method 'onViewClicked'");
        target.recuit_pub_btn = finder.castView(view, R.id.record, "field 'recuit_pub_btn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recuit_rule_tv = finder.castView(finder.findRequiredView(source, R.id.record_fiter_tv, "field 'recuit_rule_tv'"), R.id.record_fiter_tv, "field 'recuit_rule_tv'");
        target.exprise_bom_til_tv = finder.castView(finder.findRequiredView(source, R.id.enterAlways, "field 'exprise_bom_til_tv'"), R.id.enterAlways, "field 'exprise_bom_til_tv'");
    }

    /**
     * Nulls the fields in the same order bind filled them; activity code that touches any of them
     * after unbind gets null.
     */
    @Override
    public void unbind(T target) {
        target.cancel_tv = null;
        target.sv = null;
        target.sel_iv = null;
        target.tip_top_tv = null;
        target.recuit_work_et = null;
        target.recuit_work_cl = null;
        target.recuit_exprise_val_tv = null;
        target.recuit_exprise_cl = null;
        target.recuit_educat_val_tv = null;
        target.recuit_educat_cl = null;
        target.recuit_salary_val_tv = null;
        target.recuit_place_val_tv = null;
        target.recuit_salary_cl = null;
        target.recuit_place_cl = null;
        target.recuit_lr = null;
        target.job_work_et = null;
        target.job_work_cl = null;
        target.job_statu_val_tv = null;
        target.job_statu_cl = null;
        target.job_exprise_val_tv = null;
        target.job_exprise_cl = null;
        target.job_educat_val_tv = null;
        target.job_educat_cl = null;
        target.job_salary_val_tv = null;
        target.job_salary_cl = null;
        target.job_lr = null;
        target.exprise_bom_val_et = null;
        target.recuit_pub_btn = null;
        target.recuit_rule_tv = null;
        target.exprise_bom_til_tv = null;
    }
}
