package com.garvorix.siyang.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.mylibrary.utils.StringUtils;
import com.garvorix.siyang.BaseApplication;
import com.garvorix.siyang.model.response.FollowVo;
import com.garvorix.siyang.utils.UserUtil;
import com.garvorix.suining.R;

import java.util.List;

/**
 * Search result row for a user: role badge, avatar, sex and age icon, local icon, follow button
 * and district.
 */
public class SearchAdapter extends BaseQuickAdapter<FollowVo> {

    public SearchAdapter(List<FollowVo> data) {
        super(R.layout.item_recuit_jubao, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowVo item) {

        // Taps on mask and on the follow button reach the child-click callback, which tells them
        // apart by view id.
        helper.setOnClickListener(R.id.mask, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.face_image, new OnItemChildClickListener());


        helper.setText(R.id.face_view_group, item.getUserName());

        ImageView face_viewPager = helper.getView(R.id.face_viewPager);
        ImageView face_indicator = helper.getView(R.id.face_indicator);
        ImageView dist_tv = helper.getView(R.id.dist_tv);
        ImageView face_btn = helper.getView(R.id.face_btn);


        Glide.with(BaseApplication.getContext()).load(UserUtil.getUserRoles(item.getUserRoles())).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(face_viewPager);

        Glide.with(BaseApplication.getContext()).load(item.getIcoImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(face_indicator);

        //处理性别
        if(!StringUtils.isBlank(item.getUserSex()) && item.getUserSex().equals("1")){
            // This branch runs only for sex "1"; blank, null and other values take the female
            // icon. The age goes into the file name, e.g. 30 gives "1-30.png".
            String userSex = "https://img.app.example/ageSex/male/1-"+item.getAge()+".png";
            Glide.with(BaseApplication.getContext()).load(userSex).into(dist_tv);
        }else{
            String userSex = "https://img.app.example/ageSex/female/2-"+item.getAge()+".png";
            Glide.with(BaseApplication.getContext()).load(userSex).into(dist_tv);
        }

        String userRealArea = "";
        // realAreaId 1 picks the local badge, and any other value picks the non-local one.
        if(item.getRealAreaId() ==1){
            userRealArea = "https://img.app.example/ageSex/areaId/local.png";
        }else{
            userRealArea = "https://img.app.example/ageSex/areaId/noLocal.png";
        }
        Glide.with(BaseApplication.getContext()).load(userRealArea).into(face_btn);

        //关注按钮
        Button face_image = helper.getView(R.id.face_image);
        // isFollow 1 shows "已关注" with the followed background, and any other value shows "关注".
        // Both branches set the text and the background, so a reused button never keeps the old
        // state.
        if(item.getIsFollow() == 1){
            face_image.setText("已关注");
            face_image.setBackground(mContext.getResources().getDrawable(R.drawable.dymic_dtl_follow_nor_btn_bg));
        }else{
            face_image.setText("关注");
            face_image.setBackground(mContext.getResources().getDrawable(R.drawable.dymic_dtl_follow_btn_bg));
        }

        TextView face_first_set = helper.getView(R.id.face_first_set);
        // A blank district hides the view rather than showing it empty.
        if(!StringUtils.isBlank(item.getDistrict())){
            face_first_set.setText(item.getDistrict());
            face_first_set.setVisibility(View.VISIBLE);
        }else{
            face_first_set.setText(item.getDistrict());
            face_first_set.setVisibility(View.GONE);
        }
    }
}
