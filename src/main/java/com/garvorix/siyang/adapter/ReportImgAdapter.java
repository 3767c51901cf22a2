/*
 * Shows report images in rows of item_order, with a blank string standing for the add-image tile.
 * The picture and its remove button report taps to the adapter's item-child click callback.
 */
package com.garvorix.siyang.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.mylibrary.utils.StringUtils;
import com.garvorix.siyang.BaseApplication;
import com.garvorix.suining.R;

import java.util.List;

public class ReportImgAdapter extends BaseQuickAdapter<String> {


    public ReportImgAdapter(List<String> data) {
        super(R.layout.item_order, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, String item) {

        //设置子控件的点击事件
        helper.setOnClickListener(R.id.pop_menu_label, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.cancel_iv, new OnItemChildClickListener());

        ImageView ivPic = helper.getView(R.id.pop_menu_label);

        ImageButton cancel_iv = helper.getView(R.id.cancel_iv);

        // Any blank item hides its remove button and shows the placeholder, whatever its position.
        // The publish image list, by contrast, also checks for the last position.
        if (StringUtils.isBlank(item)) {
            cancel_iv.setVisibility(View.GONE);

            Glide.with(BaseApplication.getContext()).load(R.mipmap.shopping_mall_selection).into(ivPic);
        } else {
            cancel_iv.setVisibility(View.VISIBLE);
            Glide.with(BaseApplication.getContext()).load(item).into(ivPic);
        }


    }


}
