/*
 * Shows the images picked for a post in rows of item_my_goods, where a blank string stands for the
 * add-image tile. Both the picture and its remove button report taps to the adapter's item-child
 * click callback.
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

public class PublishImgAdapter extends BaseQuickAdapter<String> {


    public PublishImgAdapter(List<String> data) {
        super(R.layout.item_my_goods, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, String item) {
        //获取position
        int position = helper.getAdapterPosition();

        //设置子控件的点击事件
        helper.setOnClickListener(R.id.pop_menu_label, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.cancel_iv, new OnItemChildClickListener());

        ImageView ivPic = helper.getView(R.id.pop_menu_label);

        // A blank string loads the add-image placeholder resource, and any other string is loaded
        // as an image source.
        if (StringUtils.isBlank(item)) {
            Glide.with(BaseApplication.getContext()).load(R.mipmap.dymic_add_img_add).into(ivPic);
        } else {
            Glide.with(BaseApplication.getContext()).load(item).into(ivPic);
        }

        ImageButton cancel = helper.getView(R.id.cancel_iv);

        // The remove button is hidden only for a blank item in the last position. For example,
        // data ["a", "b", ""] has size 3, so position 2 equals 3 - 1 and its button is hidden,
        // while a blank item at position 0 would still show it.
        if (getData().size() - 1 == position && StringUtils.isBlank(item)) {
            cancel.setVisibility(View.GONE);
        } else {
            cancel.setVisibility(View.VISIBLE);
        }

    }


}
