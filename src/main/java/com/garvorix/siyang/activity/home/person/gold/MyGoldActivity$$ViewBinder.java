/*
 * Connects MyGoldActivity's annotated fields to the views in its layout and forwards clicks to its
 * onClickedView. bind finds each required view by id, casts it to the field's type and stores it.
 * Four of these views also get a debouncing click listener, so a quick double tap gives one call:
 * the back button, the link text, the record row and the exchange row. The count text, the balance
 * block, the gold image and the record text are only stored. unbind nulls all eight fields, so the
 * activity no longer holds its views.
 */
package com.garvorix.siyang.activity.home.person.gold;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;

public class MyGoldActivity$$ViewBinder<T extends MyGoldActivity> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView stops binding with the given description when this id is absent from
        // the layout, so no field is left null.
        view = finder.findRequiredView(source, R.id.img_dtl_zan_iv, "field 'ivBack' and method 'onClickedView'");
        target.ivBack = finder.castView(view, R.id.img_dtl_zan_iv, "field 'ivBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.onClickedView(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.transition_layout_save, "field 'tvGetGold' and method 'onClickedView'");
        target.tvGetGold = finder.castView(view, R.id.transition_layout_save, "field 'tvGetGold'");
        // Every listener calls the same onClickedView, which tells the four views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.onClickedView(p0);
            }
        });

        target.tvCount = finder.castView(finder.findRequiredView(source, R.id.town_cl, "field 'tvCount'"), R.id.town_cl, "field 'tvCount'");

        target.llYue = finder.castView(finder.findRequiredView(source, R.id.ll_bill, "field 'llYue'"), R.id.ll_bill, "field 'llYue'");

        target.ivGetGold = finder.castView(finder.findRequiredView(source, R.id.ivAvatar, "field 'ivGetGold'"), R.id.ivAvatar, "field 'ivGetGold'");

        target.tvRecord = finder.castView(finder.findRequiredView(source, R.id.tv_chat_nun, "field 'tvRecord'"), R.id.tv_chat_nun, "field 'tvRecord'");

        view = finder.findRequiredView(source, R.id.ralnoren_num_tv, "field 'llRecord' and method 'onClickedView'");
        target.llRecord = finder.castView(view, R.id.ralnoren_num_tv, "field 'llRecord'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.onClickedView(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.line3, "field 'llDh' and method 'onClickedView'");
        target.llDh = finder.castView(view, R.id.line3, "field 'llDh'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {

                target.onClickedView(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.tvGetGold = null;
        target.tvCount = null;
        target.llYue = null;
        target.ivGetGold = null;
        target.tvRecord = null;
        target.llRecord = null;
        target.llDh = null;
    }
}
