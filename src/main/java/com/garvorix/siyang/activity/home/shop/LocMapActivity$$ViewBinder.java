/*
 * Binds the map view, distance text and two layout containers of LocMapActivity from the source
 * and wires the back button and ll_gold to onViewClicked. Views that exist only to be clicked get
 * a listener but no field, so unbind has just four references to clear.
 */
package com.garvorix.siyang.activity.home.shop;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps2d.MapView;
import com.garvorix.suining.R;

public class LocMapActivity$$ViewBinder<T extends LocMapActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.loc_pro_pho_iv, "field 'map_v'");
        target.map_v = finder.castView(view, R.id.loc_pro_pho_iv, "field 'map_v'");
        view = finder.findRequiredView(source, R.id.dialog_sure_btn, "field 'dist_tv'");
        target.dist_tv = finder.castView(view, R.id.dialog_sure_btn, "field 'dist_tv'");
        view = finder.findRequiredView(source, R.id.bom_cl, "field 'bom_cl'");
        target.bom_cl = finder.castView(view, R.id.bom_cl, "field 'bom_cl'");
        view = finder.findRequiredView(source, R.id.switch_camera, "field 'til_cl'");
        target.til_cl = finder.castView(view, R.id.switch_camera, "field 'til_cl'");
        // Back has no field on the target; only its click listener is attached.
        view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Tapping ll_gold reaches onViewClicked, which opens the map-app picker.
        view = finder.findRequiredView(source, R.id.ll_gold, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Listeners set on back and ll_gold are not removed here, only the field references.
     */
    @Override
    public void unbind(T target) {
        target.map_v = null;
        target.dist_tv = null;
        target.bom_cl = null;
        target.til_cl = null;
    }
}
