/*
 * Binds SamDisVo entries to user rows: name, a circular role badge and avatar, a sex-and-age
 * image, an area image for local or not, a city label and a distance in km. Images load through
 * Glide with the application context. Only the avatar forwards clicks to the item-child click
 * listener.
 */
package com.garvorix.siyang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.mylibrary.utils.MathUtils;
import com.ralnoren.mylibrary.utils.StringUtils;
import com.garvorix.siyang.BaseApplication;
import com.garvorix.siyang.model.response.SamDisVo;
import com.garvorix.siyang.utils.UserUtil;
import com.garvorix.suining.R;

import java.util.List;

public class SamDisAdapter extends BaseQuickAdapter<SamDisVo> {

    public SamDisAdapter(List<SamDisVo> data) {
        super(R.layout.item_recuit_job, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SamDisVo item) {



        helper.setOnClickListener(R.id.page_title, new OnItemChildClickListener());
        helper.setText(R.id.take_photo_tv, item.getUserName());


        ImageView ivRole = helper.getView(R.id.pho_tip_tv);

        // The role value is joined to an empty string so it reaches UserUtil.getUserRoles as text.
        // Glide loads whatever that call returns as the badge.
        Glide.with(BaseApplication.getContext()).load(UserUtil.getUserRoles(item.getUserRoles()+"")).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivRole);

        ImageView ivHead = helper.getView(R.id.page_title);
        Glide.with(BaseApplication.getContext()).load(item.getIcoImg() ).apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(R.mipmap.dymic_pho_place)).into(ivHead);


        //处理性别
        ImageView ivAgeSex = helper.getView(R.id.age_sex_tv);
        // Only the exact string "1" selects the male image. Null, blank or any other value falls
        // through to the female image, and the age is appended to the file name either way.
        if(!StringUtils.isBlank(item.getUserSex()) && item.getUserSex().equals("1")){
            String ageSexImg = "https://img.app.example/ageSex/male/1-"+item.getAge()+".png";
            Glide.with(BaseApplication.getContext()).load(ageSexImg).into(ivAgeSex);
        }else{
            String ageSexImg = "https://img.app.example/ageSex/female/2-"+item.getAge()+".png";
            Glide.with(BaseApplication.getContext()).load(ageSexImg).into(ivAgeSex);
        }

        ImageView ivArea = helper.getView(R.id.area_tv);
        String userRealArea = "";
        // Area id 1 selects the local image; every other id, including 0, selects the non-local
        // one.
        if(item.getRealAreaId() ==1){
            userRealArea = "https://img.app.example/ageSex/areaId/local.png";
        }else{
            userRealArea = "https://img.app.example/ageSex/areaId/noLocal.png";
        }
        Glide.with(BaseApplication.getContext()).load(userRealArea).into(ivArea);

        TextView city_tv = helper.getView(R.id.city_tv);
        // The city label is always visible; a blank city shows the "未知" placeholder instead.
        if(!StringUtils.isBlank(item.getCity())){
            city_tv.setText(item.getCity());
            city_tv.setVisibility(View.VISIBLE);
        }else{
            city_tv.setText("未知");
            city_tv.setVisibility(View.VISIBLE);
        }


        // The distance is divided by 1000.0 before formatting, so a value of 2500 becomes 2.5 and
        // is shown with "km" appended.
        helper.setText(R.id.dialog_editor, MathUtils.doubleToStringWith2(item.getDistance() / 1000.0) + "km");
    }
}
