/*
 * Renders each WallNumVo as a single tappable tag in an item_sys_msg row. The tag's background and
 * text colour switch between a selected and an unselected look according to item.isSelected().
 * Taps on the tag go to the adapter's item-child-click listener.
 */
package com.garvorix.siyang.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvorix.siyang.model.response.WallNumVo;
import com.garvorix.suining.R;

import java.util.List;

public class WallNumAdapter extends BaseQuickAdapter<WallNumVo> {
    public WallNumAdapter(List<WallNumVo> data) {
        super(R.layout.item_sys_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WallNumVo item) {
        helper.setOnClickListener(R.id.take_photo_tv, new OnItemChildClickListener());
        helper.setText(R.id.take_photo_tv, item.getTil());

        TextView tag_tv = helper.getView(R.id.take_photo_tv);

        // Both branches set the background and the colour, so a recycled row never keeps the
        // previous item's selected look.
        if(item.isSelected())
        {
            tag_tv.setBackground(mContext.getResources().getDrawable(R.drawable.voice_msg_playing_1));
            tag_tv.setTextColor(mContext.getResources().getColor(com.ralnoren.mylibrary.R.color.white));
        } else {
            tag_tv.setBackground(mContext.getResources().getDrawable(R.drawable.voice_btn_selector));
            tag_tv.setTextColor(mContext.getResources().getColor(com.ralnoren.mylibrary.R.color.col_666));
        }

        helper.setText(R.id.take_photo_tv, item.getTil());
    }
}
