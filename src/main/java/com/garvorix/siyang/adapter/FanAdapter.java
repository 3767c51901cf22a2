/*
 * Renders a fan row for a FanVo: the name, the creation date run through
 * CalendarUtil.friendly_time, a round role badge, a round avatar, an age-and-sex badge and a
 * follow button whose label shows whether the follow is mutual. Glide loads every image with the
 * application context. Two views, the follow button among them, send taps to the adapter's
 * item-child click listener, so the host tells them apart by view id.
 */
package com.garvorix.siyang.adapter;

import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.mylibrary.utils.CalendarUtil;
import com.ralnoren.mylibrary.utils.StringUtils;
import com.garvorix.siyang.BaseApplication;
import com.garvorix.siyang.model.response.FanVo;
import com.garvorix.siyang.utils.UserUtil;
import com.garvorix.suining.R;

import java.util.List;

public class FanAdapter
        extends BaseQuickAdapter<FanVo> {


    public FanAdapter(List<FanVo> data) {
        super(R.layout.item_dymic_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,
                           FanVo item) {
        helper.setOnClickListener(R.id.mask,
                new OnItemChildClickListener());
        helper.setOnClickListener(R.id.face_image,
                new OnItemChildClickListener());
        helper.setText(R.id.face_view_group,
                item.getUserName());
        helper.setText(R.id.fahuo_time_cl,CalendarUtil.friendly_time(item.getCreate_date_str()));

        ImageView ivRole = helper.getView(R.id.face_viewPager);

        Glide.with(BaseApplication.getContext())
                .load(UserUtil.getUserRoles(item.getUserRoles()))
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(ivRole);

        ImageView ivHead = helper.getView(R.id.face_indicator);

        Glide.with(BaseApplication.getContext())
                .load(item.getIcoImg())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(ivHead);

        ImageView ivAgeSex = helper.getView(R.id.dist_tv);
        // Only a sex value of exactly "1" takes the male path; a blank, null or any other value
        // takes the female one. The URL joins the folder, the sex digit and the age, so age 25
        // with sex "1" ends in male/1-25.png.
        if (!StringUtils.isBlank(item.getUserSex())
                && item.getUserSex().equals("1")) {
            String ageSexImg = "https://img.example/" +
                    "ageSex/male/"+"1"+"-"+item.getAge()+".png";
            Glide.with(BaseApplication.getContext())
                    .load(ageSexImg)
                    .into(ivAgeSex);
        }else {
            String ageSexImg = "https://img.example/" +
                    "ageSex/female/"+"2"+"-"+item.getAge()+".png";
            Glide.with(BaseApplication.getContext())
                    .load(ageSexImg)
                    .into(ivAgeSex);
        }

        Button btnFollow = helper.getView(R.id.face_image);
        // getIsHu must not be null here. Any value other than "1" shows 关注 with the other
        // background.
        if (item.getIsHu().equals("1")){
            btnFollow.setText("互相关注");
            btnFollow.setBackground(mContext.getResources()
                    .getDrawable(R.drawable.dymic_dtl_follow_nor_btn_bg));
        }else {
            btnFollow.setText("关注");
            btnFollow.setBackground(mContext.getResources()
                    .getDrawable(R.drawable.dymic_dtl_follow_btn_bg));
        }
    }
}
