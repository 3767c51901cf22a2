/*
 * Connects the withdrawal screen's views to its activity through ButterKnife. bind looks up each
 * view by resource id in the source and casts it into the matching target field. For five ids it
 * also installs a click listener that forwards to target.onViewClicked, which branches on the view
 * id. unbind clears the ten view fields so the activity stops holding them, while the click
 * listeners stay attached to the views.
 */
package com.garvorix.siyang.activity.home.person;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;

public class TixianActivity$$ViewBinder<T extends TixianActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each findRequiredView fails with its description
        // text if the id is missing from the layout, so removing any of these ids from the layout
        // breaks binding for the whole screen.
        View view;
        view = finder.findRequiredView(source, R.id.back_tv, "field 'back_tv' and method 'onViewClicked'");
        target.back_tv = finder.castView(view, R.id.back_tv, "field 'back_tv'");
        // The debouncing listener ignores a second click that arrives before clicks are re-enabled
        // on the main thread, so a double tap on back reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Field names and id names differ here and below. The pairing written in each lookup
        // decides which view lands in which field, and it has to match the @Bind annotations in
        // the activity.
        view = finder.findRequiredView(source, R.id.win_tv, "field 'zffs_iv'");
        target.zffs_iv = finder.castView(view, R.id.win_tv, "field 'zffs_iv'");
        view = finder.findRequiredView(source, R.id.withText, "field 'zffs_tv'");
        target.zffs_tv = finder.castView(view, R.id.withText, "field 'zffs_tv'");
        view = finder.findRequiredView(source, R.id.wjmm_tv, "field 'zh_til_tv'");
        target.zh_til_tv = finder.castView(view, R.id.wjmm_tv, "field 'zh_til_tv'");
        view = finder.findRequiredView(source, R.id.wljL_lr, "field 'zh_val_et'");
        target.zh_val_et = finder.castView(view, R.id.wljL_lr, "field 'zh_val_et'");
        view = finder.findRequiredView(source, R.id.mtrl_child_content_container, "field 'name_et'");
        target.name_et = finder.castView(view, R.id.mtrl_child_content_container, "field 'name_et'");
        view = finder.findRequiredView(source, R.id.price_til_tv, "field 'qian_til_tv'");
        target.qian_til_tv = finder.castView(view, R.id.price_til_tv, "field 'qian_til_tv'");
        view = finder.findRequiredView(source, R.id.preview, "field 'qian_et'");
        target.qian_et = finder.castView(view, R.id.preview, "field 'qian_et'");
        view = finder.findRequiredView(source, R.id.conven_dymic_rv, "field 'count_tv' and method 'onViewClicked'");
        target.count_tv = finder.castView(view, R.id.conven_dymic_rv, "field 'count_tv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.video_time_tv, "field 'wye_til'");
        target.wye_til = finder.castView(view, R.id.video_time_tv, "field 'wye_til'");
        // options1, preload_iv and comit_tv are bound only for clicks and have no field, so unbind
        // has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.options1, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.preload_iv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.comit_tv, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the ten fields assigned in bind; any field added to bind has to be cleared
        // here as well.
        target.back_tv = null;
        target.zffs_iv = null;
        target.zffs_tv = null;
        target.zh_til_tv = null;
        target.zh_val_et = null;
        target.name_et = null;
        target.qian_til_tv = null;
        target.qian_et = null;
        target.count_tv = null;
        target.wye_til = null;
    }
}
