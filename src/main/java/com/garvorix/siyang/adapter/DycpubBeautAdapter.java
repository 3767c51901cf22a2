/*
 * Binds a DycpubBeautVo as a beauty-option cell. A selected item gets the _sel background and
 * white text, and others get the _nor background and #333-style text. The whole cell is the click
 * target, so the host can flip isSel and rebind.
 */
package com.garvorix.siyang.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvorix.siyang.model.response.DycpubBeautVo;
import com.garvorix.suining.R;

import java.util.List;

/**
 * @description   美化
 */
public class DycpubBeautAdapter extends BaseQuickAdapter<DycpubBeautVo> {

    public DycpubBeautAdapter(List<DycpubBeautVo> data) {
        super(R.layout.item_chongzhi, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, DycpubBeautVo item) {

        // The click is registered on the container beaut_cl, not on the icon or text alone.
        helper.setOnClickListener(R.id.beaut_cl, new OnItemChildClickListener());

        ImageView beaut_iv = helper.getView(R.id.beaut_iv);
        TextView beaut_tv = helper.getView(R.id.beaut_tv);
        // Both branches set the background and color, so a recycled cell never keeps another
        // item's selected look.
        if(item.isSel()){
            beaut_iv.setBackgroundResource(R.mipmap.dycpub_beaut_bg_sel);
            beaut_tv.setTextColor(mContext.getResources().getColor(com.ralnoren.mylibrary.R.color.white));
        }else{
            beaut_iv.setBackgroundResource(R.mipmap.dycpub_beaut_bg_nor);
            beaut_tv.setTextColor(mContext.getResources().getColor(com.ralnoren.mylibrary.R.color.col_333));
        }
        beaut_tv.setText(item.getShowVal());




    }


}
