/*
 * Binds a TownVo as a town card: a cover image with only some corners rounded, the town title, a
 * line with fan and post counts, a follow description and a follow image button. Two views, the
 * follow button among them, send taps to the adapter's item-child click listener.
 */
package com.garvorix.siyang.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvorix.siyang.BaseApplication;
import com.garvorix.siyang.model.response.TownVo;
import com.garvorix.siyang.view.transform.CornerTransform;
import com.garvorix.suining.R;

import java.util.List;

public class FontTownAdapter extends BaseQuickAdapter<TownVo> {

    public FontTownAdapter(List<TownVo> data) {
        super(R.layout.face_group_icon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,
                           TownVo item) {
        helper.setOnClickListener(R.id.time_tv,
                new OnItemChildClickListener());
        helper.setOnClickListener(R.id.tip_top_iv,
                new OnItemChildClickListener());

        ImageView imageView = helper.getView(R.id.titleId);
        // The radius is read as a pixel size from a dimension resource, so it follows the screen
        // density.
        int radius = mContext.getResources().getDimensionPixelSize(com.ralnoren.mylibrary.R.dimen.y20);
        CornerTransform transformation =
                new CornerTransform(mContext, radius);
        // 设置哪些角不为圆角
        transformation.setExceptCorner(false, true, false, true);
        Glide.with(BaseApplication.getContext())
                .load(item.getTownImg()+"?x-oss-process=style/f240")
                .apply(new RequestOptions()
                        .transform(transformation))
                .into(imageView);

        helper.setText(com.google.zxing.R.id.titleDividerNoCustom,
                item.getTownTitle());
        helper.setText(R.id.fan_dtl_city_tv,
                "粉丝"+item.getCountFans()+"   动态"+item.getActionCount());
        helper.setText(com.google.zxing.R.id.title,
                item.getFollowDesc());

        ImageButton tip_top_iv = helper.getView(R.id.tip_top_iv);
        // Only "1" shows 已关注; anything else shows 关注 (the follow button's pictures, as for people).
        if (item.getIsFollow().equals("1")){
            tip_top_iv.setBackground(mContext.getResources()
                    .getDrawable(R.mipmap.fond_user_follow_nor));
        }else {
            tip_top_iv.setBackground(mContext.getResources()
                    .getDrawable(R.mipmap.fond_user_follow_sel));
        }

    }

}
