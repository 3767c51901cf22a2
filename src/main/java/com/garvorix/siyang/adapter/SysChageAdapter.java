/*
 * Binds SysChageVo items into item_send_goods_big rows, showing the detailed description, the
 * creation date string and the amount. Taps on mask are passed to the adapter's item-child click
 * listener.
 */
package com.garvorix.siyang.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvorix.siyang.model.response.SysChageVo;
import com.garvorix.suining.R;

import java.util.List;

public class SysChageAdapter extends BaseQuickAdapter<SysChageVo> {


    public SysChageAdapter(List<SysChageVo> data) {
        super(R.layout.item_send_goods_big, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, SysChageVo item) {
        helper.setOnClickListener(R.id.mask, new OnItemChildClickListener());
        helper.setText(R.id.take_photo_tv, item.getDetailedDesc());
        helper.setText(R.id.text2, item.getCreateDateStr());
        // The money value is joined after ¥ with no formatting.
        helper.setText(R.id.tv_my_more, "¥" + item.getMoney());



    }

}
