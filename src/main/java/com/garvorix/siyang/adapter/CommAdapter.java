/*
 * Binds a CommVo activity message into an item_baitan row. The row shows the user name, action
 * text, relative time, a role icon, the avatar and an age/sex badge. One of three reply previews
 * is chosen by replyContentType after all three are hidden first. The mask and the avatar are
 * reported to the host as child clicks.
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
import com.ralnoren.mylibrary.utils.CalendarUtil;
import com.ralnoren.mylibrary.utils.StringUtils;
import com.garvorix.siyang.BaseApplication;
import com.garvorix.siyang.model.response.CommVo;
import com.garvorix.siyang.utils.UserUtil;
import com.garvorix.suining.R;

import java.util.List;

/**
 * @description  用户动态success动态消息
 */
public class CommAdapter extends BaseQuickAdapter<CommVo> {

    public CommAdapter(List<CommVo> data) {
        super(R.layout.item_baitan, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, CommVo item) {


        // Clicks on the mask view reach the host's item-child click handler.
        helper.setOnClickListener(R.id.mask, new OnItemChildClickListener());

        helper.setOnClickListener(R.id.face_indicator, new OnItemChildClickListener());
        helper.setText(R.id.face_view_group, item.getUserName());
        helper.setText(R.id.fan_dtl_area_tv, item.getActionContent());
        // The raw createDateStr goes through friendly_time before display.
        helper.setText(R.id.fahuo_time_cl, CalendarUtil.friendly_time(item.getCreateDateStr()));

        // Whatever getUserRoles returns for the roles value is handed straight to Glide and
        // circle-cropped.
        ImageView ivRole = helper.getView(R.id.face_viewPager);

        // 用户角色图标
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

        // Only sex "1" takes the male branch; a null, blank or any other value uses the female
        // image set.
        if(!StringUtils.isBlank(item.getUserSex()) && item.getUserSex().equals("1")){
            // 性别年龄图标
            String ageSexImg = "https://img.makers.example/ageSex/male/1-"+item.getAge()+".png";
            Glide.with(BaseApplication.getContext())
                    .load(ageSexImg)
                    .into(ivAgeSex);
        }else{
            // The file name is 2- followed by the age, so age 25 loads 2-25.png from the female
            // folder; the male branch builds 1-25.png the same way.
            String ageSexImg = "https://img.makers.example/ageSex/female/2-"+item.getAge()+".png";
            Glide.with(BaseApplication.getContext())
                    .load(ageSexImg)
                    .into(ivAgeSex);
        }

        ImageView dymic_item_cl = helper.getView(R.id.dymic_item_cl);
        ImageView dymic_item_img_iv = helper.getView(R.id.dymic_item_img_iv);
        // All three preview views are hidden before the switch, so a recycled row shows only the
        // view for the current type.
        TextView dymic_item_popup_cancel_cl = helper.getView(R.id.dymic_item_popup_cancel_cl);
        // 隐藏
        dymic_item_cl.setVisibility(View.GONE);
        dymic_item_img_iv.setVisibility(View.GONE);
        dymic_item_popup_cancel_cl.setVisibility(View.GONE);

        // getReplyContentType must be non-null, since a switch on a null String throws
        // NullPointerException. An unmatched value leaves all three previews hidden.
        switch (item.getReplyContentType()){
            // Type "1" shows the cover together with the dymic_item_img_iv overlay.
            case "1":
                Glide.with(BaseApplication.getContext())
                        .load(item.getCoverUrl())
                        .into(dymic_item_cl);
                dymic_item_cl.setVisibility(View.VISIBLE);
                dymic_item_img_iv.setVisibility(View.VISIBLE);
                break;
            // Type "2" shows the same cover without the overlay.
            case "2":
                // 图片
                Glide.with(BaseApplication.getContext())
                        .load(item.getCoverUrl())
                        .into(dymic_item_cl);
                dymic_item_cl.setVisibility(View.VISIBLE);
                break;
            // Type "3" shows the reply as plain text instead of an image.
            case "3":
                dymic_item_popup_cancel_cl.setText(item.getReplyContent());
                dymic_item_popup_cancel_cl.setVisibility(View.VISIBLE);
                break;
        }
    }


}
