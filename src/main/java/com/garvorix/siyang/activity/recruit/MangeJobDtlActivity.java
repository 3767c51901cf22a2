/*
 * Shows one job-application record fetched by id, and lets the user collect or uncollect it,
 * report it, or open a chat with the applicant. The id comes from the launching intent. The detail
 * request sends it, and on success the parsed record is kept in applyJobDetail and written into
 * the views bound by ButterKnife. The collect and uncollect requests send the same id with collect
 * type 6, and on success they change both the stored isCollect flag and the icon. Clicks on
 * collect and chat do nothing until the record has loaded.
 */
package com.garvorix.siyang.activity.recruit;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.StringUtils;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;
import com.garvorix.siyang.BaseApplication;
import com.garvorix.siyang.activity.home.person.ChatActivity;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.UserApplyJobDetail;
import com.garvorix.siyang.model.response.UserApplyJobDetailVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.suining.R;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MangeJobDtlActivity extends BaseActivity {

    /**
     * Each annotated field is filled by the generated ViewBinder from the id in its annotation,
     * and set back to null by its unbind.
     */
    @Bind(R.id.coll_iv)
    ImageButton coll_iv;
    @Bind(R.id.recuit_cl)
    TextView user_name_tv;
    @Bind(R.id.report_case_til_tv)
    TextView salary_tv;
    @Bind(R.id.eudcation_tv)
    TextView age_tv;
    @Bind(R.id.emojy_cl)
    TextView experience_tv;
    @Bind(R.id.order_tv)
    ImageView pho_iv;
    @Bind(R.id.multi_mode)
    TextView job_status_tv;
    @Bind(com.google.zxing.R.id.scrollView)
    ImageView sex_age_iv;
    @Bind(R.id.chat_iv)
    ImageButton chat_iv;
    @Bind(R.id.real_big_iv)
    TextView recuit_dtl_til_tv;
    @Bind(com.google.zxing.R.id.decor_content_parent)
    TextView desc_dtl_tv;
    @Bind(R.id.decode_succeeded)
    ConstraintLayout desc_cl;
    @Bind(R.id.textView2)
    ImageView tip_iv;
    @Bind(R.id.textView3)
    TextView tip_til_tv;
    @Bind(R.id.textView)
    TextView tip_con_tv;
    @Bind(R.id.job_educat_cl)
    ImageView jubao_iv;
    @Bind(R.id.jc_comm_iv)
    TextView job_name_tv;

    /**
     * Record id read from the "recuit_id" extra, 0 when absent. It is sent as id in the detail
     * request, as tbId in both collect requests, and as recuit_id to the report screen.
     */
    private int id;
    /**
     * Null until the detail request returns code "1". The handlers that read it either check for
     * null first or run only after it is set. Its isCollect flag is kept in step with the collect
     * icon.
     */
    private UserApplyJobDetail applyJobDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initArgs(Intent intent) {
        // Must run before initData, since httpDetail posts this value.
        id = intent.getIntExtra("recuit_id",0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout has to be inflated before ButterKnife.bind, because binding finds every
        // required view in it.
        setContentView(R.layout.activity_mange_job_dtl);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        httpDetail();
    }

    /**
     * Only a response head code of "1" counts as success. Any other code shows the server message
     * as a toast, and a failed request shows a network message.
     */
    private void httpDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpUtils.okPost(this, Constants.url_userApplyJob_detail, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                Log.d("RecuitMainActivity", result);
                // The envelope is parsed first, then its body object is converted to the detail
                // wrapper only when the head code is "1".
                _ResponseVo vo = JsonUtil.getObject(result, _ResponseVo.class);
                _ResponseHeadVo head_vo = vo.getRes_hd();
                if (head_vo.getRes_code().equals("1")) {
                    UserApplyJobDetailVo detailVo = JsonUtil.getObjectFromObject(vo.getRes_bd(), UserApplyJobDetailVo.class);
                    applyJobDetail = detailVo.getUserApplyJobDetail();
                    // The views are filled only after applyJobDetail is assigned, since initDtlData
                    // reads it without a null check.
                    initDtlData();

                } else {
                    ToastUtils.ToastMessage(MangeJobDtlActivity.this, head_vo.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtils.ToastMessage(MangeJobDtlActivity.this, "请求失败，请检查网络");
            }
        });
    }

    private void httpSaveCollect() {
        Map<String, Object> map = new HashMap<>();
        // The key here is tbId, not id as in the detail request. Type 6 is sent by both save and
        // delete, so the two calls act on the same collect entry.
        map.put("tbId", id);
        map.put("collectType", 6);
        HttpUtils.okPost(this, Constants.url_userCollect_saveCollect, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                Log.d("RecuitMainActivity", result);
                _ResponseVo vo = JsonUtil.getObject(result, _ResponseVo.class);
                _ResponseHeadVo head_vo = vo.getRes_hd();
                if (head_vo.getRes_code().equals("1")) {
                    // The flag is changed together with the icon, so the next tap on coll_iv
                    // chooses httpDelCollect.
                    applyJobDetail.setIsCollect(1);
                    coll_iv.setBackgroundResource(R.mipmap.nav_goods_bg);
                } else {
                    ToastUtils.ToastMessage(MangeJobDtlActivity.this, head_vo.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtils.ToastMessage(MangeJobDtlActivity.this, "请求失败，请检查网络");
            }
        });
    }

    private void httpDelCollect() {
        Map<String, Object> map = new HashMap<>();
        map.put("tbId", id);
        map.put("collectType", 6);
        HttpUtils.okPost(this, Constants.url_userCollect_delCollect, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                Log.d("RecuitMainActivity", result);
                _ResponseVo vo = JsonUtil.getObject(result, _ResponseVo.class);
                _ResponseHeadVo head_vo = vo.getRes_hd();
                if (head_vo.getRes_code().equals("1")) {
                    // Setting the flag to 0 makes the next tap on coll_iv choose httpSaveCollect
                    // again, and the icon matches the one initDtlData shows for an uncollected
                    // record.
                    applyJobDetail.setIsCollect(0);
                    coll_iv.setBackgroundResource(R.mipmap.nav_coll_bg);
                } else {
                    ToastUtils.ToastMessage(MangeJobDtlActivity.this, head_vo.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtils.ToastMessage(MangeJobDtlActivity.this, "请求失败，请检查网络");
            }
        });
    }

    /**
     * Needs applyJobDetail set and the views bound. It fills the collect icon, the text fields,
     * the avatar and the sex-and-age badge from the record.
     */
    public void initDtlData() {
        // Value 1 shows the same icon httpSaveCollect sets. Any other value, including 0 from
        // httpDelCollect, shows the uncollected icon.
        if (applyJobDetail.getIsCollect() == 1) { // 收藏
            coll_iv.setBackgroundResource(R.mipmap.nav_goods_bg);
        } else {
            coll_iv.setBackgroundResource(R.mipmap.nav_coll_bg);
        }
        user_name_tv.setText(applyJobDetail.getUserName());
        salary_tv.setText("薪资"+applyJobDetail.getSalaryMoney());
        job_name_tv.setText(applyJobDetail.getJobName());
        // The age is joined as text, so an age of 28 shows "28岁".
        age_tv.setText(applyJobDetail.getAge()+"岁");
        experience_tv.setText(applyJobDetail.getWorkExperience());
        // The avatar is loaded through the application context and circle-cropped before it is
        // shown in pho_iv.
        Glide.with(BaseApplication.getContext()).load(applyJobDetail.getIcoImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(pho_iv);
        job_status_tv.setText(applyJobDetail.getJobStatus());
        // A blank sex, or any value other than "1", falls to the female path. For example, sex "1"
        // with age 28 loads the male image named 1-28.png, and sex "2" with age 28 loads female
        // 2-28.png.
        if (!StringUtils.isBlank(applyJobDetail.getUserSex()) && applyJobDetail.getUserSex().equals("1")) {
            String path = "https://img.example/ageSex/male/1-" + applyJobDetail.getAge() + ".png";
            Glide.with(this).load(path).into(sex_age_iv);
        }else {
            String path = "https://img.example/ageSex/female/2-" + applyJobDetail.getAge() + ".png";
            Glide.with(this).load(path).into(sex_age_iv);
        }
        desc_dtl_tv.setText(applyJobDetail.getJobContent());
    }

    /**
     * These five ids match the five listeners set by the ViewBinder, and the switch has a case for
     * each.
     */
    @OnClick({R.id.back, R.id.coll_iv,  R.id.jinbi_til_tv, R.id.work_name_tv, R.id.chat_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.coll_iv:
                // Before the detail loads there is no isCollect flag to read, so the tap is
                // ignored.
                if (applyJobDetail == null) {
                    return;
                }
                if (applyJobDetail.getIsCollect() == 1) {
                    httpDelCollect();
                } else {
                    httpSaveCollect();
                }
                break;
            case R.id.jinbi_til_tv:
                // Opens the report screen for this record with report type 5. This case does not
                // need the loaded detail.
                Intent intent = new Intent(this, RecuitReportActivity.class);
                intent.putExtra("recuit_id", id);
                intent.putExtra("reportType", 5);
                startActivity(intent);
                break;
            case R.id.work_name_tv:
                // Taps on this view are received but do nothing.
                return;
            case R.id.chat_iv:
                if (applyJobDetail == null) {
                    return;
                }
                // Builds a one-to-one conversation keyed by the applicant's user id, with the
                // applicant's name as the chat title. It is passed to ChatActivity under
                // "chat_info_vo".
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.C2C);
                chatInfo.setId(applyJobDetail.getUserId());
                chatInfo.setChatName(applyJobDetail.getUserName());
                Intent chatIntent = new Intent(this, ChatActivity.class);
                chatIntent.putExtra("chat_info_vo",chatInfo);
                startActivity(chatIntent);
                break;
        }
    }
}
