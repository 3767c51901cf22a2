/*
 * Binds a ConvenPerVo.ListBean into a contact_selecable_adapter_item row. It loads a
 * corner-rounded image and fills the company name, price, service type and address as plain text.
 * The image and the tip_top_iv view are reported to the host as child clicks.
 */
package com.garvorix.siyang.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvorix.siyang.BaseApplication;
import com.garvorix.siyang.model.response.ConvenPerVo;
import com.garvorix.siyang.view.transform.CornerTransform;
import com.garvorix.suining.R;

import java.util.List;

/**
 * @description 归属方Adapter类
 */
public class ConvenPerAdapter extends BaseQuickAdapter<ConvenPerVo.ListBean> {

    public ConvenPerAdapter(List<ConvenPerVo.ListBean> data) {
        super(R.layout.contact_selecable_adapter_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConvenPerVo.ListBean item) {

        // The image view doubles as a click target, so tapping the picture reaches the host.
        helper.setOnClickListener(R.id.titleId, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.tip_top_iv, new OnItemChildClickListener());

        ImageView titleId = helper.getView(R.id.titleId);

        // 圆角图片处理
        int radius = mContext.getResources().getDimensionPixelSize(com.ralnoren.mylibrary.R.dimen.y20);

        // The rounding goes through CornerTransform via transform(), not Glide's RoundedCorners,
        // with the same y20 radius in pixels.
        CornerTransform transformation = new CornerTransform(mContext, radius);

        // The f240 style query is appended to every image URL, so x.jpg is requested as
        // x.jpg?x-oss-process=style/f240.
        Glide.with(BaseApplication.getContext())
                .load(item.getImgUrl()+"?x-oss-process=style/f240")
                // （此处要求加载的圆角图）用这个transform
                .apply(new RequestOptions().transform(transformation))
                .into(titleId);


        helper.setText(R.id.company_name_tv, item.getCompanyName());
        // The price string is shown exactly as received, with no currency formatting.
        helper.setText(R.id.pho_rv, item.getServicePrice());
        helper.setText(R.id.jilu_cl, item.getServiceTypeDesc());
        helper.setText(R.id.ll_setting, item.getServiceAddress());

    }
}
