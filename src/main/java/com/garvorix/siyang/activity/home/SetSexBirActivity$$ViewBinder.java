/*
 * Connects the views of SetSexBirActivity's layout to its fields and its click handler. bind looks
 * up each required view by id in source and casts it into the matching field of target. Six of the
 * views also get a DebouncingOnClickListener that forwards to target.onViewClicked. unbind clears
 * the ten view fields again.
 */
package com.garvorix.siyang.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;

/**
 * The bound T lets bind write the package-private view fields of SetSexBirActivity, or of a
 * subclass, directly.
 */
public class SetSexBirActivity$$ViewBinder<T extends SetSexBirActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for every lookup; each listener captures the final target, not view, so
        // reassigning view later does not change what earlier listeners call.
        View view;
        // findRequiredView throws when the id is not found in source; the description string names
        // the field and method for that error message.
        view = finder.findRequiredView(source, R.id.outmost_container, "field 'phot_iv' and method 'onViewClicked'");
        target.phot_iv = finder.castView(view, R.id.outmost_container, "field 'phot_iv'");
        // The debouncing listener ignores repeat clicks that arrive in quick succession, so a
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every handler calls the same method; onViewClicked tells the views apart by view
                // id.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mtrl_child_content_container, "field 'name_et'");
        target.name_et = finder.castView(view, R.id.mtrl_child_content_container, "field 'name_et'");
        view = finder.findRequiredView(source, R.id.search_bar, "field 'sex_nan_iv' and method 'onViewClicked'");
        target.sex_nan_iv = finder.castView(view, R.id.search_bar, "field 'sex_nan_iv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.search_badge, "field 'sex_lv_iv' and method 'onViewClicked'");
        target.sex_lv_iv = finder.castView(view, R.id.search_badge, "field 'sex_lv_iv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.my_nav_til_tv, "field 'next_btn' and method 'onViewClicked'");
        target.next_btn = finder.castView(view, R.id.my_nav_til_tv, "field 'next_btn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.swipe, "field 'til_birth_tv' and method 'onViewClicked'");
        target.til_birth_tv = finder.castView(view, R.id.swipe, "field 'til_birth_tv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // birth_cl and the three wheels get no click listener; the wheels report selection through
        // their own listeners, which initWheel sets.
        view = finder.findRequiredView(source, R.id.birth_cl, "field 'birth_cl'");
        target.birth_cl = finder.castView(view, R.id.birth_cl, "field 'birth_cl'");
        view = finder.findRequiredView(source, R.id.video_play_view, "field 'wv_year'");
        target.wv_year = finder.castView(view, R.id.video_play_view, "field 'wv_year'");
        view = finder.findRequiredView(source, R.id.video_play_btn, "field 'wv_month'");
        target.wv_month = finder.castView(view, R.id.video_play_btn, "field 'wv_month'");
        view = finder.findRequiredView(source, R.id.video_play, "field 'wv_day'");
        target.wv_day = finder.castView(view, R.id.video_play, "field 'wv_day'");
        // back is looked up only to attach the click handler; it has no field, so unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls each field that bind set, so the activity stops holding its views; the click listeners
     * stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.phot_iv = null;
        target.name_et = null;
        target.sex_nan_iv = null;
        target.sex_lv_iv = null;
        target.next_btn = null;
        target.til_birth_tv = null;
        target.birth_cl = null;
        target.wv_year = null;
        target.wv_month = null;
        target.wv_day = null;
    }
}
