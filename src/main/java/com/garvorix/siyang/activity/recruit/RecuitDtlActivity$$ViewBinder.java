/*
 * Connects the detail activity's view fields and click handling to its inflated layout. bind looks
 * up each required view in the source by resource id, casts it to the field's declared type and
 * stores it on the target. It also attaches debouncing click listeners that all forward to the
 * target's single onViewClicked handler, and unbind clears the stored references. bind must run
 * after the layout is set on the source, because findRequiredView throws when an id is absent.
 * Five views get listeners; two of them are also kept as fields.
 */
package com.garvorix.siyang.activity.recruit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;

public class RecuitDtlActivity$$ViewBinder<T extends RecuitDtlActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup passes a description string that ButterKnife only uses to build the error
     * message when the view is missing, so a wrong id fails here with the named field rather than
     * later with a null pointer.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each view that needs a listener, so the same found view both fills the field
        // and receives the click listener.
        View view;
        view = finder.findRequiredView(source, R.id.coll_iv, "field 'coll_iv' and method 'onViewClicked'");
        target.coll_iv = finder.castView(view, R.id.coll_iv, "field 'coll_iv'");
        // DebouncingOnClickListener ignores further clicks until its re-enable callback runs on
        // the main thread, so a fast double tap on the favorite button reaches onViewClicked once
        // instead of sending two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that only need a field, not a listener, are found and cast in a single expression;
        // castView throws if the view is not of the field's declared type.
        target.recuit_til_tv = finder.castView(finder.findRequiredView(source, R.id.recuit_cl, "field 'recuit_til_tv'"), R.id.recuit_cl, "field 'recuit_til_tv'");
        target.salary_tv = finder.castView(finder.findRequiredView(source, R.id.report_case_til_tv, "field 'salary_tv'"), R.id.report_case_til_tv, "field 'salary_tv'");
        target.exprise_tv = finder.castView(finder.findRequiredView(source, R.id.eudcation_tv, "field 'exprise_tv'"), R.id.eudcation_tv, "field 'exprise_tv'");
        target.eudcation_tv = finder.castView(finder.findRequiredView(source, R.id.emojy_cl, "field 'eudcation_tv'"), R.id.emojy_cl, "field 'eudcation_tv'");
        target.city_tv = finder.castView(finder.findRequiredView(source, R.id.city_tv, "field 'city_tv'"), R.id.city_tv, "field 'city_tv'");
        target.pho_iv = finder.castView(finder.findRequiredView(source, R.id.order_tv, "field 'pho_iv'"), R.id.order_tv, "field 'pho_iv'");
        target.name_tv = finder.castView(finder.findRequiredView(source, R.id.multi_mode, "field 'name_tv'"), R.id.multi_mode, "field 'name_tv'");
        target.sex_age_iv = finder.castView(finder.findRequiredView(source, com.google.zxing.R.id.scrollView, "field 'sex_age_iv'"), com.google.zxing.R.id.scrollView, "field 'sex_age_iv'");
        target.user_city_tv = finder.castView(finder.findRequiredView(source, R.id.tv_goods_num, "field 'user_city_tv'"), R.id.tv_goods_num, "field 'user_city_tv'");
        view = finder.findRequiredView(source, R.id.chat_iv, "field 'chat_iv' and method 'onViewClicked'");
        target.chat_iv = finder.castView(view, R.id.chat_iv, "field 'chat_iv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recuit_dtl_til_tv = finder.castView(finder.findRequiredView(source, R.id.real_big_iv, "field 'recuit_dtl_til_tv'"), R.id.real_big_iv, "field 'recuit_dtl_til_tv'");
        target.desc_dtl_tv = finder.castView(finder.findRequiredView(source, com.google.zxing.R.id.decor_content_parent, "field 'desc_dtl_tv'"), com.google.zxing.R.id.decor_content_parent, "field 'desc_dtl_tv'");
        target.desc_cl = finder.castView(finder.findRequiredView(source, R.id.decode_succeeded, "field 'desc_cl'"), R.id.decode_succeeded, "field 'desc_cl'");
        target.tip_iv = finder.castView(finder.findRequiredView(source, R.id.textView2, "field 'tip_iv'"), R.id.textView2, "field 'tip_iv'");
        target.tip_til_tv = finder.castView(finder.findRequiredView(source, R.id.textView3, "field 'tip_til_tv'"), R.id.textView3, "field 'tip_til_tv'");
        target.tip_con_tv = finder.castView(finder.findRequiredView(source, R.id.textView, "field 'tip_con_tv'"), R.id.textView, "field 'tip_con_tv'");
        target.jubao_iv = finder.castView(finder.findRequiredView(source, R.id.job_educat_cl, "field 'jubao_iv'"), R.id.job_educat_cl, "field 'jubao_iv'");
        // The back, work_name_tv and jinbi_til_tv views are looked up only to attach listeners, so
        // no field holds them and unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.work_name_tv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.jinbi_til_tv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls each of the eighteen fields assigned in bind, leaving the listeners on the views;
     * after this any activity code that runs later, such as a late network callback, must not use
     * these fields.
     */
    @Override
    public void unbind(T target) {
        target.coll_iv = null;
        target.recuit_til_tv = null;
        target.salary_tv = null;
        target.exprise_tv = null;
        target.eudcation_tv = null;
        target.city_tv = null;
        target.pho_iv = null;
        target.name_tv = null;
        target.sex_age_iv = null;
        target.user_city_tv = null;
        target.chat_iv = null;
        target.recuit_dtl_til_tv = null;
        target.desc_dtl_tv = null;
        target.desc_cl = null;
        target.tip_iv = null;
        target.tip_til_tv = null;
        target.tip_con_tv = null;
        target.jubao_iv = null;
    }
}
