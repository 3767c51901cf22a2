/*
 * Builds a three-column grid from the JPEG and PNG files that sit directly in the public DCIM
 * folder, and the adapter toggles each item's selection. On next, the chosen paths go on as a
 * string list. Whether that list starts the publish screen or goes back as a result depends on
 * whether this screen was opened for a result, so the same screen serves the first pick and later
 * additions.
 */
package com.garvorix.siyang.activity.home.dymic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.dycpubpickerlib.adapter.ImageGridAdapter;
import com.example.dycpubpickerlib.bean.ImageItem;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.suining.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks images for a post from the device's camera folder (DCIM), newest first. Next hands the
 * picked ones (extra imgList) to DymicPublishTextActivity, or back to it when it asked for them.
 */
public class DymPubImageGridActivity extends BaseActivity {

    @Bind(R.id.grid_rv)
    RecyclerView grid_rv;

    private ImageGridAdapter adapter;

    @Override
    protected void initArgs(Intent intent) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dym_pub_image_grid);
        ButterKnife.bind(this);
        List<ImageItem> images = new ArrayList<>();
        // listFiles does not descend into subfolders and returns null when the folder is missing
        // or unreadable. In that case the loop runs over an empty array and the grid is empty.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).listFiles();
        for (File file : files == null ? new File[0] : files) {
            // Case-insensitive match on the whole name: photo.JPG and a.jpeg pass, while a.jpg.bak
            // and a.gif do not.
            if (file.getName().matches("(?i).*\\.(jpe?g|png)")) {
                ImageItem item = new ImageItem();
                item.path = file.getAbsolutePath();
                item.addTime = file.lastModified();
                images.add(item);
            }
        }
        adapter = new ImageGridAdapter(images);
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // A tap on an item's child view flips that item's selection inside the adapter;
                // the activity keeps no selection state of its own.
                adapter.toggle(position);
            }
        });
        grid_rv.setLayoutManager(new GridLayoutManager(this, 3));
        grid_rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.back, R.id.grid_next_btn})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back) {
            finish();
            return;
        }
        ArrayList<String> imgList = new ArrayList<>();
        for (ImageItem item : adapter.getSelected()) {
            imgList.add(item.path);
        }
        Intent intent = new Intent(this, DymicPublishTextActivity.class);
        intent.putStringArrayListExtra("imgList", imgList);
        // getCallingActivity is non-null only when this screen was opened with
        // startActivityForResult, as from DymicPublishTextActivity's blank slot. There the list
        // goes back as the result; otherwise a new publish screen opens with it.
        if (getCallingActivity() != null) {
            setResult(RESULT_OK, intent);
        } else {
            startActivity(intent);
        }
        finish();
    }
}
