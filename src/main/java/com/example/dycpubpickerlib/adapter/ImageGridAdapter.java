package com.example.dycpubpickerlib.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.dycpubpickerlib.bean.ImageItem;
import com.garvorix.suining.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The image picker's grid: the images newest first (ImageItemComparator), each with a mark; a tap
 * on an image is reported as an item-child click and {@link #toggle(int)} marks or unmarks it.
 */
public class ImageGridAdapter extends BaseQuickAdapter<ImageItem> {

    private final List<ImageItem> selected = new ArrayList<>();

    public ImageGridAdapter(List<ImageItem> data) {
        super(R.layout.item_pub_grid_img, data);
        Collections.sort(getData(), new ImageItemComparator());
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageItem item) {
        helper.setOnClickListener(R.id.grid_img_iv, new OnItemChildClickListener());
        Glide.with(mContext).load(item.path).into((ImageView) helper.getView(R.id.grid_img_iv));
        ((CheckBox) helper.getView(R.id.grid_cb)).setChecked(selected.contains(item));
    }

    public void toggle(int position) {
        ImageItem item = getData().get(position);
        if (!selected.remove(item)) {
            selected.add(item);
        }
        notifyItemChanged(position);
    }

    /** The marked images, in the order they were marked. */
    public List<ImageItem> getSelected() {
        return selected;
    }
}
