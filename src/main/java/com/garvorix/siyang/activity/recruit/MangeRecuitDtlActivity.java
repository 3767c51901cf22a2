/*
 * Shows one recruitment posting, loaded by id. The id comes from the launching Intent, initData
 * posts a detail request, and when the response header reports success the parsed HrWorkDetail is
 * stored and written into the bound views. That stored detail is the state the click handler
 * reads. The collect button sends a save or delete request, chosen by the isCollect flag, and each
 * success flips both the flag and the button background. The chat button opens a one-to-one chat
 * with the poster, and another button opens a report screen for the same id. Until the first
 * detail request succeeds, the collect and chat clicks do nothing.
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
import com.garvorix.siyang.model.response.HrWorkDetail;
import com.garvorix.siyang.model.response.HrWorkDetailVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.suining.R;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MangeRecuitDtlActivity extends BaseActivity {

    @Bind(R.id.coll_iv)
    ImageButton coll_iv;
    @Bind(R.id.recuit_cl)
    TextView recuit_til_tv;
    @Bind(R.id.report_case_til_tv)
    TextView salary_tv;
    @Bind(R.id.eudcation_tv)
    TextView exprise_tv;
    @Bind(R.id.emojy_cl)
    TextView eudcation_tv;
    @Bind(R.id.city_tv)
    TextView city_tv;
    @Bind(R.id.order_tv)
    ImageView pho_iv;
    @Bind(R.id.multi_mode)
    TextView name_tv;
    @Bind(R.id.scrollView)
    ImageView sex_age_iv;
    @Bind(R.id.tv_goods_num)
    TextView user_city_tv;
    @Bind(R.id.chat_iv)
    ImageButton chat_iv;
    @Bind(R.id.real_big_iv)
    TextView recuit_dtl_til_tv;
    @Bind(R.id.decor_content_parent)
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

    /**
     * Read from the "recuit_id" extra. It is sent as "id" in the detail request, as "tbId" in both
     * collect requests, and passed on to the report screen.
     */
    private int id;

    /**
     * Null until the detail request succeeds. The collect and chat branches of onViewClicked check
     * it, but initDtlData does not.
     */
    private HrWorkDetail hrWorkDetail;

    @Override
    protected void initArgs(Intent intent) {
        // Falls back to 0 when the extra is missing, and the detail request is still sent with
        // that value.
        id = intent.getIntExtra("recuit_id", 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout has to be set before ButterKnife.bind, because binding looks up the views
        // inside it.
        setContentView(R.layout.activity_mange_recuit_dtl);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        httpDetail();
    }

    // 详情请求
    private void httpDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // In all three requests, the code "1" in the response header means success; any other code
        // shows the server's message in a toast.
        HttpUtils.okPost(this, Constants.url_hrWork_detail, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String res, Call call, Response response) {
                Log.d("RecuitMainActivity", res);
                // Parsed in two steps: first the envelope with its header and body, then the body
                // object into HrWorkDetailVo.
                _ResponseVo responseVo = JsonUtil.getObject(res, _ResponseVo.class);
                _ResponseHeadVo head = responseVo.getRes_hd();
                if(head.getRes_code().equals("1")) {
                    HrWorkDetailVo hrWorkDetailVo = JsonUtil.getObjectFromObject(responseVo.getRes_bd(), HrWorkDetailVo.class);
                    hrWorkDetail = hrWorkDetailVo.getHrWorkDetail();
                    // Rendering runs only after the field is assigned, because initDtlData reads
                    // hrWorkDetail without a null check.
                    initDtlData();
                }else {
                    ToastUtils.ToastMessage(MangeRecuitDtlActivity.this, head.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // On a transport failure, hrWorkDetail stays null, so later collect and chat
                // clicks remain no-ops.
                ToastUtils.ToastMessage(MangeRecuitDtlActivity.this, "请求失败，请检查网络");
            }
        });
    }

    // 收藏
    private void httpSaveCollect() {
        // Same parameters as httpDelCollect; only the endpoint and the resulting flag differ.
        Map<String, Object> params = new HashMap<>();
        // 招工产品id
        params.put("tbId", id);
        // 收藏类型
        params.put("collectType", 5);
        HttpUtils.okPost(this, Constants.url_userCollect_saveCollect, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String res, Call call, Response response) {
                Log.d("RecuitMainActivity", res);
                _ResponseVo responseVo = JsonUtil.getObject(res, _ResponseVo.class);
                _ResponseHeadVo head = responseVo.getRes_hd();
                if(head.getRes_code().equals("1")) {
                    // The local flag changes only after the server confirms. Starting from
                    // isCollect 0, a click saves and sets 1 with nav_goods_bg; the next click then
                    // deletes and sets 0 with nav_coll_bg.
                    hrWorkDetail.setIsCollect(1);
                    coll_iv.setBackgroundResource(R.mipmap.nav_goods_bg);
                }else {
                    ToastUtils.ToastMessage(MangeRecuitDtlActivity.this, head.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtils.ToastMessage(MangeRecuitDtlActivity.this, "请求失败，请检查网络");
            }
        });
    }

    // 取消收藏
    private void httpDelCollect() {
        Map<String, Object> params = new HashMap<>();
        // 招工产品id
        params.put("tbId", id);
        // 收藏类型
        params.put("collectType", 5);
        HttpUtils.okPost(this, Constants.url_userCollect_delCollect, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String res, Call call, Response response) {
                Log.d("RecuitMainActivity", res);
                _ResponseVo responseVo = JsonUtil.getObject(res, _ResponseVo.class);
                _ResponseHeadVo head = responseVo.getRes_hd();
                if(head.getRes_code().equals("1")) {
                    hrWorkDetail.setIsCollect(0);
                    coll_iv.setBackgroundResource(R.mipmap.nav_coll_bg);
                }else {
                    ToastUtils.ToastMessage(MangeRecuitDtlActivity.this, head.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtils.ToastMessage(MangeRecuitDtlActivity.this, "请求失败，请检查网络");
            }
        });
    }

    /**
     * Must run after hrWorkDetail is set and the views are bound; the detail callback is the only
     * caller.
     */
    public void initDtlData() {
        // 是否收藏 1-是, 0-否
        if(hrWorkDetail.getIsCollect() == 1) {
            // Uses the same two backgrounds as the save and delete callbacks, so the initial state
            // matches what later toggles show.
            coll_iv.setBackgroundResource(R.mipmap.nav_goods_bg);
        }else {
            coll_iv.setBackgroundResource(R.mipmap.nav_coll_bg);
        }
        recuit_til_tv.setText(hrWorkDetail.getJobName());
        salary_tv.setText(hrWorkDetail.getSalaryMoney());
        exprise_tv.setText(hrWorkDetail.getWorkExperience());
        eudcation_tv.setText(hrWorkDetail.getEducationExperience());
        city_tv.setText(hrWorkDetail.getWorkPlace());

        // The avatar is cropped to a circle before it is shown in pho_iv.
        Glide.with(BaseApplication.getContext()).load(hrWorkDetail.getIcoImg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(pho_iv);
        name_tv.setText(hrWorkDetail.getUserName());
        // Only a sex value of "1" takes the first path; blank, null or any other value falls to
        // the second. In both cases the age is appended to the file name.
        if(!StringUtils.isBlank(hrWorkDetail.getUserSex()) && hrWorkDetail.getUserSex().equals("1")) {
            String url = "https://img.app.example/ageSex/male/1-" + hrWorkDetail.getAge() + ".png";
            Glide.with(this).load(url).into(sex_age_iv);
        }else {
            String url = "https://img.app.example/ageSex/female/2-" + hrWorkDetail.getAge() + ".png";
            Glide.with(this).load(url).into(sex_age_iv);
        }
        user_city_tv.setText(hrWorkDetail.getCity());

        // The label and a line break come before the job content in the same TextView.
        desc_dtl_tv.setText("工作职责: \n" + hrWorkDetail.getJobContent());
    }

    /**
     * Only calls super; setup happens in the initArgs, initView and initData overrides.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * These ids must match the ones given listeners in the generated binder, which routes every
     * click here.
     */
    @OnClick({R.id.back, R.id.work_name_tv, R.id.coll_iv, R.id.jinbi_til_tv, R.id.chat_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.work_name_tv:
                // Clicking this view is caught but does nothing.
                break;
            case R.id.coll_iv:
                // Clicks before the detail loads are ignored, since the choice between save and
                // delete depends on isCollect.
                if(hrWorkDetail != null) {
                    if(hrWorkDetail.getIsCollect() == 1) {
                        httpDelCollect();
                    }else {
                        httpSaveCollect();
                    }
                }
                break;
            case R.id.jinbi_til_tv:
                Intent jubao = new Intent(MangeRecuitDtlActivity.this, RecuitReportActivity.class);
                // The report screen gets the same id under the same "recuit_id" key, plus a report
                // type.
                jubao.putExtra("recuit_id", id);
                // 举报类型
                jubao.putExtra("reportType", 4);
                startActivity(jubao);
                break;
            case R.id.chat_iv:
                if(hrWorkDetail != null) {
                    ChatInfo info = new ChatInfo();
                    info.setType( TIMConversationType.C2C);  //会话类型：单聊
                    // The posting's user id is the peer account for the one-to-one conversation.
                    info.setId(hrWorkDetail.getUserId() );    //会话对方用户帐号//跟谁聊天，这个要传聊天id
                    info.setChatName(hrWorkDetail.getUserName() );   //会话名称
                    Intent intentChat=new Intent(this, ChatActivity.class);
                    intentChat.putExtra("chat_info_vo", info);
                    startActivity(intentChat);
                }
                break;
        }
    }
}
