/*
 * Binds plain strings into item_shop_head rows, putting each string into search_et. Taps on
 * search_btn are passed to the adapter's item-child click listener.
 */
package com.garvorix.siyang.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvorix.suining.R;

import java.util.List;

public class TextPopupAdapter extends BaseQuickAdapter<String> {


    public TextPopupAdapter(List<String> data) {
        super(R.layout.item_shop_head, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setOnClickListener(R.id.search_btn, new OnItemChildClickListener());
        helper.setText(R.id.search_et, item);
    }

}
