/*
 * Lists selectable text options from RecuitJubaoVo in rows of item_mycoupon, showing each option's
 * content and a marker whose background follows its selected flag.
 */
package com.garvorix.siyang.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvorix.siyang.model.response.RecuitJubaoVo;
import com.garvorix.suining.R;

import java.util.List;

public class RecuitJubaoAdapter extends BaseQuickAdapter<RecuitJubaoVo> {


    public RecuitJubaoAdapter(List<RecuitJubaoVo> data) {
        super(R.layout.item_mycoupon, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, RecuitJubaoVo item) {


        helper.setOnClickListener(R.id.recuit_go_mange_iv, new OnItemChildClickListener());

        helper.setText(R.id.con_lr, item.getContent());

        ImageView san_ib = helper.getView(R.id.san_ib);
        // The background is chosen on every bind, so a recycled row always reflects the item's
        // current isSel value. After isSel changes, the list must be refreshed for the new
        // background to show.
        if(item.isSel()){
            san_ib.setBackgroundResource(R.mipmap.no_data_yang);
        }else{
            san_ib.setBackgroundResource(R.mipmap.no_data);
        }


    }




}
