/*
 * Binds ChatTilGroupVo entries to item_im_good rows showing user name, district, distance, a
 * circular level icon, a circular avatar, and two images picked from fixed paths by sex and area.
 * Distance is getDistance() divided by 1000.0F, so 2500 shows "离家2.5KM" and 2000 shows "离家2.0KM".
 * Taps on mask and nav_bill go to the adapter's item-child click handling, and every image loads
 * through the application context.
 */
package com.garvorix.siyang.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.mylibrary.utils.StringUtils;
import com.garvorix.siyang.BaseApplication;
import com.garvorix.siyang.model.response.ChatTilGroupVo;
import com.garvorix.siyang.utils.UserUtil;
import com.garvorix.suining.R;

import java.util.List;

//好友列表
public class OnLineAdapter extends BaseQuickAdapter<ChatTilGroupVo> {
    public OnLineAdapter(List<ChatTilGroupVo> chatTilGroupVos) {
        super(R.layout.item_im_good, chatTilGroupVos);

    }


    @Override
    protected void convert(BaseViewHolder holder, ChatTilGroupVo groupVo) {
        holder.setOnClickListener(R.id.mask, new OnItemChildClickListener());
        holder.setOnClickListener(R.id.nav_bill, new OnItemChildClickListener());
        //用户名
        holder.setText(R.id.face_view_group, groupVo.getUserName());
        //区域
        holder.setText(R.id.face_first_set, groupVo.getDistrict());
        //距离
        holder.setText(R.id.face_group_tab_icon, "离家" + groupVo.getDistance()/1000.0F + "KM");
        //等级图标
        ImageView roles = holder.getView(R.id.face_viewPager);
        // This loads whatever UserUtil.getUserRoles returns for the role value, cropped to a
        // circle.
        Glide.with(BaseApplication.getContext()).load(UserUtil.getUserRoles(groupVo.getUserRoles())).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(roles);
        //头像
        ImageView ivHead = holder.getView(R.id.face_indicator);
        Glide.with(BaseApplication.getContext()).load(groupVo.getIcoImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHead);
        //年龄性别
        ImageView ivAgeSex = holder.getView(R.id.dist_tv);
        // Only a sex of "1" picks the male path. Blank, null or any other value picks the female
        // path. The file name is the sex digit, a hyphen and getUserBirthday(), so sex "1" with
        // birthday 25 gives 1-25.png.
        if(!StringUtils.isBlank(groupVo.getUserSex())  && groupVo.getUserSex().equals("1")){
          String Me_sex =  "https://img.example/ageSex/male/1-"+groupVo.getUserBirthday() +".png";
            Glide.with(BaseApplication.getContext()).load(Me_sex).into(ivAgeSex);
        }else {
            String Fm_sex =  "https://img.example/ageSex/female/2-"+groupVo.getUserBirthday()  +".png";
            Glide.with(BaseApplication.getContext()).load(Fm_sex).into(ivAgeSex);
        }
        //是否本区
        ImageView ivArea = holder.getView(R.id.face_btn);
        // The empty start value is always replaced, since both branches assign area.
        String area="";
        // Only getRealAreaId() equal to 1 loads the local image. Every other id loads the
        // non-local one.
        if(groupVo.getRealAreaId()==1){
        area=  "https://img.example/ageSex/areaId/local.png";
        }else{
            area=  "https://img.example/ageSex/areaId/noLocal.png";
        }
        Glide.with(BaseApplication.getContext()).load(area).into(ivArea);


    }
}
