/*
 * Shows each ZhangDtlListVo as an item_trad_til row, with its name in multi_mode and its value in
 * tv_my_more, and no click handling or state.
 */
package com.garvorix.siyang.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvorix.siyang.model.response.ZhangDtlListVo;
import com.garvorix.suining.R;

import java.util.List;

public class ZhangDanDtlAdapter extends BaseQuickAdapter<ZhangDtlListVo> {

    public ZhangDanDtlAdapter(List<ZhangDtlListVo> data) {
        super(R.layout.item_trad_til, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZhangDtlListVo item) {
        helper.setText(R.id.multi_mode, item.getName());
        helper.setText(R.id.tv_my_more, item.getValue());

    }
}
