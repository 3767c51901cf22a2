/*
 * Connects GetGoldRecordActivity's annotated fields to the views in its layout and sends clicks to
 * its onClickedView. bind finds each required view by id, casts it to the field's type and stores
 * it on the target. The back button and the year-month row also get a debouncing click listener.
 * The date text, the calendar icon and the calendar view are only stored. unbind clears every
 * field that bind set.
 */
package com.garvorix.siyang.activity.home.person.gold;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;

public class GetGoldRecordActivity$$ViewBinder<T extends GetGoldRecordActivity> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView stops binding with the given description when the layout lacks this id,
        // so a missing view shows up at bind time and never as a later null field.
        view = finder.findRequiredView(source, R.id.img_dtl_zan_iv, "field 'ivBack' and method 'onClickedView'");
        target.ivBack = finder.castView(view, R.id.img_dtl_zan_iv, "field 'ivBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.onClickedView(p0);
            }
        });

        target.tvDate = finder.castView(finder.findRequiredView(source, R.id.town_dtl_iv, "field 'tvDate'"), R.id.town_dtl_iv, "field 'tvDate'");

        target.ivCal = finder.castView(finder.findRequiredView(source, R.id.info, "field 'ivCal'"), R.id.info, "field 'ivCal'");

        view = finder.findRequiredView(source, R.id.recuit_rule_tv, "field 'rlTool' and method 'onClickedView'");
        target.rlTool = finder.castView(view, R.id.recuit_rule_tv, "field 'rlTool'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.onClickedView(p0);
            }
        });
        target.calendarView = finder.castView(finder.findRequiredView(source, R.id.calendarView, "field 'calendarView'"), R.id.calendarView, "field 'calendarView'");
    }

    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.tvDate = null;
        target.ivCal = null;
        target.rlTool = null;
        target.calendarView = null;
    }
}
