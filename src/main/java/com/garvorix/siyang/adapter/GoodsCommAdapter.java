/*
 * Binds one goods comment per row. It wires tap targets, fills in the name, time and text, and
 * loads a role icon, an age/sex badge and a circular avatar with Glide. It picks the like icon
 * from the like state and fills a nested vertical list of replies through GoodsCommReplyAdapter.
 * Every view is set from the given GoodsCommVo alone, so a reused row is fully reset by convert.
 */
package com.garvorix.siyang.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.mylibrary.utils.CalendarUtil;
import com.ralnoren.mylibrary.utils.StringUtils;
import com.garvorix.siyang.BaseApplication;
import com.garvorix.siyang.model.response.GoodsCommVo;
import com.garvorix.siyang.utils.UserUtil;
import com.garvorix.suining.R;

import java.util.List;

/**
 * 物品评论
 */
public class GoodsCommAdapter extends BaseQuickAdapter<GoodsCommVo> {
    int[] imgArr = {R.mipmap.ic_seting, R.mipmap.loc_home_bg, R.mipmap.refresh_loading06, R.mipmap.huo, R.mipmap.shop_yezi_bg};
    public GoodsCommAdapter(List<GoodsCommVo> data) {
        super(R.layout.item_dymic_vo_jubao_popup, data);
    }

    /**
     * BaseQuickAdapter calls this for each row it shows, and rows are reused, so every view is set
     * again on each call. Taps on six child views go to BaseQuickAdapter's item-child click
     * handling, which lets the hosting screen tell which part of which comment was tapped.
     */
    @Override
    protected void convert(BaseViewHolder helper, GoodsCommVo item) {

        //设置点击监听事件
        helper.setOnClickListener(R.id.dymic_dtl_city_tv, new OnItemChildClickListener());// 昵称
        helper.setOnClickListener(R.id.dymic_dtl_comm_et, new OnItemChildClickListener());// 评论
        helper.setOnClickListener(R.id.dymic_dtl_bottom_cl, new OnItemChildClickListener());// 评论内容
        helper.setOnClickListener(R.id.dymic_dtl_coll_iv, new OnItemChildClickListener());// 收藏
        helper.setOnClickListener(R.id.dymic_dtl_follow_btn, new OnItemChildClickListener());// 赞
        helper.setOnClickListener(R.id.recuit_go_coll_iv, new OnItemChildClickListener());// 回复

        helper.setText(R.id.dymic_dtl_content_tv, item.getUserName());// 昵称
        // The raw createDateStr passes through CalendarUtil.friendly_time before it is displayed.
        helper.setText(R.id.dymic_dtl_distance_tv, CalendarUtil.friendly_time(item.getCreateDateStr()));// 时间
        helper.setText(R.id.dymic_dtl_bottom_cl, item.getActionContent());// 评论内容

        ImageView ivRole = helper.getView(R.id.dymic_dtl_comm_iv);
        // UserUtil.getUserRoles maps the role value to an image resource id, which Glide crops
        // into a circle. Using the application context ties the load to the app rather than to the
        // current screen.
        Glide.with(BaseApplication.getContext())
                .load(UserUtil.getUserRoles(item.getUserRoles()))
                .apply(new RequestOptions().bitmapTransform(new CircleCrop()))
                .into(ivRole);

        ImageButton ivZan = helper.getView(R.id.dymic_dtl_follow_btn);
        // 已赞时显示用户角色图标
        if(!StringUtils.isBlank(item.getUserRoles()) && item.getIsZan() == 1){
            ivZan.setImageResource(UserUtil.getUserRoles(item.getUserRoles()));
        }else{
            ivZan.setImageResource(R.mipmap.ic_shop_cart);
        }

        // 年龄性别
        ImageView ivAgeSex = helper.getView(R.id.age_sex_tv);
        String ageSex;
        //性别（1：男）
        String userSex = item.getUserSex();
        // Only the value "1" selects the first image set, and any other sex value uses the second.
        // The age is appended as the last part of the file name, just before .png.
        if(!StringUtils.isBlank(userSex) && userSex.equals("1")){
            ageSex = "https://images.example/ageSex/male/1-" + item.getAge() + ".png";
        }else{
            ageSex = "https://images.example/ageSex/female/2-" + item.getAge() + ".png";
        }
        Glide.with(BaseApplication.getContext())
                .load(ageSex)
                .into(ivAgeSex);

        // 回复
        // The reply label is fixed text and does not depend on the item.
        helper.setText(R.id.recuit_go_coll_iv,"回复");

        // 赞数量
        helper.setText(R.id.dymic_dtl_item_cl, item.getZanCount() + "");

        // 用户头像
        ImageView ivHead = helper.getView(R.id.dymic_dtl_comm_et);
        // The avatar is cropped into a circle, the same way as the role icon above.
        Glide.with(BaseApplication.getContext())
                .load(item.getIcoImg())
                .apply(new RequestOptions().bitmapTransform(new CircleCrop()))
                .into(ivHead);

        // 评论回复列表
        GoodsCommReplyAdapter commReplyAdapter = new GoodsCommReplyAdapter(item.getCommentList());
        // A new reply adapter and layout manager are made on every bind. The nested list therefore
        // always shows this comment's commentList and never one left over from the row's earlier
        // item.
        RecyclerView list = helper.getView(R.id.recuit_go_coll_cl);
        list.setAdapter(commReplyAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        // Vertical orientation stacks the replies one under another inside the comment row.
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        list.setLayoutManager(layoutManager);
    }
}
