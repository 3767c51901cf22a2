/*
 * Shows a list of image URLs, each with a delete button. An item whose string is blank shows a
 * built-in placeholder image instead of loading a URL. Taps on the image and on the delete button
 * are both passed to the adapter's item-child click listener, which gets the row position.
 */
package com.garvorix.siyang.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.mylibrary.utils.StringUtils;
import com.garvorix.siyang.BaseApplication;
import com.garvorix.suining.R;

import java.util.List;

public class AddGoodAdapter extends BaseQuickAdapter<String> {

    public AddGoodAdapter(List<String> data) {
        super(R.layout.item_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // This position is compared with the data size below to decide whether to show the delete
        // button.
        int position = helper.getAdapterPosition();
        helper.setOnClickListener(R.id.pop_menu_label, new OnItemChildClickListener());
        helper.setOnClickListener(R.id.cancel_iv, new OnItemChildClickListener());

        ImageView icon = helper.getView(R.id.pop_menu_label);

        // A blank entry loads the local placeholder resource rather than trying to load an empty
        // URL.
        if (StringUtils.isBlank(item)) {
            Glide.with(BaseApplication.getContext()).load(R.mipmap.show_man_shou).into(icon);
        } else {
            Glide.with(BaseApplication.getContext()).load(item).into(icon);
        }

        ImageButton del_iv = helper.getView(R.id.cancel_iv);

        // The last item is the "add" slot and cannot be deleted
        if (getData().size() - 1 == position) {
            del_iv.setVisibility(View.GONE);
        } else {
            del_iv.setVisibility(View.VISIBLE);
        }
    }
}
