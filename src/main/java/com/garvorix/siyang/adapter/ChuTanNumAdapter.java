/*
 * Shows each ChuTanNumVo as a single text chip whose background and text color depend on
 * isSelected. Taps on the chip are passed to the adapter's item-child click listener.
 */
package com.garvorix.siyang.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvorix.siyang.model.response.ChuTanNumVo;
import com.garvorix.suining.R;

import java.util.List;

public class ChuTanNumAdapter extends BaseQuickAdapter<ChuTanNumVo> {
    public ChuTanNumAdapter(List<ChuTanNumVo> data) {
        super(R.layout.item_sys_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChuTanNumVo item) {
        // convert only reads isSelected, so a tap changes the chip's look only after the item's
        // flag is changed and the row is bound again.
        helper.setOnClickListener(R.id.take_photo_tv, new OnItemChildClickListener());

        helper.setText(R.id.take_photo_tv, item.getDesc());

        TextView tv = helper.getView(R.id.take_photo_tv);
        // A selected chip gets the playing background with white text; an unselected chip goes
        // back to the selector background with col_666 text, which matters because rows are
        // reused.
        if (item.isSelected()) {
            tv.setBackground(mContext.getResources().getDrawable(R.drawable.voice_msg_playing_1));
            tv.setTextColor(mContext.getResources().getColor(com.ralnoren.mylibrary.R.color.white));
        } else {
            tv.setBackground(mContext.getResources().getDrawable(R.drawable.voice_btn_selector));
            tv.setTextColor(mContext.getResources().getColor(com.ralnoren.mylibrary.R.color.col_666));

        }
    }
}
