/*
 * Shows a list of image URLs, one per row of the item_msg_liwu layout, and loads each into an
 * ImageView with Glide. Taps on the image go to the adapter's item-child click callback.
 */
package com.garvorix.siyang.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvorix.siyang.BaseApplication;
import com.garvorix.suining.R;

import java.util.List;

public class OrderDtlImgAdapter extends BaseQuickAdapter<String> {


    public OrderDtlImgAdapter(List<String> data) {
        super(R.layout.item_msg_liwu, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, String item) {

        //设置子控件的点击事件
        helper.setOnClickListener(R.id.pop_menu_label, new OnItemChildClickListener());

        ImageView ivPic = helper.getView(R.id.pop_menu_label);
        // Each string is handed to Glide unchanged as the load source.
        Glide.with(BaseApplication.getContext()).load(item).into(ivPic);

    }


}
