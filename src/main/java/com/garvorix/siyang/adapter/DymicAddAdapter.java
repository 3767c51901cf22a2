/*
 * Binds a DymicShareVo as an add-item cell. It shows the item's name and its drawable resource id
 * from getImg, plus the same dymic_add_goods icon in every cell. Two of the image views use ids
 * from the zxing library's R class, and search_btn is reported as a child click.
 */
package com.garvorix.siyang.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvorix.siyang.model.response.DymicShareVo;
import com.garvorix.suining.R;

import java.util.List;

/**
 * @description 动态添加物体
 */
public class DymicAddAdapter extends BaseQuickAdapter<DymicShareVo> {

    public DymicAddAdapter(List<DymicShareVo> data) {
        super(R.layout.item_colle_goods, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, DymicShareVo item) {

        helper.setOnClickListener(R.id.search_btn, new OnItemChildClickListener());

        helper.setText(R.id.search_et, item.getName());

        // getImg supplies a drawable resource id, not a URL, so it goes straight to
        // setImageResource.
        ImageView search_close_btn = helper.getView(com.google.zxing.R.id.search_close_btn);
        search_close_btn.setImageResource(item.getImg());
        ImageView search_book_contents_succeeded = helper.getView(com.google.zxing.R.id.search_book_contents_succeeded);
        // Every cell gets this fixed icon regardless of the item.
        search_book_contents_succeeded.setImageResource(R.mipmap.dymic_add_goods);
    }


}
