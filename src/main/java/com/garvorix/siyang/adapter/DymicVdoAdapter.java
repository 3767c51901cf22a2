/*
 * Shows each VideoVo as a thumbnail tile with its duration as minutes and seconds, and a tap on
 * the thumbnail goes to the adapter's item-child click listener. Glide loads the thumbnails with
 * the application context, so the loads follow the application's lifecycle, not the screen's.
 */
package com.garvorix.siyang.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.mylibrary.utils.CalendarUtil;
import com.garvorix.siyang.BaseApplication;
import com.garvorix.siyang.model.response.VideoVo;
import com.garvorix.suining.R;

import java.util.List;

public class DymicVdoAdapter extends BaseQuickAdapter<VideoVo> {

    
    public DymicVdoAdapter(List<VideoVo> data) {
        super(R.layout.item_dymic_add_popup, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,
                           VideoVo item) {
        helper.setOnClickListener(R.id.tv_zan,
                new OnItemChildClickListener());
        helper.setText(com.google.zxing.R.id.text2, CalendarUtil.toMinSecondStr(item.getDuration()));
        ImageView img = helper.getView(R.id.tv_zan);
        Glide.with(BaseApplication.getContext())
                .load(item.getThumbPath())
                .into(img);
    }
}
