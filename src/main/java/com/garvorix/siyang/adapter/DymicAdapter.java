/*
 * Fills each feed row from a DymicVo: texts, a circle-cropped avatar, a video picture shown only
 * for type 1, and a nested three-column image grid. The grid gets a fresh OrderDtlImgAdapter on
 * every bind, so its tap listener captures that row's item. A tap on a grid image hands the whole
 * item and the image's position to DymicImgDtlActivity.
 */
package com.garvorix.siyang.adapter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvorix.siyang.activity.home.DymicImgDtlActivity;
import com.garvorix.siyang.model.response.DymicVo;
import com.garvorix.suining.R;
import com.ralnoren.mylibrary.utils.CalendarUtil;

import java.util.List;

/**
 * Rows of the dynamics feed: author, time, text, the images (a tap opens the viewer at that image)
 * or the video's picture, and the counts. A tap on the row is reported as an item-child click.
 */
public class DymicAdapter extends BaseQuickAdapter<DymicVo> {

    public DymicAdapter(List<DymicVo> data) {
        super(R.layout.item_dymic_feed, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DymicVo item) {
        helper.setOnClickListener(R.id.dymic_item_ll, new OnItemChildClickListener());
        helper.setText(R.id.dymic_item_name_tv, item.getUserName());
        // The creation time is shown through CalendarUtil.friendly_time rather than as the raw
        // value.
        helper.setText(R.id.dymic_item_time_tv, CalendarUtil.friendly_time(item.getCreateTime()));
        helper.setText(R.id.dymic_item_content_tv, item.getContent());
        // The three counts fill the dymic_count format in this order: getCountZan, getCountComm,
        // getCountForward.
        helper.setText(R.id.dymic_item_count_tv, mContext.getString(R.string.dymic_count,
                item.getCountZan(), item.getCountComm(), item.getCountForward()));
        Glide.with(mContext).load(item.getIcoImg())
                .apply(new RequestOptions().bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.dymic_item_photo_iv));

        ImageView video_iv = helper.getView(R.id.dymic_item_video_iv);
        // Visibility is set both ways on every bind, because a recycled row may have shown a video
        // before.
        video_iv.setVisibility(item.getType() == 1 ? View.VISIBLE : View.GONE);
        if (item.getType() == 1) {
            // The platform play icon is used as the placeholder and again if loading fails.
            Glide.with(mContext).load(item.getVideoImg())
                    .apply(new RequestOptions().placeholder(android.R.drawable.ic_media_play).error(android.R.drawable.ic_media_play))
                    .into(video_iv);
        }

        RecyclerView img_rv = helper.getView(R.id.dymic_item_img_rv);
        // A new adapter on each bind keeps a recycled grid from showing the previous row's images.
        OrderDtlImgAdapter imgAdapter = new OrderDtlImgAdapter(item.getImgList());
        imgAdapter.setOnRecyclerViewItemChildClickListener(new OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, DymicImgDtlActivity.class);
                // The whole item is passed as an extra together with the tapped image's index.
                intent.putExtra("dymicVo", item);
                intent.putExtra("position", position);
                intent.putExtra("showZhuan", true);
                mContext.startActivity(intent);
            }
        });
        // Three images per grid row.
        img_rv.setLayoutManager(new GridLayoutManager(mContext, 3));
        img_rv.setAdapter(imgAdapter);
    }
}
