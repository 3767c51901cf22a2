/*
 * Connects LocRankListActivity's annotated fields to their views. bind looks up each required view
 * in the source, casts it to the field's type and stores it on the target. It also routes clicks
 * on back to the target's onViewClicked through a listener that filters quick repeat clicks.
 * unbind sets the same six fields back to null, so the target must not touch them afterwards.
 */
package com.garvorix.siyang.activity.home.location;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;

public class LocRankListActivity$$ViewBinder<T extends LocRankListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description in its message when the layout lacks
        // this id, so every id looked up here must exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onViewClicked(view);
                    }
                });
        target.rank_rv = finder.castView(finder.findRequiredView(source, R.id.volume_progressbar, "field 'rank_rv'"), R.id.volume_progressbar, "field 'rank_rv'");
        target.srl = finder.castView(finder.findRequiredView(source, R.id.shou_til_tv, "field 'srl'"), R.id.shou_til_tv, "field 'srl'");
        target.rank_zanwu_iv = finder.castView(finder.findRequiredView(source, R.id.wave_iv, "field 'rank_zanwu_iv'"), R.id.wave_iv, "field 'rank_zanwu_iv'");
        target.rank_zanwu_cl = finder.castView(finder.findRequiredView(source, R.id.wallet_rv, "field 'rank_zanwu_cl'"), R.id.wallet_rv, "field 'rank_zanwu_cl'");
        // This id is taken from the zxing library's R class, not the app's, so the layout's view
        // must carry that id.
        target.rank_iv = finder.castView(finder.findRequiredView(source, com.google.zxing.R.id.progress_circular, "field 'rank_iv'"), com.google.zxing.R.id.progress_circular, "field 'rank_iv'");
    }

    @Override
    public void unbind(T target) {
        target.back = null;
        target.rank_rv = null;
        target.srl = null;
        target.rank_zanwu_iv = null;
        target.rank_zanwu_cl = null;
        target.rank_iv = null;
    }
}
