/*
 * Holds the post's media as one string list in the adapter, which the click handler, the result
 * handler and send all read and edit. In image mode the list ends with a blank entry that renders
 * as the add slot; in video mode it holds just the video path. Send filters the list down to image
 * paths, picks a post type from what is left and posts the form. The feed is told to reload only
 * when the server answers code 1.
 */
package com.garvorix.siyang.activity.home.dymic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvorix.siyang.activity.home.GoodsImgDtlActivity;
import com.garvorix.siyang.adapter.PublishImgAdapter;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model.RefresVo;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.suining.R;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Writes and publishes a post: text with images (extra imgList; the blank slot adds more through
 * DymPubImageGridActivity, an image opens in GoodsImgDtlActivity) or with a video (extra
 * videoPath). A post with neither images nor video needs text. Publishing tells the feed to reload
 * (RefresVo).
 */
public class DymicPublishTextActivity extends BaseActivity {

    /**
     * Request code for the picker opened from the blank slot; onActivityResult matches on it.
     */
    private static final int REQUEST_IMG = 1;

    @Bind(R.id.pub_content_et)
    EditText pub_content_et;
    @Bind(R.id.pub_img_rv)
    RecyclerView pub_img_rv;

    /**
     * Set from the extra and cleared when its entry is removed. Non-null means video mode, which
     * also blocks the image viewer and makes send use type 1.
     */
    private String videoPath;
    private PublishImgAdapter adapter;

    @Override
    protected void initArgs(Intent intent) {
        videoPath = intent.getStringExtra("videoPath");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dymic_publish_text);
        ButterKnife.bind(this);
        List<String> imgs = new ArrayList<>();
        if (videoPath != null) {
            imgs.add(videoPath);
        } else {
            if (getIntent().getStringArrayListExtra("imgList") != null) {
                imgs.addAll(getIntent().getStringArrayListExtra("imgList"));
            }
            // Blank entry kept last as the add slot: with imgList [a, b] the data is [a, b, ""],
            // and with no extra it is just [""].
            imgs.add("");
        }
        adapter = new PublishImgAdapter(imgs);
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                List<String> data = adapter.getData();
                if (view.getId() == R.id.cancel_iv) {
                    // Removing the video's entry switches to image mode for good, since every
                    // other branch checks videoPath.
                    if (data.remove(position).equals(videoPath)) {
                        videoPath = null;
                    }
                    // Restores the trailing blank: removing the video from [v] leaves an empty
                    // list, which becomes [""], while removing a from [a, ""] leaves [""]
                    // untouched.
                    if (data.isEmpty() || !StringUtils.isBlank(data.get(data.size() - 1))) {
                        data.add("");
                    }
                    adapter.notifyDataSetChanged();
                } else if (StringUtils.isBlank(data.get(position))) {
                    startActivityForResult(new Intent(DymicPublishTextActivity.this, DymPubImageGridActivity.class), REQUEST_IMG);
                } else if (videoPath == null) {
                    // In image mode the last entry is the blank slot, so the viewer gets only real
                    // paths: for [a, b, ""] and position 1 it gets [a, b] at index 1.
                    GoodsImgDtlActivity.start(DymicPublishTextActivity.this, data.subList(0, data.size() - 1), position);
                }
            }
        });
        pub_img_rv.setLayoutManager(new GridLayoutManager(this, 3));
        pub_img_rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMG && resultCode == RESULT_OK) {
            // Inserts before the last index so the new paths land ahead of the blank slot: [a, ""]
            // plus [c, d] gives [a, c, d, ""].
            adapter.getData().addAll(adapter.getData().size() - 1, data.getStringArrayListExtra("imgList"));
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.back, R.id.pub_send_btn})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back) {
            finish();
            return;
        }
        String content = pub_content_et.getText().toString().trim();
        List<String> imgs = new ArrayList<>();
        for (String img : adapter.getData()) {
            if (!StringUtils.isBlank(img) && !img.equals(videoPath)) {
                imgs.add(img);
            }
        }
        // Type is 1 when a video is set, 2 when at least one image remains, and 3 otherwise. For
        // example, [a, ""] without a video gives imgs [a] and type 2.
        int type = videoPath != null ? 1 : imgs.isEmpty() ? 3 : 2;
        // Only a text-only post needs content; a post with media may go out with empty text.
        if (type == 3 && StringUtils.isBlank(content)) {
            ToastShow("请输入内容");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("content", content);
        // Images go as one comma-joined string, so [a, b] is sent as a,b and no images as an empty
        // string.
        params.put("imgList", TextUtils.join(",", imgs));
        params.put("videoUrl", videoPath);
        params.put("videoImg", videoPath);
        HttpUtils.okPost(this, Constants.URL_dymic_publish, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseHeadVo head = JsonUtil.getObject(result, _ResponseVo.class).getRes_hd();
                if (head.getRes_code().equals("1")) {
                    ToastShow("发布成功");
                    EventBus.getDefault().post(new RefresVo());
                    finish();
                } else {
                    ToastShow(head.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }
}
