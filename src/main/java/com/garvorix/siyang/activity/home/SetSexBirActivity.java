/*
 * Lets a user set avatar, nickname, sex and birthday, then saves them and signs into chat.
 * Starting data comes either from an OpenLoginParVo intent extra or from values cached in SPUtils.
 * The three WheelViews build the birthday through static fields of WheelViewUtil. The next button
 * starts a chain of callbacks: setUserDtl posts the details; on success httpOperInfo fetches and
 * caches the profile, logs into TUIKit and opens MainActivity; after login, httpGroupList applies
 * to join each group matching the user's role. Avatar picking and upload go through
 * PhoBaseActivity's imagePath, images, upType and OnPhoListener.
 */
package com.garvorix.siyang.activity.home;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ralnoren.mylibrary.utils.CalendarUtil;
import com.ralnoren.mylibrary.utils.FileUtil;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.SPUtils;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;
import com.lzy.imagepicker.bean.ImageItem;
import com.garvorix.siyang.BaseApplication;
import com.garvorix.siyang.activity.common.MainActivity;
import com.garvorix.siyang.base.PhoBaseActivity;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.GroupListVo;
import com.garvorix.siyang.model.response.GroupVo;
import com.garvorix.siyang.model.response.OpenLoginParVo;
import com.garvorix.siyang.model.response.UserInfoVo;
import com.garvorix.siyang.model.response.UserVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.siyang.utils.UPic;
import com.garvorix.siyang.view.WheelView;
import com.garvorix.siyang.view.WheelViewUtil;
import com.garvorix.suining.R;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 设置昵称、性别、生日
 */
public class SetSexBirActivity extends PhoBaseActivity {
    /**
     * These views are filled in by ButterKnife.bind in initView and are null until that call.
     */
    @Bind(R.id.outmost_container)
    ImageView phot_iv;
    @Bind(R.id.mtrl_child_content_container)
    EditText name_et;
    @Bind(R.id.search_bar)
    ImageView sex_nan_iv;
    @Bind(R.id.search_badge)
    ImageView sex_lv_iv;
    @Bind(R.id.my_nav_til_tv)
    Button next_btn;
    @Bind(R.id.swipe)
    TextView til_birth_tv;
    @Bind(R.id.birth_cl)
    ConstraintLayout birth_cl;
    @Bind(R.id.video_play_view)
    WheelView wv_year;
    @Bind(R.id.video_play_btn)
    WheelView wv_month;
    @Bind(R.id.video_play)
    WheelView wv_day;

    /**
     * Sex code sent to the server: "1" for the sex_nan_iv option, "2" for sex_lv_iv; it changes
     * only in onViewClicked or from parVo in initData.
     */
    private String userSex = "1";

    /**
     * Login data passed in the intent; when the activity opens without it, parVo stays null and
     * initData takes the SPUtils branch.
     */
    private OpenLoginParVo parVo;

    @Override
    protected void initArgs(Intent intent) {
        // getSerializableExtra returns null when the extra is missing.
        parVo = (OpenLoginParVo) intent.getSerializableExtra("OpenLoginParVo");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, and bind must run before initWheel and
        // initPhoLis touch the views.
        setContentView(R.layout.activity_set_pwd);
        ButterKnife.bind(this);
        initWheel();
        initPhoLis();
    }

    /**
     * Registers the base class's photo callbacks; upType is set to "icoImg" before any upload can
     * start, and the trailing 1 is passed through as is.
     */
    public void initPhoLis() {
        reqPermission();
        upType = "icoImg";
        setOnPhoListener(new OnPhoListener() {
            @Override
            public void onTakeFin() {
                upPhoImg();
            }

            @Override
            public void onWallSelFin() {
                // The loop leaves imagePath at the last picked item; with one item that is the
                // chosen picture, and with an empty list imagePath keeps its previous value.
                for (ImageItem imageItem : images) {
                    imagePath = imageItem.path;
                }
                upPhoImg();
            }

            @Override
            public void onUpFin() {
                // Runs only after the upload finishes and shows the image cropped to a circle; the
                // application context keeps this Glide request from being tied to the activity's
                // lifecycle.
                Glide.with(BaseApplication.getContext()).load(imagePath)
                        .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(phot_iv);
            }

            @Override
            public void onSave() {

            }
        }, 1);
    }

    /**
     * Sets up the three wheels for dates from 1920-01-01 to now and rebuilds the month and day
     * lists whenever the chosen year or month changes.
     */
    @TargetApi(23)
    public void initWheel() {
        Calendar minCal = Calendar.getInstance();
        Calendar maxCal = Calendar.getInstance();
        Calendar nowCal = Calendar.getInstance();

        minCal.setTimeInMillis(CalendarUtil.toDate("1920-01-01 00:00:00", CalendarUtil.STR_FOMATER_DATA_TIME).getTime());
        // maxCal is the current moment and is passed as both the second and third argument of
        // setRangDate.
        maxCal.setTimeInMillis(nowCal.getTimeInMillis());

        // The init calls read WheelViewUtil's static state, so setRangDate must come first; the
        // listeners below write year and month there before re-running the init calls.
        WheelViewUtil.setRangDate(minCal, maxCal, maxCal);
        WheelViewUtil.initWheelYear(wv_year);
        WheelViewUtil.initWheelMonth(wv_month);
        WheelViewUtil.initWheelDay(wv_day);

        wv_year.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                super.onSelected(selectedIndex, item);
                // Both lower wheels are rebuilt from the new year value, so their items always
                // match the year now shown.
                WheelViewUtil.year = Integer.valueOf(item);

                WheelViewUtil.initWheelMonth(wv_month);
                WheelViewUtil.initWheelDay(wv_day);
            }
        });
        wv_month.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                super.onSelected(selectedIndex, item);
                // The stored month is the item minus one, e.g. item "6" becomes 5.
                WheelViewUtil.month = Integer.valueOf(item) - 1;
                WheelViewUtil.initWheelDay(wv_day);
            }
        });

        // Default picks: year at index size() - 13, e.g. 94 when the wheel holds 107 entries;
        // month index 5 and day index 14 are the sixth and fifteenth entries.
        wv_year.setSeletion(wv_year.size() - 13);
        wv_month.setSeletion(5);
        wv_day.setSeletion(14);
    }

    @Override
    protected void initData() {
        // With login data, the server's avatar and sex are used, while the nickname is only set as
        // a hint.
        if (parVo != null) {
            imagePath = parVo.getIcoImg();
            userSex = parVo.getUserSex();

            try {
                // The task loads imagePath, which was set to the same URL just above, and then
                // uploads a local copy of it.
                new UpPhotAsyncTask(parVo.getIcoImg()).execute();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Any value other than "1" selects the sex_lv_iv image; userSex keeps that value for
            // setUserDtl.
            if (userSex.equals("1")) {
                sex_nan_iv.setBackground(getResources().getDrawable(R.mipmap.boy_sel_bg));
                sex_lv_iv.setBackground(getResources().getDrawable(R.mipmap.girl_nor_bg));
            } else {
                sex_nan_iv.setBackground(getResources().getDrawable(R.mipmap.boy_nor_bg));
                sex_lv_iv.setBackground(getResources().getDrawable(R.mipmap.gril_sel_bg));
            }

            // A hint is not part of getText(), so setUserDtl still requires the user to type a
            // nickname.
            name_et.setHint(parVo.getNickName());
        } else {
            // Without parVo, the cached name and avatar are shown; both fall back to empty strings
            // when nothing is stored.
            String usrName = (String) SPUtils.get(this, "ralnoren_userName", "");
            imagePath = (String) SPUtils.get(this, "ralnoren_icoImg", "");

            Glide.with(BaseApplication.getContext()).load(imagePath)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(phot_iv);

            name_et.setHint(usrName);
        }
    }

    /**
     * Sends the typed nickname, the birthday from the wheels and userSex; an empty nickname only
     * shows a toast and sends nothing.
     */
    private void setUserDtl() {
        String userName = name_et.getText().toString();

        if (TextUtils.isEmpty(userName)) {
            ToastUtils.ToastMessage(this, "请输入昵称");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("userName", userName);
        // The birthday joins the three selected wheel items with dashes, e.g. items 1990, 06 and
        // 15 give "1990-06-15"; each part keeps the format of its wheel item.
        map.put("userBirthday", wv_year.getSeletedItem() + "-" + wv_month.getSeletedItem() + "-" + wv_day.getSeletedItem());
        map.put("userSex", userSex);

        HttpUtils.okPost(this, Constants.URL_USER_SETUSERDETAILS, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                _ResponseVo responseVo = JsonUtil.getObject(response, _ResponseVo.class);
                _ResponseHeadVo res_hd = responseVo.getRes_hd();

                // Res_code "1" counts as success and continues the chain; any other code shows the
                // server's message and stops there.
                if (res_hd.getRes_code().equals("1")) {
                    httpOperInfo();
                } else {
                    ToastUtils.ToastMessage(SetSexBirActivity.this, res_hd.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    /**
     * 加载用户信息
     */
    private void httpOperInfo() {
        Map<String, Object> map = new HashMap<>();
        // userId is read from the "operId" key in SPUtils, so the profile fetched belongs to the
        // stored operator.
        map.put("userId", SPUtils.get(this, "operId", ""));

        HttpUtils.okPost(this, Constants.URL_USER_OPERINFO, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                Log.d("SetSexBirActivity", response);
                _ResponseVo responseVo = JsonUtil.getObject(response, _ResponseVo.class);
                _ResponseHeadVo res_hd = responseVo.getRes_hd();

                if (res_hd.getRes_code().equals("1")) {
                    UserVo userVo = JsonUtil.getObjectFromObject(responseVo.getRes_bd(), UserVo.class);
                    UserInfoVo user = userVo.getUser();

                    // The whole user is stored as JSON under ralnoren_userInfoData, which
                    // httpGroupList reads back for the role id; earthLat is stored as its string
                    // form, while the other values go in as returned.
                    SPUtils.put(SetSexBirActivity.this, "ralnoren_userInfoData", JsonUtil.getJsonString(user));
                    SPUtils.put(SetSexBirActivity.this, "ralnoren_userSex", user.getUserSex());
                    SPUtils.put(SetSexBirActivity.this, "ralnoren_userAdd", user.getUserAdd());
                    SPUtils.put(SetSexBirActivity.this, "ralnoren_userBirthday", user.getUserBirthday());
                    SPUtils.put(SetSexBirActivity.this, "ralnoren_distance", user.getDistance());
                    SPUtils.put(SetSexBirActivity.this, "ralnoren_userId", user.getUserId());
                    SPUtils.put(SetSexBirActivity.this, "ralnoren_userMobile", user.getUserMobile());
                    SPUtils.put(SetSexBirActivity.this, "ralnoren_earthLng", user.getEarthLng());
                    SPUtils.put(SetSexBirActivity.this, "ralnoren_userName", user.getUserName());
                    SPUtils.put(SetSexBirActivity.this, "ralnoren_icoImg", user.getIcoImg());
                    SPUtils.put(SetSexBirActivity.this, "ralnoren_earthLat", String.valueOf(user.getEarthLat()));
                    SPUtils.put(SetSexBirActivity.this, "ralnoren_countZan", user.getCountZan());
                    SPUtils.put(SetSexBirActivity.this, "ralnoren_isShow", user.getIsShow());
                    SPUtils.put(SetSexBirActivity.this, "ralnoren_userRoles", user.getUserRoles());
                    SPUtils.put(SetSexBirActivity.this, "ralnoren_userRolesImg", user.getUserRolesImg());
                    SPUtils.put(SetSexBirActivity.this, "ralnoren_rolesContent", user.getRoleContent());

                    //启动会话
                    TUIKit.login((String) SPUtils.get(SetSexBirActivity.this, "operId", ""), (String) SPUtils.get(SetSexBirActivity.this, "ralnoren_tenSige", ""), new IUIKitCallBack() {
                        @Override
                        public void onSuccess(Object data) {
                            // Group joining runs only after the TUIKit login succeeds.
                            httpGroupList();
                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {
                        }
                    });

                    // MainActivity starts at once, without waiting for the TUIKit login result,
                    // and this activity is not finished here.
                    startActivity(new Intent(SetSexBirActivity.this, MainActivity.class));
                } else {
                    ToastUtils.ToastMessage(SetSexBirActivity.this, res_hd.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }
        });
    }

    /**
     * 加入群组
     */
    private void httpGroupList() {
        // The group list request is posted with an empty parameter map.
        Map<String, Object> map = new HashMap<>();

        HttpUtils.okPost(this, Constants.URL_imGroup_list, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                Log.d("SetSexBirActivity", response);
                _ResponseVo responseVo = JsonUtil.getObject(response, _ResponseVo.class);
                _ResponseHeadVo res_hd = responseVo.getRes_hd();

                if (res_hd.getRes_code().equals("1")) {
                    GroupListVo groupListVo = JsonUtil.getObjectFromObject(responseVo.getRes_bd(), GroupListVo.class);
                    List<GroupVo> list = groupListVo.getList();

                    // In this file, httpGroupList runs only after httpOperInfo has stored
                    // ralnoren_userInfoData, so the cached user is present here.
                    UserInfoVo infoVo = JsonUtil.getObject((String) SPUtils.get(SetSexBirActivity.this, "ralnoren_userInfoData", ""), UserInfoVo.class);
                    int roleId = infoVo.getUserRoles();

                    for (GroupVo vo : list) {
                        // Each group whose role id equals the user's role gets a join request, so
                        // there may be no request or several.
                        if (vo.getGroupRolesId() == roleId) {
                            //申请加群
                            TIMGroupManager.getInstance().applyJoinGroup(vo.getGroupId(), "", new TIMCallBack() {
                                @Override
                                public void onError(int i, String s) {
                                }

                                @Override
                                public void onSuccess() {
                                }
                            });
                        }
                    }
                } else {
                    ToastUtils.ToastMessage(SetSexBirActivity.this, res_hd.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Widths are set each time the window gains focus, not only on the first time.
        if (hasFocus) {
            // Each wheel gets a third of getScrnWidth() minus the x60 dimension, e.g. (1080 - 60)
            // / 3 = 340 px. The cast needs the wheels' parent to be a LinearLayout.
            int margin = getResources().getDimensionPixelSize(R.dimen.x60);
            float rowWidth = getScrnWidth() - margin;
            int wheelWidth = (int) (rowWidth / 3);

            LinearLayout.LayoutParams l = (LinearLayout.LayoutParams) wv_year.getLayoutParams();
            l.width = wheelWidth;
            wv_year.setLayoutParams(l);

            LinearLayout.LayoutParams l1 = (LinearLayout.LayoutParams) wv_month.getLayoutParams();
            l1.width = wheelWidth;
            wv_month.setLayoutParams(l1);

            LinearLayout.LayoutParams l2 = (LinearLayout.LayoutParams) wv_day.getLayoutParams();
            l2.width = wheelWidth;
            wv_day.setLayoutParams(l2);
        }
    }

    /**
     * One handler for all six clickable views; the ViewBinder routes every listener here and the
     * switch picks the action by view id.
     */
    @OnClick({R.id.back, R.id.my_nav_til_tv, R.id.outmost_container, R.id.search_bar, R.id.search_badge, R.id.swipe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.outmost_container:
                // Opens the base class's photo chooser; the result comes back through the
                // OnPhoListener set in initPhoLis.
                showPhoGroup2();
                break;
            case R.id.search_bar:
                // Picking a sex updates userSex and swaps both images, so exactly one of the two
                // shows as selected.
                userSex = "1";
                sex_nan_iv.setBackground(getResources().getDrawable(R.mipmap.boy_sel_bg));
                sex_lv_iv.setBackground(getResources().getDrawable(R.mipmap.girl_nor_bg));
                break;
            case R.id.search_badge:
                userSex = "2";
                sex_nan_iv.setBackground(getResources().getDrawable(R.mipmap.boy_nor_bg));
                sex_lv_iv.setBackground(getResources().getDrawable(R.mipmap.gril_sel_bg));
                break;
            case R.id.my_nav_til_tv:
                // Starts the save chain, which runs through setUserDtl, httpOperInfo and
                // httpGroupList.
                setUserDtl();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Copies the current avatar into a local PNG file and then uploads it; as an inner class, it
     * reads and writes the activity's imagePath.
     */
    public class UpPhotAsyncTask extends AsyncTask<String, Void, File> {
        private String path;

        public UpPhotAsyncTask(String path) {
            this.path = path;
        }

        @Override
        protected File doInBackground(String... strings) {
            try {
                // The file name is the current time in milliseconds plus ".png", placed under
                // UPic.FILE_PATH_WITHOUT_NAME.
                File copy = new File(UPic.FILE_PATH_WITHOUT_NAME + System.currentTimeMillis() + ".png");
                // get() blocks until Glide has the original-size file, which is why this runs in
                // doInBackground and not on the main thread.
                File downloaded = Glide.with(SetSexBirActivity.this).download(imagePath).load(imagePath).submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();

                FileUtil.copy(downloaded, copy);

                // The media scanner broadcast makes the copied file visible to gallery apps.
                SetSexBirActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(copy)));

                return copy;
            } catch (Exception e) {
                // Any exception yields null, which onPostExecute treats as nothing to upload.
                return null;
            }
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            // download or copy failed
            if (file == null) {
                return;
            }
            // imagePath switches to the local copy before upPhoImg runs, so the upload and the
            // later onUpFin use the file path, not the remote URL.
            imagePath = file.getAbsolutePath();
            upPhoImg();
        }
    }
}
