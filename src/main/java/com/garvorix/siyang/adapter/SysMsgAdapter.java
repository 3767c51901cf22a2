/*
 * Binds SysMsgVo items into item_send_goods_sma rows for system messages: the notice text, the
 * creation date string and an icon. Taps on mask go to the adapter's item-child click listener.
 * The icon does not depend on the item.
 */
package com.garvorix.siyang.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvorix.siyang.model.response.SysMsgVo;
import com.garvorix.suining.R;

import java.util.List;

/**
 * 系统消息
 */

public class SysMsgAdapter extends BaseQuickAdapter<SysMsgVo> {



    public SysMsgAdapter(List<SysMsgVo> data) {
        super(R.layout.item_send_goods_sma, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, SysMsgVo item) {

        helper.setOnClickListener(R.id.mask, new OnItemChildClickListener());
        helper.setText(R.id.con_lr, item.getNoticeContent());
        helper.setText(R.id.text2, item.getCreateDateStr());
        ImageView face_indicator = helper.getView(R.id.face_indicator);
        // Every row shows the same bundled drawable, cropped to a circle. This load uses the
        // adapter's mContext, not the application context used by the other adapters.
        Glide.with(mContext).load(R.mipmap.refresh_loading08).apply(RequestOptions.bitmapTransform(new CircleCrop())).
                into(face_indicator);

    }
}
