/*
 * Connects a MyCouponActivity to its inflated views: bind looks up each required view by id, casts
 * it into the matching activity field and, for the back button and the expired text, installs a
 * click listener that forwards to onViewClicked. unbind sets the same six fields back to null, so
 * it belongs after bind once the views are no longer needed.
 */
package com.garvorix.siyang.activity.home.person.coupon;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCouponActivity$$ViewBinder<T extends com.garvorix.siyang.activity.home.person.coupon.MyCouponActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description instead of returning null when the id
        // is missing from the layout, so every field set in bind is non-null afterwards.
        view = finder.findRequiredView(source, R.id.img_dtl_zan_iv, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.img_dtl_zan_iv, "field 'ivBack'");
        // The debouncing listener drops taps that arrive in quick succession after an accepted
        // one, so a double tap does not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // This id comes from the library module's R class rather than the app's, matching the
        // @Bind on title.
        target.title = finder.castView(finder.findRequiredView(source, com.ralnoren.mylibrary.R.id.textinput_error, "field 'title'"), com.ralnoren.mylibrary.R.id.textinput_error, "field 'title'");
        view = finder.findRequiredView(source, R.id.tv_collect, "field 'tvExpired' and method 'onViewClicked'");
        target.tvExpired = finder.castView(view, R.id.tv_collect, "field 'tvExpired'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tilCl = finder.castView(finder.findRequiredView(source, R.id.switch_camera, "field 'tilCl'"), R.id.switch_camera, "field 'tilCl'");
        target.rvKaquan = finder.castView(finder.findRequiredView(source, R.id.replay_cl, "field 'rvKaquan'"), R.id.replay_cl, "field 'rvKaquan'");
        target.smartRefresh = finder.castView(finder.findRequiredView(source, R.id.shenhe_stu_tv, "field 'smartRefresh'"), R.id.shenhe_stu_tv, "field 'smartRefresh'");
    }

    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.title = null;
        target.tvExpired = null;
        target.tilCl = null;
        target.rvKaquan = null;
        target.smartRefresh = null;
    }
}
