/*
 * Binds a ConvenTilVo as a selectable title tab. The selected item's text is green (#459E27) and
 * all others are grey (#696969). Tapping the text is reported as a child click, and the host
 * changes isSel and rebinds.
 */
package com.garvorix.siyang.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvorix.siyang.model.response.ConvenTilVo;
import com.garvorix.suining.R;

import java.util.List;

/**
 * @description 归属方标题Adapter类
 */
public class ConvenPerTilAdapter extends BaseQuickAdapter<ConvenTilVo> {

    public ConvenPerTilAdapter(List<ConvenTilVo> data) {
        super(R.layout.conven_per_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConvenTilVo item) {
        // The same TextView is both the click target and the text that gets recolored.
        helper.setOnClickListener(R.id.take_photo_tv, new OnItemChildClickListener());

        TextView take_photo_tv = helper.getView(R.id.take_photo_tv);
        // Both branches set a color, so a recycled tab never keeps the highlight of a previously
        // selected item.
        if (item.isSel()) {
            take_photo_tv.setTextColor(Color.parseColor("#459E27"));
        } else {
            take_photo_tv.setTextColor(Color.parseColor("#696969"));
        }
        helper.setText(R.id.take_photo_tv, item.getTil());

    }
}
