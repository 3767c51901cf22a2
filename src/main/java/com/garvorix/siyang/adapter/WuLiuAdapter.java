/*
 * Fills an item_text_popup row for each WuliuTraceVo with the date and time halves of its accept
 * time and with its station text.
 */
package com.garvorix.siyang.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvorix.siyang.model.response.WuliuTraceVo;
import com.garvorix.suining.R;

import java.util.List;

public class WuLiuAdapter extends BaseQuickAdapter<WuliuTraceVo> {

    public WuLiuAdapter(List<WuliuTraceVo> data) {
        super(R.layout.item_text_popup, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WuliuTraceVo item) {

        // acceptTime must contain a space. The text before the first space becomes the date and
        // the next piece becomes the time; without a space, index 1 throws
        // ArrayIndexOutOfBoundsException.
        helper.setText(R.id.mRelativeLayout, item.getAcceptTime().split(" ")[0]); // 日期
        helper.setText(R.id.groups, item.getAcceptTime().split(" ")[1]); // 时间
        helper.setText(R.id.addr_tv, item.getAcceptStation()); // 地理

    }
}
