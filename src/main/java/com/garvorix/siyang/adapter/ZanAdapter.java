/*
 * Binds each ZanVo into an item_text_popup2 row: user name, a time text made by
 * CalendarUtil.friendly_time from createDateStr, a circle-cropped role badge and avatar, an
 * age-and-gender icon, and a content preview. The preview depends on contentType: "1" shows the
 * cover with rounded corners plus the state image, "2" shows the cover alone, and "3" shows the
 * action text. A blank or any other type shows none of them. Taps on the mask view go to the
 * adapter's item-child-click listener.
 */
package com.garvorix.siyang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.mylibrary.utils.CalendarUtil;
import com.ralnoren.mylibrary.utils.StringUtils;
import com.garvorix.siyang.BaseApplication;
import com.garvorix.siyang.model.response.ZanVo;
import com.garvorix.siyang.utils.UserUtil;
import com.garvorix.suining.R;

import java.util.List;

public class ZanAdapter extends BaseQuickAdapter<ZanVo> {

    public ZanAdapter(List<ZanVo> data) {
        super(R.layout.item_text_popup2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZanVo item) {
        helper.setOnClickListener(R.id.mask, new OnItemChildClickListener());
        helper.setText(R.id.face_view_group, item.getUserName());
        helper.setText(R.id.fahuo_time_cl, CalendarUtil.friendly_time(item.getCreateDateStr()));

        ImageView mRoleImg = helper.getView(R.id.face_viewPager);

        // getUserRoles gives a drawable resource id, so Glide loads a resource, not a URL.
        Glide.with(BaseApplication.getContext()).load(UserUtil.getUserRoles(item.getUserRoles())).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mRoleImg);

        ImageView mHeadImg = helper.getView(R.id.face_indicator);
        Glide.with(BaseApplication.getContext()).load(item.getIcoImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mHeadImg);

        ImageView mGenderImg = helper.getView(R.id.dist_tv);
        // Only a userSex of exactly "1" picks the male icon series; a blank, null or other value
        // falls to the female series. The age is appended to the file name, so age 25 loads
        // 1-25.png for male and 2-25.png for female.
        if(!StringUtils.isBlank(item.getUserSex())&&item.getUserSex().equals("1"))
        {
            String ico_man = "https://images.example/ageSex/male/1-"+item.getAge()+".png";
            Glide.with(BaseApplication.getContext()).load(ico_man).into(mGenderImg);
        } else {
            String ico_woman = "https://images.example/ageSex/female/2-"+item.getAge()+".png";
            Glide.with(BaseApplication.getContext()).load(ico_woman).into(mGenderImg);
        }

        ImageView mImgImg = helper.getView(R.id.dymic_item_cl);
        ImageView mStateImg = helper.getView(R.id.dymic_item_img_iv);
        TextView mTextTv = helper.getView(R.id.dymic_item_popup_cancel_cl);

        // All three preview views are hidden first, so a recycled row shows only what this item's
        // contentType turns on below.
        mImgImg.setVisibility(View.GONE);
        mStateImg.setVisibility(View.GONE);
        mTextTv.setVisibility(View.GONE);

        if(!StringUtils.isBlank(item.getContentType()))
        {
            switch (item.getContentType())
            {
                case "1":
                    // Types "1" and "2" load the same cover with a radius from dimension y10; they
                    // differ only in whether mStateImg is shown.
                    int radius = mContext.getResources().getDimensionPixelSize(com.ralnoren.mylibrary.R.dimen.y10);
                    RoundedCorners roundedCorners= new RoundedCorners(radius);
                    Glide.with(BaseApplication.getContext()).load(item.getCoverUrl()).apply(RequestOptions.bitmapTransform(roundedCorners)).into(mImgImg);
                    mImgImg.setVisibility(View.VISIBLE);
                    mStateImg.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    int radius2 = mContext.getResources().getDimensionPixelSize(com.ralnoren.mylibrary.R.dimen.y10);
                    RoundedCorners roundedCorners2= new RoundedCorners(radius2);
                    Glide.with(BaseApplication.getContext()).load(item.getCoverUrl()).apply(RequestOptions.bitmapTransform(roundedCorners2)).into(mImgImg);
                    mImgImg.setVisibility(View.VISIBLE);
                    break;
                case "3": // 全是文字

                    mTextTv.setText(item.getActionContent());
                    mTextTv.setVisibility(View.VISIBLE);

                    break;
            }
        }
    }
}
