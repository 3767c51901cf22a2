package com.garvorix.siyang.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvorix.siyang.BaseApplication;
import com.garvorix.siyang.model.response.DarenVo;
import com.garvorix.suining.R;

import java.util.List;

/**
 * Shows only each DarenVo's circle-cropped avatar in an item_baitan_sn cell. The avatar view is
 * also the item-child click target, so the host learns which user was tapped.
 */
public class DarenTilAdapter extends BaseQuickAdapter<DarenVo> {


    /**
     * Uses the same DarenVo items as DarenAdapter but binds only the icon.
     */
    public DarenTilAdapter(List<DarenVo> data) {
        super(R.layout.item_baitan_sn, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, DarenVo item) {


        // The click target and the image target are the same view, group_account.
        helper.setOnClickListener(R.id.group_account, new OnItemChildClickListener());


        ImageView ivHead = helper.getView(R.id.group_account);

        //头像点击
        Glide.with(BaseApplication.getContext())
                .load(item.getIcoImg()   )
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(ivHead);



    }


}
