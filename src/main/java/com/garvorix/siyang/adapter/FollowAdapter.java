/*
 * Renders a row for a FollowVo with the name, a role badge, a round avatar, an age-and-sex badge,
 * a local or non-local area badge, a follow button and a district label that can be hidden. The
 * isMe flag only sets whether the follow button is visible, and the button's label and background
 * are set on every bind either way. Two views, the follow button among them, send taps to the
 * adapter's item-child click listener.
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

public class FollowAdapter
        extends BaseQuickAdapter<FollowVo> {

    // 为 true 时显示关注按钮
    private boolean isMe;

    public FollowAdapter(List<FollowVo> data, boolean isMe) {
        super(R.layout.item_dymic_rv_item, data);
        this.isMe = isMe;
    }

    @Override
    protected void convert(BaseViewHolder helper,
                           FollowVo item) {
        helper.setOnClickListener(R.id.mask,
                new OnItemChildClickListener());
        helper.setOnClickListener(R.id.face_image,
                new OnItemChildClickListener());
        helper.setText(R.id.face_view_group,
                item.getUserName());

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
        // As in the fan row, only sex "1" picks the male badge; age 30 with any other sex gives
        // female/2-30.png.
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

        ImageView ivArea = helper.getView(R.id.face_btn);
        // Only a real area id of exactly 1 selects the local badge; 0, 2 or any other number
        // selects the non-local one.
        String img = item.getRealAreaId() == 1
                ? "https://img.example/" +
                "ageSex/areaId/local.png"
                : "https://img.example/" +
                "ageSex/areaId/noLocal.png";
        Glide.with(BaseApplication.getContext())
                .load(img)
                .into(ivArea);

        Button btnFollow = helper.getView(R.id.face_image);
        // Visibility is set in both branches so a recycled row never keeps the previous row's
        // state; the label below is written even while the button is hidden.
        if (isMe){
            btnFollow.setVisibility(View.VISIBLE);
        }else {
            btnFollow.setVisibility(View.GONE);
        }
        // The mutual check comes first, so a row with isHu "1" reads 互相关注 even when isFollow is
        // also 1. isFollow 1 alone gives 已关注 on the same background, and anything else gives 关注 on
        // the other one. getIsHu must not be null.
        if (item.getIsHu().equals("1")){
            btnFollow.setText("互相关注");
            btnFollow.setBackground(mContext.getResources()
                    .getDrawable(R.drawable.dymic_dtl_follow_nor_btn_bg));
        }else if (item.getIsFollow()==1){
            btnFollow.setText("已关注");
            btnFollow.setBackground(mContext.getResources()
                    .getDrawable(R.drawable.dymic_dtl_follow_nor_btn_bg));
        }else {
            btnFollow.setText("关注");
            btnFollow.setBackground(mContext.getResources()
                    .getDrawable(R.drawable.dymic_dtl_follow_btn_bg));
        }

        TextView tvDistrict = helper.getView(R.id.face_first_set);

        // A blank district hides the label but still writes the value, so no text is left over
        // from a recycled row.
        if(!StringUtils.isBlank(item.getDistrict())){
            tvDistrict.setText(item.getDistrict());
            tvDistrict.setVisibility(View.VISIBLE);
        }else{
            tvDistrict.setText(item.getDistrict());
            tvDistrict.setVisibility(View.GONE);
        }
    }
}
