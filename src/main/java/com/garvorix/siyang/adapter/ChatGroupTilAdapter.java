/*
 * Binds each ChatTilGroupVo to a row that shows its icon, loaded with Glide and cropped to a
 * circle.
 */
package com.garvorix.siyang.adapter;

import android.widget.ImageView;

import com.bigkoo.pickerview.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvorix.siyang.BaseApplication;
import com.garvorix.siyang.model.response.ChatTilGroupVo;

import java.util.List;

public class ChatGroupTilAdapter extends BaseQuickAdapter<ChatTilGroupVo> {

    public ChatGroupTilAdapter(List<ChatTilGroupVo> data) {
        super(R.layout.include_pickerview_topbar, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatTilGroupVo item) {
        // The tap goes to the adapter's item-child click listener along with the row position, so
        // the owning screen decides what a tap on this icon does.
        helper.setOnClickListener(com.garvorix.suining.R.id.switch_camera, new OnItemChildClickListener());

        ImageView group_im = helper.getView(com.garvorix.suining.R.id.group_account);

        // CircleCrop is applied as a bitmap transform, so images of any shape come out as a round
        // avatar.
        Glide.with(BaseApplication.getContext()).load(item.getIcoImg())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(group_im);
    }
}
