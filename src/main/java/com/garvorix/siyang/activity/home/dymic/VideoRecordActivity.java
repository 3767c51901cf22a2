/*
 * Fills three lists at startup: a grid of the video files found in the DCIM folder, plus two
 * horizontal rows built from string arrays, one for filters and one for beauty levels. Tapping a
 * video hands its path to DymicPublishTextActivity and closes this screen. Tapping a filter or
 * beauty entry moves that row's single selection flag and redraws the row. The empty text shows
 * only when no video was found, and no filter or beauty choice is passed on in the intent.
 */
package com.garvorix.siyang.activity.home.dymic;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvorix.siyang.adapter.DycpubBeautAdapter;
import com.garvorix.siyang.adapter.DycpubFiterAdapter;
import com.garvorix.siyang.adapter.DymicVdoAdapter;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model.response.DycpubBeautVo;
import com.garvorix.siyang.model.response.DycpubFiterVo;
import com.garvorix.siyang.model.response.VideoVo;
import com.garvorix.suining.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Video for a post. The camera is a device: this stand-in offers the recordings already in the
 * device's camera folder (DCIM) instead of recording; the filter and beauty rows only mark the
 * choice. A recording goes on to DymicPublishTextActivity (extra videoPath).
 */
public class VideoRecordActivity extends BaseActivity {

    @Bind(R.id.record_vdo_rv)
    RecyclerView record_vdo_rv;
    @Bind(R.id.record_zanwu_tv)
    TextView record_zanwu_tv;
    @Bind(R.id.record_fiter_rv)
    RecyclerView record_fiter_rv;
    @Bind(R.id.record_beaut_rv)
    RecyclerView record_beaut_rv;

    private DymicVdoAdapter vdoAdapter;
    private DycpubFiterAdapter fiterAdapter;
    private DycpubBeautAdapter beautAdapter;

    @Override
    protected void initArgs(Intent intent) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_video_record);
        ButterKnife.bind(this);

        // The video list is built once here, so files added to DCIM later appear only when the
        // screen is opened again.
        vdoAdapter = new DymicVdoAdapter(recordings());
        vdoAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(VideoRecordActivity.this, DymicPublishTextActivity.class);
                // position indexes vdoAdapter's own data, which is the list recordings() returned.
                intent.putExtra("videoPath", vdoAdapter.getData().get(position).getPath());
                startActivity(intent);
                // finish keeps this screen out of the back stack, so back from the publish screen
                // skips it.
                finish();
            }
        });
        record_vdo_rv.setLayoutManager(new GridLayoutManager(this, 3));
        record_vdo_rv.setAdapter(vdoAdapter);
        // Checked once after the adapter is built; nothing here changes the video list afterwards.
        record_zanwu_tv.setVisibility(vdoAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);

        List<DycpubFiterVo> fiters = new ArrayList<>();
        for (String name : getResources().getStringArray(R.array.dymic_fiter_arr)) {
            DycpubFiterVo vo = new DycpubFiterVo();
            vo.setmName(name);
            // Only the first entry starts selected: an array of three names gives the flags true,
            // false, false, and an empty array yields no entries and no selection.
            vo.setSel(fiters.isEmpty());
            fiters.add(vo);
        }
        fiterAdapter = new DycpubFiterAdapter(fiters);
        fiterAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every flag but the tapped one so exactly one stays set: tapping position
                // 2 of three gives false, false, true.
                for (int i = 0; i < fiterAdapter.getData().size(); i++) {
                    fiterAdapter.getData().get(i).setSel(i == position);
                }
                fiterAdapter.notifyDataSetChanged();
            }
        });
        record_fiter_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        record_fiter_rv.setAdapter(fiterAdapter);

        List<DycpubBeautVo> beauts = new ArrayList<>();
        for (String val : getResources().getStringArray(R.array.dymic_beaut_arr)) {
            DycpubBeautVo vo = new DycpubBeautVo();
            vo.setShowVal(val);
            // Same rule as the filter row: the first beauty value starts selected.
            vo.setSel(beauts.isEmpty());
            beauts.add(vo);
        }
        beautAdapter = new DycpubBeautAdapter(beauts);
        beautAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < beautAdapter.getData().size(); i++) {
                    beautAdapter.getData().get(i).setSel(i == position);
                }
                beautAdapter.notifyDataSetChanged();
            }
        });
        record_beaut_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        record_beaut_rv.setAdapter(beautAdapter);
    }

    @Override
    protected void initData() {
    }

    /** The videos in the camera folder, each with its length when the file tells it. */
    private List<VideoVo> recordings() {
        List<VideoVo> list = new ArrayList<>();
        // Scans only the top level of DCIM. listFiles gives null when the folder is missing or
        // unreadable, and the loop then sees an empty array and returns an empty list.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).listFiles();
        for (File file : files == null ? new File[0] : files) {
            // Case-insensitive match on the whole name, so clip.MP4 is kept and clip.mp4.tmp is
            // skipped.
            if (!file.getName().matches("(?i).*\\.(mp4|3gp|webm)")) {
                continue;
            }
            VideoVo vo = new VideoVo();
            vo.setPath(file.getAbsolutePath());
            // No separate thumbnail file is made; thumbPath and path hold the same string.
            vo.setThumbPath(file.getAbsolutePath());
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(file.getAbsolutePath());
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // Duration is stored in milliseconds as the retriever reports it, and a missing
                // value is stored as 0.
                vo.setDuration(duration == null ? 0 : Long.parseLong(duration));
                retriever.release();
            } catch (Exception e) {
                // a file the device can't read as video: its length stays unknown
            }
            // A file that failed to read is still listed, with its duration left at VideoVo's
            // default.
            list.add(vo);
        }
        return list;
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        finish();
    }
}
