/*
 * Shows seven notification switches as on or off icons and keeps them in step with the server.
 * initData fetches the current settings into notifySetVo, and setIv paints every icon from it. A
 * tap stores a type code in the shared field type and calls httpSaveSetting. That method flips the
 * matching value locally, posts the new state with the type, and redraws on success or restores a
 * snapshot on failure. Saves do nothing until the first fetch has filled notifySetVo.
 */
package com.garvorix.siyang.activity.home.person;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.NotifySetOutVo;
import com.garvorix.siyang.model.response.NotifySetVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.suining.R;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class NotifySetActivity extends BaseActivity {


    /**
     * Each field holds the icon for one switch: setIv picks its image and onViewClicked maps the
     * same id to a type code.
     */
    @Bind(R.id.volume_image_tip)
    ImageView zan_iv;
    @Bind(R.id.comm_iv)
    ImageView comm_iv;
    @Bind(R.id.finish_tv)
    ImageView foll_iv;
    @Bind(R.id.work_name_tv)
    ImageView zhuan_iv;
    @Bind(R.id.sex_lv_iv)
    ImageView sixin_iv;
    @Bind(R.id.ex_header)
    ImageView fabu_iv;
    @Bind(R.id.search_rl)
    ImageView shop_iv;

    /**
     * Null until httpSetList succeeds; httpSaveSetting changes it in place before sending and
     * replaces it with the parsed snapshot when the save fails.
     */
    NotifySetVo notifySetVo;
    /**
     * Code of the last tapped switch, "1" to "7", read by httpSaveSetting right after
     * onViewClicked sets it; the initial "0" matches no case there.
     */
    private String type = "0";

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_notice);
        // Binding comes after setContentView so the views it looks up already exist.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        httpSetList();
    }

    @Override
    protected void initArgs(Intent intent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Back closes the screen; each icon sets its type code and saves. For example, tapping comm_iv
     * sets "2", which httpSaveSetting resolves to actionComment.
     */
    @OnClick({R.id.back, R.id.volume_image_tip, R.id.search_rl,
            R.id.sex_lv_iv, R.id.comm_iv, R.id.finish_tv, R.id.work_name_tv,
            R.id.ex_header})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.volume_image_tip:
                type = "1";
                httpSaveSetting();
                break;
            case R.id.comm_iv:
                type = "2";
                httpSaveSetting();
                break;
            case R.id.work_name_tv:
                type = "3";
                httpSaveSetting();
                break;
            case R.id.finish_tv:
                type = "4";
                httpSaveSetting();
                break;
            case R.id.sex_lv_iv:
                type = "5";
                httpSaveSetting();
                break;
            case R.id.search_rl:
                type = "6";
                httpSaveSetting();
                break;
            case R.id.ex_header:
                type = "7";
                httpSaveSetting();
                break;
        }
    }

    /**
     * Posts an empty map; when res_code is "1" it takes NoticeSet out of the body and repaints,
     * otherwise it shows the server message. onError does nothing, so notifySetVo stays null and
     * later taps are ignored.
     */
    private void httpSetList() {
        Map<String, Object> map = new HashMap<>();
        HttpUtils.okPost(this, Constants.URL_noticeSetting_noticeSetList, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String res, Call call, Response response) {
                Log.d("MyFragment", res);
                _ResponseVo object = JsonUtil.getObject(res, _ResponseVo.class);
                _ResponseHeadVo res_hd = object.getRes_hd();
                if (res_hd.getRes_code().equals("1")) {
                    NotifySetOutVo objectFromObject = JsonUtil.getObjectFromObject(object.getRes_bd(), NotifySetOutVo.class);
                    notifySetVo = objectFromObject.getNoticeSet();
                    setIv();
                } else {
                    ToastUtils.ToastMessage(NotifySetActivity.this, res_hd.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }
        });
    }

    /**
     * Each value is compared with "1"; any other value, "0" included, shows the off image. Expects
     * notifySetVo and its seven values to be non-null, as they are at both shown callers.
     */
    public void setIv() {
        //点赞 actionZan
        //评论 actionComment
        //关注 actionFoucs
        //转发 actionZhuan
        //私信 privateLetter
        if (notifySetVo.getActionZan().equals("1")) {
            zan_iv.setBackgroundResource(R.mipmap.fond_town_foll_on);
        } else {
            zan_iv.setBackgroundResource(R.mipmap.fond_town_foll_off);
        }
        if (notifySetVo.getActionComment().equals("1")) {
            comm_iv.setBackgroundResource(R.mipmap.fond_town_foll_on);
        } else {
            comm_iv.setBackgroundResource(R.mipmap.fond_town_foll_off);
        }
        if (notifySetVo.getActionFoucs().equals("1")) {
            foll_iv.setBackgroundResource(R.mipmap.fond_town_foll_on);
        } else {
            foll_iv.setBackgroundResource(R.mipmap.fond_town_foll_off);
        }
        if (notifySetVo.getActionZhuan().equals("1")) {
            zhuan_iv.setBackgroundResource(R.mipmap.fond_town_foll_on);
        } else {
            zhuan_iv.setBackgroundResource(R.mipmap.fond_town_foll_off);
        }
        if (notifySetVo.getPrivateLetter().equals("1")) {
            sixin_iv.setBackgroundResource(R.mipmap.fond_town_foll_on);
        } else {
            sixin_iv.setBackgroundResource(R.mipmap.fond_town_foll_off);
        }
        //动态状态 actionUser
        if (notifySetVo.getActionUser().equals("1")) {
            fabu_iv.setBackgroundResource(R.mipmap.fond_town_foll_on);
        } else {
            fabu_iv.setBackgroundResource(R.mipmap.fond_town_foll_off);
        }
        //商家状态 goodMsg
        if (notifySetVo.getGoodMsg().equals("1")) {
            shop_iv.setBackgroundResource(R.mipmap.fond_town_foll_on);
        } else {
            shop_iv.setBackgroundResource(R.mipmap.fond_town_foll_off);
        }
    }

    private void httpSaveSetting() {
        // Before the first fetch succeeds there is nothing to flip, so the tap is dropped.
        if (notifySetVo == null) return;
        // The settings as they were before this tap, put back when the save fails.
        final String saved = JsonUtil.getJsonString(notifySetVo);
        // New state sent as isStatus; it stays "0" if type matches no case.
        String flag = "0";
        // Each case flips one value: "0" becomes "1" with flag "1", and any other value becomes
        // "0" with flag "0". For example, actionZan "0" with type "1" gives setActionZan("1") and
        // a request with isStatus 1, type 1.
        switch (type) {
            case "1":
                //点赞 actionZan
                if (notifySetVo.getActionZan().equals("0")) {
                    notifySetVo.setActionZan("1");
                    flag = "1";
                } else {
                    notifySetVo.setActionZan("0");
                    flag = "0";
                }
                break;

            case "2":
                //评论 actionComment
                if (notifySetVo.getActionComment().equals("0")) {
                    notifySetVo.setActionComment("1");
                    flag = "1";
                } else {
                    notifySetVo.setActionComment("0");
                    flag = "0";
                }
                break;
            case "3":
                //转发 actionZhuan
                if (notifySetVo.getActionZhuan().equals("0")) {
                    notifySetVo.setActionZhuan("1");
                    flag = "1";
                } else {
                    notifySetVo.setActionZhuan("0");
                    flag = "0";
                }
                break;
            case "4":
                //关注 actionFoucs
                if (notifySetVo.getActionFoucs().equals("0")) {
                    notifySetVo.setActionFoucs("1");
                    flag = "1";
                } else {
                    notifySetVo.setActionFoucs("0");
                    flag = "0";
                }
                break;
            case "5":
                //私信 privateLetter
                if (notifySetVo.getPrivateLetter().equals("0")) {
                    notifySetVo.setPrivateLetter("1");
                    flag = "1";
                } else {
                    notifySetVo.setPrivateLetter("0");
                    flag = "0";
                }
                break;
            case "6":
                //商家状态 goodMsg
                if (notifySetVo.getGoodMsg().equals("0")) {
                    notifySetVo.setGoodMsg("1");
                    flag = "1";
                } else {
                    notifySetVo.setGoodMsg("0");
                    flag = "0";
                }
                break;
            case "7":
                //动态状态 actionUser
                if (notifySetVo.getActionUser().equals("0")) {
                    notifySetVo.setActionUser("1");
                    flag = "1";
                } else {
                    notifySetVo.setActionUser("0");
                    flag = "0";
                }
                break;
        }
        // The local value is already flipped at this point. Icons are redrawn only when the server
        // answers "1"; a failed save puts the old values back, so icon and notifySetVo still agree.
        Map<String, Object> map = new HashMap<>();
        // The server learns which switch from type and its new state from isStatus.
        map.put("isStatus", flag);
        map.put("type", type);
        HttpUtils.okPost(this, Constants.URL_noticeSetting_saveSetting, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String res, Call call, Response response) {
                Log.d("MyFragment", res);
                _ResponseVo object = JsonUtil.getObject(res, _ResponseVo.class);
                _ResponseHeadVo res_hd = object.getRes_hd();
                // The object was flipped before sending, so repainting from it shows the saved
                // state.
                if (res_hd.getRes_code().equals("1")) {
                    setIv();
                } else {
                    // A fresh object is parsed from the snapshot taken before the flip; the icons
                    // were never redrawn, so no repaint is needed.
                    notifySetVo = JsonUtil.getObject(saved, NotifySetVo.class);
                    ToastUtils.ToastMessage(NotifySetActivity.this, res_hd.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network failure restores the same snapshot and shows a generic message.
                notifySetVo = JsonUtil.getObject(saved, NotifySetVo.class);
                ToastUtils.ToastMessage(NotifySetActivity.this, "请求失败，请检查网络");
            }
        });
    }
}
