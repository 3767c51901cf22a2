/*
 * Connects LocSamDisActivity's annotated fields to their views. bind finds each required view in
 * the source, casts it and stores it on the target, and it routes clicks on back to onViewClicked
 * through a listener that filters quick repeat clicks. unbind sets all four fields back to null.
 */
package com.garvorix.siyang.activity.home.location;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;

public class LocSamDisActivity$$ViewBinder<T extends LocSamDisActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onViewClicked(view);
                    }
                });
        // Each lookup fails, with the quoted description in its message, when the layout lacks the
        // id, so the layout must contain all four ids.
        target.user_rv = finder.castView(finder.findRequiredView(source, R.id.volume_progressbar, "field 'user_rv'"), R.id.volume_progressbar, "field 'user_rv'");
        target.user_zanwu_cl = finder.castView(finder.findRequiredView(source, R.id.wallet_rv, "field 'user_zanwu_cl'"), R.id.wallet_rv, "field 'user_zanwu_cl'");
        target.srl = finder.castView(finder.findRequiredView(source, R.id.shou_til_tv, "field 'srl'"), R.id.shou_til_tv, "field 'srl'");
    }

    @Override
    public void unbind(T target) {
        target.back = null;
        target.user_rv = null;
        target.user_zanwu_cl = null;
        target.srl = null;
    }
}
