/*
 * Binds FollowVo search results to user rows: name, circular role badge and avatar, sex-and-age
 * and area images, a follow button showing the current state, and an optional district label. The
 * mask and the follow button forward clicks to the adapter's item-child click listener, so the
 * screen handles the follow action. This adapter only renders the state each item carries.
 */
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

public class SearchAdapter extends BaseQuickAdapter<FollowVo> {

    public SearchAdapter(List<FollowVo> data) {
        super(R.layout.item_recuit_jubao, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowVo item) {

        helper.setOnClickListener(R.id.mask, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.face_image, new OnItemChildClickListener());


        helper.setText(R.id.face_view_group, item.getUserName());

        ImageView ivRole = helper.getView(R.id.face_viewPager);
        ImageView ivHead = helper.getView(R.id.face_indicator);
        ImageView ivAgeSex = helper.getView(R.id.dist_tv);
        ImageView ivArea = helper.getView(R.id.face_btn);


        // Unlike SamDisAdapter, this passes the role value to UserUtil.getUserRoles directly, with
        // no string conversion.
        Glide.with(BaseApplication.getContext()).load(UserUtil.getUserRoles(item.getUserRoles())).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivRole);

        Glide.with(BaseApplication.getContext()).load(item.getIcoImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHead);

        //处理性别
        if(!StringUtils.isBlank(item.getUserSex()) && item.getUserSex().equals("1")){
            // This branch is reached only when the sex string is exactly "1". The age becomes part
            // of the file name, so age 25 gives 1-25.png; null, blank or other values take the
            // female branch.
            String ageSexImg = "https://img.app.example/ageSex/male/1-"+item.getAge()+".png";
            Glide.with(BaseApplication.getContext()).load(ageSexImg).into(ivAgeSex);
        }else{
            String ageSexImg = "https://img.app.example/ageSex/female/2-"+item.getAge()+".png";
            Glide.with(BaseApplication.getContext()).load(ageSexImg).into(ivAgeSex);
        }

        String userRealArea = "";
        // Area id 1 loads the local image; any other id loads the non-local one.
        if(item.getRealAreaId() ==1){
            userRealArea = "https://img.app.example/ageSex/areaId/local.png";
        }else{
            userRealArea = "https://img.app.example/ageSex/areaId/noLocal.png";
        }
        Glide.with(BaseApplication.getContext()).load(userRealArea).into(ivArea);

        //关注按钮
        Button btnFollow = helper.getView(R.id.face_image);
        // An isFollow of 1 shows "已关注" on the muted background; any other value shows "关注". The
        // button reads only the item's field, so the row must be rebound after the field changes.
        if(item.getIsFollow() == 1){
            btnFollow.setText("已关注");
            btnFollow.setBackground(mContext.getResources().getDrawable(R.drawable.dymic_dtl_follow_nor_btn_bg));
        }else{
            btnFollow.setText("关注");
            btnFollow.setBackground(mContext.getResources().getDrawable(R.drawable.dymic_dtl_follow_btn_bg));
        }

        TextView tvDistrict = helper.getView(R.id.face_first_set);
        // A blank district hides the label so it takes no space. The text is still assigned in
        // both branches.
        if(!StringUtils.isBlank(item.getDistrict())){
            tvDistrict.setText(item.getDistrict());
            tvDistrict.setVisibility(View.VISIBLE);
        }else{
            tvDistrict.setText(item.getDistrict());
            tvDistrict.setVisibility(View.GONE);
        }
    }
}
