package com.garvorix.siyang.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvorix.siyang.model.response.DymicShareVo;
import com.garvorix.suining.R;

import java.util.List;

/**
 * Grid cells of a share or more menu: each entry's icon over its name; tapping a cell is reported
 * as an item-child click.
 */
public class DymicShareAdapter extends BaseQuickAdapter<DymicShareVo> {

    public DymicShareAdapter(List<DymicShareVo> data) {
        super(R.layout.item_dymic_share, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DymicShareVo item) {
        helper.setOnClickListener(R.id.share_item_ll, new OnItemChildClickListener());
        helper.setImageResource(R.id.share_item_iv, item.getImg());
        helper.setText(R.id.share_item_tv, item.getName());
    }
}
