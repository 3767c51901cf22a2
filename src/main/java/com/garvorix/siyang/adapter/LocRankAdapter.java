/*
 * Binds one row of a nearby-users ranking, where the rank is the row's adapter position plus one.
 * Ranks 1 to 3 get a pair of images in place of a number, and later ranks show the number in a
 * text size chosen by its digit count. The row also loads role, avatar, age/sex and
 * local/non-local images with Glide, and shows the city or 未知. The distance is divided by 1000.0,
 * which keeps the fraction even for an integer field, then formatted with MathUtils and followed
 * by km.
 */
package com.garvorix.siyang.adapter;

import android.util.TypedValue;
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
import com.garvorix.siyang.model.response.LocRankVo;
import com.garvorix.siyang.utils.UserUtil;
import com.garvorix.suining.R;

import java.util.List;


/***
 * 附近
 */
public class LocRankAdapter extends BaseQuickAdapter<LocRankVo> {
    public LocRankAdapter(List<LocRankVo> data) {
        super(R.layout.item_fan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocRankVo item) {
        // getAdapterPosition is zero-based, so the first row becomes rank 1 below, and the list's
        // order is the ranking.
        int pos = helper.getAdapterPosition();
        helper.setOnClickListener(R.id.profile_icon_group, new BaseQuickAdapter.OnItemChildClickListener());// 头像

        helper.setText(R.id.take_photo_tv, item.getUserName());// 昵称

        ImageView ivNum = helper.getView(R.id.name_et);// 背景
        TextView tvNum = helper.getView(R.id.name_iv);
        ImageView ivTop = helper.getView(com.ralnoren.mylibrary.R.id.packed);

        int temPos = pos + 1;
        //排行
        ivNum.setVisibility(View.INVISIBLE);
        ivTop.setVisibility(View.VISIBLE);
        if(temPos == 1){
            ivNum.setVisibility(View.VISIBLE);
            tvNum.setVisibility(View.GONE);
            ivNum.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_stall));
            ivTop.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_siliao));
        }else if(temPos == 2){
            ivNum.setVisibility(View.VISIBLE);
            tvNum.setVisibility(View.GONE);
            ivNum.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_tall_12));
            ivTop.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_sq));
        }else if(temPos == 3){
            ivNum.setVisibility(View.VISIBLE);
            tvNum.setVisibility(View.GONE);
            ivNum.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_stall_6));
            ivTop.setBackground(mContext.getResources().getDrawable(R.mipmap.ic_sina));
        }else{
            // Ranks from 4 up hide both images and show the number as text.
            ivNum.setVisibility(View.INVISIBLE);
            ivTop.setVisibility(View.INVISIBLE);
            tvNum.setVisibility(View.VISIBLE);

            // Text size shrinks as the digits grow: rank 57 uses y32, rank 150 uses y16 and rank
            // 2500 uses y8. A rank of 10000 or more gets no size set here.
            if (temPos < 100) {
                tvNum.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimensionPixelSize(com.ralnoren.mylibrary.R.dimen.y32));
            } else if (temPos < 1000) {
                tvNum.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimensionPixelSize(com.ralnoren.mylibrary.R.dimen.y16));
            } else if (temPos < 10000) {
                tvNum.setTextSize(TypedValue.COMPLEX_UNIT_PX,mContext.getResources().getDimensionPixelSize(com.ralnoren.mylibrary.R.dimen.y8));
            }
            //设置文字
            tvNum.setText(temPos+"");

        }

        // 皮肤
        ImageView  ivRole = helper.getView(R.id.pho_tip_tv);
        // String.valueOf turns the role value into a String before UserUtil.getUserRoles maps it
        // to an image resource.
        Glide.with(BaseApplication.getContext())
                .load(UserUtil.getUserRoles(String.valueOf(item.getUserRoles())))
                .apply(new RequestOptions().bitmapTransform(new CircleCrop()))
                .into(ivRole);

        // 头像
        ImageView ivHead = helper.getView(R.id.page_title);

        // The placeholder is shown until the avatar loads, and the avatar is cropped into a
        // circle.
        Glide.with(BaseApplication.getContext())
                .load(item.getIcoImg())
                .apply(new RequestOptions().bitmapTransform(new CircleCrop()).placeholder(R.mipmap.dymic_pho_place))
                .into(ivHead);

        // 年龄性别
        ImageView ivAgeSex = helper.getView(R.id.age_sex_tv);
        String ageSexImg;
        //性别（1：男）
        String userSex = item.getUserSex();
        // Only the sex value "1" selects the first image set, and any other value uses the second.
        // The age is appended as the last part of the file name.
        if(!StringUtils.isBlank(userSex) && userSex.equals("1")){
            ageSexImg = "https://images.example/ageSex/male/1-" + item.getAge() + ".png";
        }else{
            ageSexImg = "https://images.example/ageSex/female/2-" + item.getAge() + ".png";
        }
        Glide.with(BaseApplication.getContext())
                .load(ageSexImg)
                .into(ivAgeSex);

        // 地区
        ImageView ivArea = helper.getView(R.id.area_tv);
        String areaIdImg;
        //地址标识(1：本地)
        int realAreaId = item.getRealAreaId();
        // Only realAreaId 1 picks the local image; any other value, 0 included, picks the
        // non-local one.
        if(realAreaId == 1){
            areaIdImg = "https://images.example/ageSex/areaId/local.png";
        }else{
            areaIdImg = "https://images.example/ageSex/areaId/noLocal.png";
        }
        Glide.with(BaseApplication.getContext())
                .load(areaIdImg)
                .into(ivArea);

        // 城市
        TextView tvCity = helper.getView(R.id.city_tv);
        // The city view is always visible, and a blank city shows 未知 instead of empty text.
        if(!StringUtils.isBlank(item.getCity())){
            tvCity.setText(item.getCity());
            tvCity.setVisibility(View.VISIBLE);
        }else{
            tvCity.setText("未知");
            tvCity.setVisibility(View.VISIBLE);
        }

        //距离
        helper.setText(R.id.dialog_editor, MathUtils.doubleToStringWith2(item.getDistance() / 1000.0) + "km");

    }
}
