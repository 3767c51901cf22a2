/*
 * Binds each DymicTilVo as one tappable text label in a list, and the item's selected flag picks
 * between a highlighted look and a plain one. Taps on the label go to the adapter's item-child
 * click listener, so the label only changes look when the row is bound again with a new selected
 * flag.
 */
package com.garvorix.siyang.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvorix.siyang.model.response.DymicTilVo;
import com.garvorix.suining.R;

import java.util.List;

public class DymicTilAdapter
        extends BaseQuickAdapter<DymicTilVo> {


    public DymicTilAdapter(List<DymicTilVo> data) {
        super(R.layout.item_dycpub_fiter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper,
                           DymicTilVo item) {
        helper.setOnClickListener(R.id.take_photo_tv,new OnItemChildClickListener());
        helper.setText(R.id.take_photo_tv,item.getTil());

        TextView view = helper.getView(R.id.take_photo_tv);
        // The background and the text colour are both set in each branch, so a recycled row never
        // keeps the previous item's selected look.
        if (item.isSelected()){
            view.setBackground(mContext.getResources()
                    .getDrawable(R.drawable.dymic_til_sel_draw));
            view.setTextColor(Color.parseColor("#99bbb2"));
        }else {
            view.setBackground(mContext.getResources()
                    .getDrawable(R.drawable.dymic_til_nor_draw));
            view.setTextColor(mContext.getResources()
                    .getColor(com.ralnoren.mylibrary.R.color.col_999));
        }
        view.setText(item.getTil());
    }
}
