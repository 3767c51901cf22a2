/*
 * Binds one job posting row. It shows the company name, an optional city, age, work experience,
 * salary and job name as text, and loads a circular avatar with Glide. Taps on the avatar and on
 * the sign-up view go to item-child click handling.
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
import com.ralnoren.mylibrary.utils.StringUtils;
import com.garvorix.siyang.model.response.JobMainVo;
import com.garvorix.suining.R;

import java.util.List;

/**
 * 招聘首页
 */
public class JobManiAdapter extends BaseQuickAdapter<JobMainVo> {
    public JobManiAdapter(List<JobMainVo> data) {
        super(R.layout.item_my_goods_head, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, JobMainVo item) {
        helper.setOnClickListener(R.id.mask, new BaseQuickAdapter.OnItemChildClickListener());//头像
        helper.setOnClickListener(R.id.real_tip_tv, new BaseQuickAdapter.OnItemChildClickListener());//立即报名

        // 公司名称
        helper.setText(R.id.recuit_cl, item.getUserName());

        // 城市
        TextView tvCity = helper.getView(R.id.city_tv);
        // A blank address hides the city view and a non-blank one shows it. Visibility is set on
        // both paths, so a reused row does not keep its earlier item's state.
        if(!StringUtils.isBlank(item.getUserAddress())){
            helper.setText(R.id.city_tv, item.getUserAddress());
            tvCity.setVisibility(View.VISIBLE);
        }else{
            tvCity.setVisibility(View.GONE);
        }

        // 城市
        helper.setText(R.id.city_tv, item.getUserAddress());

        // 年龄
        helper.setText(R.id.age_tv, item.getAge() + "");
        // 经验
        helper.setText(R.id.eudcation_tv, item.getWorkExperience());
        // 薪资
        helper.setText(R.id.report_case_til_tv, "薪资" + item.getSalaryMoney());
        // 职业
        helper.setText(R.id.video_dymic_dtl_follow_btn, item.getJobName());

        // 头像
        ImageView ivHead = helper.getView(R.id.order_tv);
        // This load uses the adapter's mContext rather than the application context, so it follows
        // that context's lifecycle.
        Glide.with(mContext)
                .load(item.getIcoImg())
                .apply(new RequestOptions().bitmapTransform(new CircleCrop()))
                .into(ivHead);
    }
}
