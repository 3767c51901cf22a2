/*
 * Binds a DycpubFiterVo as a filter thumbnail. A circle-cropped preview is loaded from the app's
 * asset folder, with a name below it. The selected item shows the fill_horizontal marker and
 * #FFB92E text; others hide the marker and use the library's col_666 color. The fill_vertical view
 * is reported as a child click.
 */
package com.garvorix.siyang.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvorix.siyang.model.response.DycpubFiterVo;
import com.garvorix.suining.R;

import java.util.List;

/**
 * @description   滤镜处理
 */
public class DycpubFiterAdapter extends BaseQuickAdapter<DycpubFiterVo> {

    public DycpubFiterAdapter(List<DycpubFiterVo> data) {
        super(R.layout.item_chu_ticket, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, DycpubFiterVo item) {

        helper.setOnClickListener(R.id.fill_vertical, new OnItemChildClickListener());

        // This view's id comes from the library's R class, not the app's.
        ImageView ivFilter = helper.getView(com.ralnoren.mylibrary.R.id.filled);

        // Glide is tied to the adapter's context here, unlike the application context used by the
        // other adapters.
        Glide.with(mContext)
                .load("file:///android_asset/"+item.getmAssetFilePath() )
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(ivFilter);


        TextView filter_name_tv = helper.getView(R.id.take_photo_tv);

        ImageView fill_horizontal = helper.getView(R.id.fill_horizontal);
        if(item.isSel()){
            fill_horizontal.setVisibility(View.VISIBLE);
            filter_name_tv.setTextColor(Color.parseColor("#FFB92E"));
        }else{
            // INVISIBLE keeps the marker's space, so names line up whether or not a cell is
            // selected.
            fill_horizontal.setVisibility(View.INVISIBLE);
            filter_name_tv.setTextColor( mContext.getResources().getColor(com.ralnoren.mylibrary.R.color.col_666));
        }
        filter_name_tv.setText(item.getmName());



    }


}
