/*
 * Looks up each view that the activity's bound fields need in the given source, casts it to the
 * field's type and stores it on the target. It also attaches a click listener to the back and
 * share buttons that forwards to onViewClicked. bind must run before the activity touches any of
 * these fields, and unbind clears all six references afterward. The quoted description names the
 * field in the error raised when an id is absent from the layout.
 */
package com.garvorix.siyang.activity.home.shop;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garvorix.suining.R;

public class GuidWebActivity$$ViewBinder<T extends GuidWebActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.switch_camera, "field 'til_cl'");
        target.til_cl = finder.castView(view, R.id.switch_camera, "field 'til_cl'");
        view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = finder.castView(view, R.id.back, "field 'back'");
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // being handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.textinput_error, "field 'title'");
        target.title = finder.castView(view, R.id.textinput_error, "field 'title'");
        view = finder.findRequiredView(source, R.id.ver_cl, "field 'webView'");
        target.webView = finder.castView(view, R.id.ver_cl, "field 'webView'");
        view = finder.findRequiredView(source, R.id.vd_up_cl, "field 'web_pro'");
        target.web_pro = finder.castView(view, R.id.vd_up_cl, "field 'web_pro'");
        // The share button goes to the same onViewClicked as back; that method tells them apart by
        // view id.
        view = finder.findRequiredView(source, R.id.search_button, "field 'share_ib' and method 'onViewClicked'");
        target.share_ib = finder.castView(view, R.id.search_button, "field 'share_ib'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the field references are cleared here; the click listeners set in bind stay on the
     * views.
     */
    @Override
    public void unbind(T target) {
        target.til_cl = null;
        target.back = null;
        target.title = null;
        target.webView = null;
        target.web_pro = null;
        target.share_ib = null;
    }
}
