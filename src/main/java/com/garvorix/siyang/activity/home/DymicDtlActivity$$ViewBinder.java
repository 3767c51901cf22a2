/*
 * Connects the view fields of a DymicDtlActivity to views found by resource id, and later drops
 * those references. bind takes a ButterKnife Finder and a source object. It looks up forty
 * required views one after another, casts each one to the type of its field, and stores it on the
 * target. unbind sets each of those same forty fields back to null. Neither method keeps state of
 * its own, so everything lives in the target's fields. bind must run before any of these fields is
 * read, and after unbind the fields stay null until bind runs again.
 */
package com.garvorix.siyang.activity.home;

import android.view.View;

import butterknife.ButterKnife;

import com.garvorix.suining.R;

/**
 * The type bound lets this binder serve DymicDtlActivity or any subclass of it. Because it writes
 * target.field directly, each of these fields must be accessible from this package rather than
 * private.
 */
public class DymicDtlActivity$$ViewBinder<T extends DymicDtlActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object the finder searches for each id, and the finder decides how a lookup is
     * done within it. Fields are filled strictly in the order the pairs below appear.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each pair of lines finds a view and then casts and
        // stores it, so the local only matters until the next findRequiredView call.
        View view;
        // findRequiredView fails with an exception carrying the quoted description when source has
        // no view with this id. For example, if mange_tv is absent, bind stops here and none of
        // the forty fields is written.
        view = finder.findRequiredView(source, R.id.mange_tv, "field 'most_cl'");
        // castView returns the view typed as the field through its generic return. If the view's
        // class does not fit the field, the error names field 'most_cl' rather than surfacing as a
        // bare cast failure somewhere later.
        target.most_cl = finder.castView(view, R.id.mange_tv, "field 'most_cl'");
        // This id comes from the R class of com.ralnoren.mylibrary, not the app's R. It is still
        // searched for in the same source, so that view must be present there too.
        view = finder.findRequiredView(source, com.ralnoren.mylibrary.R.id.parent, "field 'player_cl'");
        target.player_cl = finder.castView(view, com.ralnoren.mylibrary.R.id.parent, "field 'player_cl'");
        // Each field receives the view whose id appears in its own pair. Here dymic_dtl_jc_player
        // gets the view with id dymic_dtl_item_content.
        view = finder.findRequiredView(source, R.id.dymic_dtl_item_content, "field 'dymic_dtl_jc_player'");
        target.dymic_dtl_jc_player = finder.castView(view, R.id.dymic_dtl_item_content, "field 'dymic_dtl_jc_player'");
        view = finder.findRequiredView(source, R.id.dymic_dtl_back, "field 'dymic_dtl_item_cl'");
        target.dymic_dtl_item_cl = finder.castView(view, R.id.dymic_dtl_back, "field 'dymic_dtl_item_cl'");
        view = finder.findRequiredView(source, R.id.dymic_dtl_item_more, "field 'dymic_dtl_photo_iv'");
        target.dymic_dtl_photo_iv = finder.castView(view, R.id.dymic_dtl_item_more, "field 'dymic_dtl_photo_iv'");
        view = finder.findRequiredView(source, R.id.dymic_dtl_item_photo_iv, "field 'dymic_dtl_pro_iv'");
        target.dymic_dtl_pro_iv = finder.castView(view, R.id.dymic_dtl_item_photo_iv, "field 'dymic_dtl_pro_iv'");
        view = finder.findRequiredView(source, R.id.dymic_dtl_item_til_tv, "field 'dymic_dtl_til_tv'");
        target.dymic_dtl_til_tv = finder.castView(view, R.id.dymic_dtl_item_til_tv, "field 'dymic_dtl_til_tv'");
        view = finder.findRequiredView(source, R.id.dymic_dtl_item_time_tv, "field 'dymic_dtl_time_tv'");
        target.dymic_dtl_time_tv = finder.castView(view, R.id.dymic_dtl_item_time_tv, "field 'dymic_dtl_time_tv'");
        // dymic_dtl_area_tv is filled from the view with id dtl_sv. The field named dtl_sv is
        // filled separately further down, from the view with id dtl_comm_count.
        view = finder.findRequiredView(source, R.id.dtl_sv, "field 'dymic_dtl_area_tv'");
        target.dymic_dtl_area_tv = finder.castView(view, R.id.dtl_sv, "field 'dymic_dtl_area_tv'");
        view = finder.findRequiredView(source, R.id.duration_image_tip, "field 'dymic_dtl_city_tv'");
        target.dymic_dtl_city_tv = finder.castView(view, R.id.duration_image_tip, "field 'dymic_dtl_city_tv'");
        view = finder.findRequiredView(source, R.id.dymic_cl, "field 'dymic_dtl_distance_tv'");
        target.dymic_dtl_distance_tv = finder.castView(view, R.id.dymic_cl, "field 'dymic_dtl_distance_tv'");
        view = finder.findRequiredView(source, R.id.dymic_dtl_area_tv, "field 'dymic_dtl_follow_btn'");
        target.dymic_dtl_follow_btn = finder.castView(view, R.id.dymic_dtl_area_tv, "field 'dymic_dtl_follow_btn'");
        view = finder.findRequiredView(source, R.id.dymic_dtl_item_pro_iv, "field 'dymic_dtl_rv'");
        target.dymic_dtl_rv = finder.castView(view, R.id.dymic_dtl_item_pro_iv, "field 'dymic_dtl_rv'");
        // A failure at any lookup leaves every field assigned above it already holding its view,
        // while the fields below keep whatever they held before bind was called.
        view = finder.findRequiredView(source, R.id.dymic_city_cl, "field 'dymic_dtl_comm_et'");
        target.dymic_dtl_comm_et = finder.castView(view, R.id.dymic_city_cl, "field 'dymic_dtl_comm_et'");
        view = finder.findRequiredView(source, R.id.dymic_dtl_photo_iv, "field 'dymic_dtl_zhuan_iv'");
        target.dymic_dtl_zhuan_iv = finder.castView(view, R.id.dymic_dtl_photo_iv, "field 'dymic_dtl_zhuan_iv'");
        view = finder.findRequiredView(source, R.id.dtl_comm_tv, "field 'dtl_zhuan_tv'");
        target.dtl_zhuan_tv = finder.castView(view, R.id.dtl_comm_tv, "field 'dtl_zhuan_tv'");
        view = finder.findRequiredView(source, R.id.dymic_city_iv, "field 'dymic_dtl_comm_iv'");
        target.dymic_dtl_comm_iv = finder.castView(view, R.id.dymic_city_iv, "field 'dymic_dtl_comm_iv'");
        view = finder.findRequiredView(source, R.id.down_tv, "field 'dtl_comm_tv'");
        target.dtl_comm_tv = finder.castView(view, R.id.down_tv, "field 'dtl_comm_tv'");
        view = finder.findRequiredView(source, R.id.dymic_dtl_more_iv, "field 'dymic_dtl_zan_iv'");
        target.dymic_dtl_zan_iv = finder.castView(view, R.id.dymic_dtl_more_iv, "field 'dymic_dtl_zan_iv'");
        view = finder.findRequiredView(source, R.id.dtl_comm_rv, "field 'dtl_zan_tv'");
        target.dtl_zan_tv = finder.castView(view, R.id.dtl_comm_rv, "field 'dtl_zan_tv'");
        view = finder.findRequiredView(source, R.id.dist_tv, "field 'dtl_age_sex_tv'");
        target.dtl_age_sex_tv = finder.castView(view, R.id.dist_tv, "field 'dtl_age_sex_tv'");
        view = finder.findRequiredView(source, R.id.comm_zanwu_cl, "field 'comm_zanwu_cl'");
        target.comm_zanwu_cl = finder.castView(view, R.id.comm_zanwu_cl, "field 'comm_zanwu_cl'");
        view = finder.findRequiredView(source, R.id.dtl_comm_count, "field 'dtl_sv'");
        target.dtl_sv = finder.castView(view, R.id.dtl_comm_count, "field 'dtl_sv'");
        view = finder.findRequiredView(source, R.id.switch_camera, "field 'til_cl'");
        target.til_cl = finder.castView(view, R.id.switch_camera, "field 'til_cl'");
        view = finder.findRequiredView(source, R.id.dtl_zan_tv, "field 'back'");
        target.back = finder.castView(view, R.id.dtl_zan_tv, "field 'back'");
        // The second id taken from the library's R class. The field title is filled from the view
        // with id textinput_error.
        view = finder.findRequiredView(source, com.ralnoren.mylibrary.R.id.textinput_error, "field 'title'");
        target.title = finder.castView(view, com.ralnoren.mylibrary.R.id.textinput_error, "field 'title'");
        view = finder.findRequiredView(source, R.id.dtl_bom_comm_cl, "field 'more_iv'");
        target.more_iv = finder.castView(view, R.id.dtl_bom_comm_cl, "field 'more_iv'");
        view = finder.findRequiredView(source, R.id.distance_tv, "field 'dtl_bom_comm_cl'");
        target.dtl_bom_comm_cl = finder.castView(view, R.id.distance_tv, "field 'dtl_bom_comm_cl'");
        // The last twelve lookups fill the video_ fields from ids in the tv_ group. They run after
        // all the others, so a missing id here leaves the earlier twenty-eight fields already set.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'video_dymic_dtl_item_cl'");
        target.video_dymic_dtl_item_cl = finder.castView(view, R.id.tv_title, "field 'video_dymic_dtl_item_cl'");
        view = finder.findRequiredView(source, R.id.tv_tk_name, "field 'video_dymic_dtl_photo_iv'");
        target.video_dymic_dtl_photo_iv = finder.castView(view, R.id.tv_tk_name, "field 'video_dymic_dtl_photo_iv'");
        view = finder.findRequiredView(source, R.id.tv_up_dymic, "field 'video_dymic_dtl_pro_iv'");
        target.video_dymic_dtl_pro_iv = finder.castView(view, R.id.tv_up_dymic, "field 'video_dymic_dtl_pro_iv'");
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'video_dymic_dtl_til_tv'");
        target.video_dymic_dtl_til_tv = finder.castView(view, R.id.tv_user_name, "field 'video_dymic_dtl_til_tv'");
        view = finder.findRequiredView(source, R.id.tv_search, "field 'video_dtl_age_sex_tv'");
        target.video_dtl_age_sex_tv = finder.castView(view, R.id.tv_search, "field 'video_dtl_age_sex_tv'");
        view = finder.findRequiredView(source, R.id.tv_volume, "field 'video_dymic_dtl_time_tv'");
        target.video_dymic_dtl_time_tv = finder.castView(view, R.id.tv_volume, "field 'video_dymic_dtl_time_tv'");
        view = finder.findRequiredView(source, R.id.tv_shixaio, "field 'video_dymic_dtl_area_tv'");
        target.video_dymic_dtl_area_tv = finder.castView(view, R.id.tv_shixaio, "field 'video_dymic_dtl_area_tv'");
        view = finder.findRequiredView(source, R.id.tv_switch_date, "field 'video_dymic_dtl_city_tv'");
        target.video_dymic_dtl_city_tv = finder.castView(view, R.id.tv_switch_date, "field 'video_dymic_dtl_city_tv'");
        view = finder.findRequiredView(source, R.id.tv_task, "field 'video_dymic_dtl_distance_tv'");
        target.video_dymic_dtl_distance_tv = finder.castView(view, R.id.tv_task, "field 'video_dymic_dtl_distance_tv'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'video_dymic_dtl_follow_btn'");
        target.video_dymic_dtl_follow_btn = finder.castView(view, R.id.tv_time, "field 'video_dymic_dtl_follow_btn'");
        view = finder.findRequiredView(source, R.id.tv_stall_name, "field 'video_dymic_dtl_back'");
        target.video_dymic_dtl_back = finder.castView(view, R.id.tv_stall_name, "field 'video_dymic_dtl_back'");
        view = finder.findRequiredView(source, R.id.tv_sell, "field 'video_dtl_more_iv'");
        // Reaching the end of bind means the lookup and cast both succeeded for every field, so
        // all forty fields hold views.
        target.video_dtl_more_iv = finder.castView(view, R.id.tv_sell, "field 'video_dtl_more_iv'");
    }

    /**
     * unbind only clears references held by target. It leaves the views themselves and their
     * layout alone. Code that reads any of these fields after this call sees null.
     */
    @Override
    public void unbind(T target) {
        // Each assignment here is independent, so their order carries no meaning. Every field
        // written in bind is cleared here exactly once, so a field added to bind needs a matching
        // line here, or its view stays referenced after unbind.
        target.most_cl = null;
        target.player_cl = null;
        target.dymic_dtl_jc_player = null;
        target.dymic_dtl_item_cl = null;
        target.dymic_dtl_photo_iv = null;
        target.dymic_dtl_pro_iv = null;
        target.dymic_dtl_til_tv = null;
        target.dymic_dtl_time_tv = null;
        target.dymic_dtl_area_tv = null;
        target.dymic_dtl_city_tv = null;
        target.dymic_dtl_distance_tv = null;
        target.dymic_dtl_follow_btn = null;
        target.dymic_dtl_rv = null;
        target.dymic_dtl_comm_et = null;
        target.dymic_dtl_zhuan_iv = null;
        target.dtl_zhuan_tv = null;
        target.dymic_dtl_comm_iv = null;
        target.dtl_comm_tv = null;
        target.dymic_dtl_zan_iv = null;
        target.dtl_zan_tv = null;
        target.dtl_age_sex_tv = null;
        target.comm_zanwu_cl = null;
        target.dtl_sv = null;
        target.til_cl = null;
        target.back = null;
        target.title = null;
        target.more_iv = null;
        target.dtl_bom_comm_cl = null;
        target.video_dymic_dtl_item_cl = null;
        target.video_dymic_dtl_photo_iv = null;
        target.video_dymic_dtl_pro_iv = null;
        target.video_dymic_dtl_til_tv = null;
        target.video_dtl_age_sex_tv = null;
        target.video_dymic_dtl_time_tv = null;
        target.video_dymic_dtl_area_tv = null;
        target.video_dymic_dtl_city_tv = null;
        target.video_dymic_dtl_distance_tv = null;
        target.video_dymic_dtl_follow_btn = null;
        target.video_dymic_dtl_back = null;
        // This is the final field cleared. Once unbind returns, the target no longer holds
        // references to any of the forty views bound above.
        target.video_dtl_more_iv = null;
    }
}
