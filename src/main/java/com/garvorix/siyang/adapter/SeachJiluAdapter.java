/*
 * Shows each search-history entry (SearchListActivity.JiluVo) as one text row in item_recuit_main.
 * That text forwards clicks to the adapter's item-child click listener, so the screen can act on
 * the tapped entry.
 */
package com.garvorix.siyang.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvorix.siyang.activity.home.dymic.SearchListActivity;
import com.garvorix.suining.R;

import java.util.List;

public class SeachJiluAdapter extends BaseQuickAdapter<SearchListActivity.JiluVo> {

    public SeachJiluAdapter(List<SearchListActivity.JiluVo> data) {
        super(R.layout.item_recuit_main, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchListActivity.JiluVo item) {

        helper.setOnClickListener(R.id.multi_mode, new OnItemChildClickListener());

        helper.setText(R.id.multi_mode,item.getName());
    }
}
