/*
 * Shows one post fetched by its id and keeps the screen in step with the server. initData requests
 * the post and its comments. Each later action (like, forward, comment, follow or collect) goes
 * through post(), whose answer updates or replaces the cached dymicVo before showPost redraws the
 * text layout and the video layout from it. Until the first detail answer arrives dymicVo is null,
 * so onClick ignores everything but the back buttons. The video download runs on an OkHttp worker
 * thread and reports back through toastOnUiThread.
 */
package com.garvorix.siyang.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvorix.siyang.adapter.GoodsCommAdapter;
import com.garvorix.siyang.adapter.OrderDtlImgAdapter;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.DymicVo;
import com.garvorix.siyang.model.response.FollowVo;
import com.garvorix.siyang.model.response.GoodsCommVo;
import com.garvorix.siyang.utils.ActivityUtil;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.siyang.utils.UserUtil;
import com.garvorix.siyang.view.popup.DymicVdMorePopup;
import com.garvorix.suining.R;
import com.ralnoren.mylibrary.utils.CalendarUtil;
import com.ralnoren.mylibrary.utils.FileUtil;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.StringUtils;
import com.ralnoren.mylibrary.utils.http.utils.DownloadUtil;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A post's detail (extra dymicId): the author and text, its images or its video, the comments, and
 * liking, commenting, forwarding and following; more opens DymicVdMorePopup (share targets forward
 * the post, entry 5 collects it, entry 7 of a video post downloads the video).
 */
public class DymicDtlActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The views come in two sets. The dymic_dtl_ views form the text-and-images layout, and the
     * video_ views form the header drawn over the player. showPost fills both sets and shows only
     * the one that matches the post type.
     */
    ConstraintLayout most_cl;
    ConstraintLayout player_cl;
    VideoView dymic_dtl_jc_player;
    LinearLayout dymic_dtl_item_cl;
    ImageView dymic_dtl_photo_iv;
    ImageView dymic_dtl_pro_iv;
    TextView dymic_dtl_til_tv;
    TextView dymic_dtl_time_tv;
    TextView dymic_dtl_area_tv;
    TextView dymic_dtl_city_tv;
    TextView dymic_dtl_distance_tv;
    Button dymic_dtl_follow_btn;
    RecyclerView dymic_dtl_rv;
    EditText dymic_dtl_comm_et;
    ImageView dymic_dtl_zhuan_iv;
    TextView dtl_zhuan_tv;
    ImageView dymic_dtl_comm_iv;
    TextView dtl_comm_tv;
    ImageView dymic_dtl_zan_iv;
    TextView dtl_zan_tv;
    TextView dtl_age_sex_tv;
    ConstraintLayout comm_zanwu_cl;
    NestedScrollView dtl_sv;
    LinearLayout til_cl;
    ImageView back;
    TextView title;
    ImageView more_iv;
    LinearLayout dtl_bom_comm_cl;
    LinearLayout video_dymic_dtl_item_cl;
    ImageView video_dymic_dtl_photo_iv;
    ImageView video_dymic_dtl_pro_iv;
    TextView video_dymic_dtl_til_tv;
    TextView video_dtl_age_sex_tv;
    TextView video_dymic_dtl_time_tv;
    TextView video_dymic_dtl_area_tv;
    TextView video_dymic_dtl_city_tv;
    TextView video_dymic_dtl_distance_tv;
    Button video_dymic_dtl_follow_btn;
    ImageView video_dymic_dtl_back;
    ImageView video_dtl_more_iv;

    /**
     * Id of the post, read from the dymicId extra; every request on this screen sends it.
     */
    private String dymicId;
    /**
     * The post as the server last answered it. It is null until the detail request succeeds, and
     * it is handed whole to the image viewer and to the more popup.
     */
    private DymicVo dymicVo;
    /**
     * The comment list; it starts empty and only httpComments fills it.
     */
    private GoodsCommAdapter commAdapter;
    /**
     * The post's image URLs, refilled on each showPost.
     */
    private OrderDtlImgAdapter imgAdapter;

    @Override
    protected void initArgs(Intent intent) {
        // If the extra is missing, dymicId stays null and is sent as is in every request.
        dymicId = intent.getStringExtra("dymicId");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dymic_dtl);
        ButterKnife.bind(this);
        // All nine views share one listener, and onClick tells them apart by identity. Anything
        // not matched there falls to the final else, which opens the popup, so only the two more
        // buttons may be left to reach that branch.
        for (View v : new View[]{back, video_dymic_dtl_back, more_iv, video_dtl_more_iv, dymic_dtl_follow_btn,
                video_dymic_dtl_follow_btn, dymic_dtl_zan_iv, dymic_dtl_comm_iv, dymic_dtl_zhuan_iv}) {
            v.setOnClickListener(this);
        }
        commAdapter = new GoodsCommAdapter(null);
        dymic_dtl_rv.setLayoutManager(new LinearLayoutManager(this));
        dymic_dtl_rv.setAdapter(commAdapter);

        imgAdapter = new OrderDtlImgAdapter(null);
        // Tapping an image opens the swipe viewer at that image. It hands over the whole post,
        // with showZhuan true, so the viewer can also forward it.
        imgAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(DymicDtlActivity.this, DymicImgDtlActivity.class);
                intent.putExtra("dymicVo", dymicVo);
                intent.putExtra("position", position);
                intent.putExtra("showZhuan", true);
                startActivity(intent);
            }
        });
        // Looked up only to attach a layout manager and the adapter; nothing uses it afterwards.
        RecyclerView img_rv = findViewById(R.id.dymic_dtl_img_rv);
        // Three columns, so for example five images fill one row of three and a second row of two.
        img_rv.setLayoutManager(new GridLayoutManager(this, 3));
        img_rv.setAdapter(imgAdapter);
    }

    @Override
    protected void initData() {
        // The detail and the comment list are requested side by side. Either answer may come
        // first, since they fill different views.
        Map<String, Object> params = new HashMap<>();
        params.put("dymicId", dymicId);
        post(Constants.URL_dymic_detail, params);
        httpComments();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the video from playing on behind another screen. showPost restarts it only when it
        // is not playing.
        dymic_dtl_jc_player.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        if (v == back || v == video_dymic_dtl_back) {
            finish();
            return;
        }
        // Other actions need the loaded post. When goLoginActivity returns true, the click is
        // dropped.
        if (dymicVo == null || ActivityUtil.getInstance().goLoginActivity(this)) {
            return;
        }
        // Every action sends the post id; comment and follow each add their own field.
        Map<String, Object> params = new HashMap<>();
        params.put("dymicId", dymicId);
        if (v == dymic_dtl_zan_iv) {
            post(Constants.URL_dymic_zan, params);
        } else if (v == dymic_dtl_zhuan_iv) {
            post(Constants.URL_dymic_forward, params);
        } else if (v == dymic_dtl_comm_iv) {
            // The comment text is sent as typed. The field is cleared only after the server
            // accepts it.
            params.put("actionContent", dymic_dtl_comm_et.getText().toString());
            post(Constants.URL_dymic_saveComment, params);
        } else if (v == dymic_dtl_follow_btn || v == video_dymic_dtl_follow_btn) {
            // Follow targets the post's author (beiUserId). Its answer carries the new follow
            // state, not the post.
            params.put("beiUserId", dymicVo.getUserId());
            post(Constants.URL_dymic_follow, params);
        } else {
            // Only the two more buttons get here. The last argument tells the popup whether the
            // post is a video (type 1).
            new DymicVdMorePopup(this, dymicVo, new DymicVdMorePopup.LiveCommentSendClick() {
                @Override
                public void onSendClick(DymicVdMorePopup popup, View view, int position) {
                    popup.dismiss();
                    Map<String, Object> map = new HashMap<>();
                    map.put("dymicId", dymicId);
                    // Entries 0 to 4 are share targets, and each of them forwards the post.
                    if (position < 5) {
                        post(Constants.URL_dymic_forward, map);
                    } else if (position == 5) {
                        // collectType 1: a post
                        map.put("tbId", dymicId);
                        map.put("collectType", 1);
                        // Collecting toggles: a post with isCollect 1 is removed, any other is
                        // saved. post() then sets isCollect from the URL that was used.
                        post(dymicVo.getIsCollect() == 1 ? Constants.url_userCollect_delCollect
                                : Constants.url_userCollect_saveCollect, map);
                    } else if (position == 7) {
                        downVideo();
                    }
                }
            }, dymicVo.getType() == 1).showReveal();
        }
    }

    /** Saves the post's video under download/ on the device's storage, as the update download does, and says where. */
    private void downVideo() {
        // HttpUrl.parse returns null for text it cannot read as an http or https URL, and then the
        // download ends here before any request is made.
        HttpUrl url = HttpUrl.parse(dymicVo.getVideoUrl());
        if (url == null) {
            ToastUtils.ToastMessage(this, "视频下载失败");
            return;
        }
        // The callbacks run on OkHttp's worker thread, so every message from them goes through
        // toastOnUiThread.
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                toastOnUiThread("视频下载失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A status outside 200 to 299 counts as failure, and nothing is written.
                if (!response.isSuccessful()) {
                    toastOnUiThread("视频下载失败");
                    return;
                }
                // The file is named after the URL's last path segment, so a URL ending in
                // /v/abc.mp4 gives abc.mp4 in the download directory. FileOutputStream overwrites
                // any file of that name that is already there.
                File file = new File(DownloadUtil.isExistDir("download"), url.pathSegments().get(url.pathSize() - 1));
                // Try-with-resources closes both streams whether the copy ends or throws. If it
                // throws, no message is shown.
                try (InputStream is = response.body().byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
                    FileUtil.copy(is, fos);
                }
                toastOnUiThread("视频已保存到" + file.getAbsolutePath());
            }
        });
    }

    /** Shows the message on the main thread. */
    private void toastOnUiThread(final String msg) {
        // Toasts have to be shown from the main thread, and the download callbacks do not run on
        // it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.ToastMessage(DymicDtlActivity.this, msg);
            }
        });
    }

    /**
     * Posts to an endpoint and shows the post as it now is: follow answers the author's follow
     * state, collecting answers nothing, the others answer the post.
     */
    private void post(final String url, Map<String, Object> params) {
        HttpUtils.okPost(this, url, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                // The answer is an envelope: res_hd holds the code and message, and res_bd holds
                // the payload. Any code but "1" shows the server's message and leaves the post as
                // it was.
                _ResponseVo responseVo = JsonUtil.getObject(result, _ResponseVo.class);
                _ResponseHeadVo head = responseVo.getRes_hd();
                if (!head.getRes_code().equals("1")) {
                    ToastUtils.ToastMessage(DymicDtlActivity.this, head.getMsg());
                    return;
                }
                if (url.equals(Constants.URL_dymic_follow)) {
                    // Follow answers only a FollowVo, so only its isFollow is copied into the
                    // cached post.
                    dymicVo.setIsFollow(JsonUtil.getObjectFromObject(responseVo.getRes_bd(), FollowVo.class).getIsFollow());
                } else if (url.equals(Constants.url_userCollect_saveCollect) || url.equals(Constants.url_userCollect_delCollect)) {
                    // Collecting answers no post, so isCollect is set from the URL: 1 after a
                    // save, 0 after a delete.
                    dymicVo.setIsCollect(url.equals(Constants.url_userCollect_saveCollect) ? 1 : 0);
                } else {
                    // Detail, like, forward and comment answer with the full post. It replaces the
                    // cached one, so counts and flags come straight from the server.
                    dymicVo = JsonUtil.getObjectFromObject(responseVo.getRes_bd(), DymicVo.class);
                }
                // Redraws after every accepted action, including the first detail load.
                showPost();
                // After a comment, the input is cleared and the list is reloaded, because only
                // httpComments fills the comment list.
                if (url.equals(Constants.URL_dymic_saveComment)) {
                    dymic_dtl_comm_et.setText("");
                    httpComments();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    /**
     * Replaces the whole comment list with the server's answer. It shows the empty-state view
     * comm_zanwu_cl when the list has no entries.
     */
    private void httpComments() {
        Map<String, Object> params = new HashMap<>();
        params.put("dymicId", dymicId);
        HttpUtils.okPost(this, Constants.URL_dymic_commentList, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo responseVo = JsonUtil.getObject(result, _ResponseVo.class);
                if (responseVo.getRes_hd().getRes_code().equals("1")) {
                    // res_bd is turned back into JSON text so that it can be read as a list of
                    // GoodsCommVo.
                    commAdapter.setNewData(JsonUtil.jsonToArrayList(JsonUtil.getJsonString(responseVo.getRes_bd()), GoodsCommVo.class));
                    // For example, zero comments shows the empty view, and one or more hides it.
                    comm_zanwu_cl.setVisibility(commAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    ToastUtils.ToastMessage(DymicDtlActivity.this, responseVo.getRes_hd().getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    private void showPost() {
        // Type 1 is a video post: the player shows, and the title bar and text layout hide. Any
        // other type shows the reverse.
        boolean video = dymicVo.getType() == 1;
        player_cl.setVisibility(video ? View.VISIBLE : View.GONE);
        til_cl.setVisibility(video ? View.GONE : View.VISIBLE);
        dymic_dtl_item_cl.setVisibility(video ? View.GONE : View.VISIBLE);
        // A video that is already playing is left alone, so redraws after a like or a comment do
        // not restart it. Otherwise the path is set and playback starts.
        if (video && !dymic_dtl_jc_player.isPlaying()) {
            dymic_dtl_jc_player.setVideoPath(dymicVo.getVideoUrl());
            dymic_dtl_jc_player.start();
        }
        // Both headers are filled whatever the type, so switching visibility is all the layout
        // change needs.
        showHead(dymic_dtl_photo_iv, dymic_dtl_pro_iv, dymic_dtl_til_tv, dtl_age_sex_tv, dymic_dtl_time_tv,
                dymic_dtl_area_tv, dymic_dtl_city_tv, dymic_dtl_distance_tv, dymic_dtl_follow_btn);
        showHead(video_dymic_dtl_photo_iv, video_dymic_dtl_pro_iv, video_dymic_dtl_til_tv, video_dtl_age_sex_tv,
                video_dymic_dtl_time_tv, video_dymic_dtl_area_tv, video_dymic_dtl_city_tv, video_dymic_dtl_distance_tv,
                video_dymic_dtl_follow_btn);
        // The grid's images are replaced with the post's list on every redraw.
        imgAdapter.setNewData(dymicVo.getImgList());
        dtl_zan_tv.setText(String.valueOf(dymicVo.getCountZan()));
        dtl_comm_tv.setText(String.valueOf(dymicVo.getCountComm()));
        dtl_zhuan_tv.setText(String.valueOf(dymicVo.getCountForward()));
        // The like icon is the platform star: on when isZan is 1, off for any other value.
        dymic_dtl_zan_iv.setImageResource(dymicVo.getIsZan() == 1 ? android.R.drawable.btn_star_big_on
                : android.R.drawable.btn_star_big_off);
    }

    /** The author's part, shown alike over the video and above the text. */
    private void showHead(ImageView photo, ImageView pro, TextView til, TextView ageSex, TextView time,
                          TextView area, TextView city, TextView distance, Button follow) {
        // The avatar is cropped to a circle.
        Glide.with(this).load(dymicVo.getIcoImg()).apply(new RequestOptions().bitmapTransform(new CircleCrop())).into(photo);
        // getUserRoles gives the drawable resource id for the role badge.
        pro.setImageResource(UserUtil.getUserRoles(dymicVo.getUserRoles()));
        til.setText(dymicVo.getUserName());
        // Sex "1" gives ♂, "2" gives ♀, and anything else, null included, gives nothing. The age
        // follows, so "1" with age "25" shows ♂25.
        String sex = "1".equals(dymicVo.getUserSex()) ? "♂" : "2".equals(dymicVo.getUserSex()) ? "♀" : "";
        ageSex.setText(sex + (StringUtils.isBlank(dymicVo.getAge()) ? "" : dymicVo.getAge()));
        time.setText(CalendarUtil.friendly_time(dymicVo.getCreateTime()));
        area.setText(dymicVo.getContent());
        city.setText(dymicVo.getCityName());
        // A blank distance shows nothing; otherwise "km" is appended, so "3.2" shows 3.2km.
        distance.setText(StringUtils.isBlank(dymicVo.getDistance()) ? "" : dymicVo.getDistance() + "km");
        // isFollow 1 shows the followed label; any other value shows the follow label.
        follow.setText(dymicVo.getIsFollow() == 1 ? "已关注" : "关注");
    }
}
