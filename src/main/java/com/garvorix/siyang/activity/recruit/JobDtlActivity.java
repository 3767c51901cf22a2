/*
 * Shows the detail of one job application, whose id comes from the "recuit_id" intent extra.
 * initView inflates the layout and binds the view fields. initData posts a detail request, and a
 * successful reply stores applyJobDetail and fills the views through initDtlData. Taps reach
 * onViewClicked: back closes the screen, chat opens a one-to-one ChatActivity with the applicant,
 * collect sends a save or delete request depending on the current isCollect, and jinbi_til_tv
 * opens a report screen. applyJobDetail is the shared state: it stays null until the detail reply,
 * and the collect replies update its flag and the button background.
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

public class JobDtlActivity  extends BaseActivity {

    /**
     * Defaults to 0 when the extra is missing. It is sent as "id" for the detail, "tbId" for
     * collecting and "recuit_id" to the report screen.
     */
    private int id;
    private UserApplyJobDetail applyJobDetail;

    @Override
    protected void initArgs(Intent intent) {
        id = intent.getIntExtra("recuit_id", 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_job_dtl);
        // Binding must follow setContentView, because the lookups search the layout that has just
        // been inflated.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        httpDetail();
    }

    /**
     * Loads the detail. Only res_code "1" fills applyJobDetail and the views; any other code shows
     * the server message. A failed request shows a network message; applyJobDetail then stays null and
     * the chat and collect taps do nothing.
     */
    private void httpDetail(){
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        HttpUtils.okPost(this, Constants.url_userApplyJob_detail, params, new HttpUtils.OnPostCall(){
            @Override
            public void onSuccess(String result, Call call, Response response) {
                Log.d("RecuitMainActivity", result);
                // The envelope is parsed first; only on success is res_bd converted again into
                // UserApplyJobDetailVo.
                _ResponseVo resp = JsonUtil.getObject(result, _ResponseVo.class);
                _ResponseHeadVo rVo = resp.getRes_hd();
                // The code is compared as the string "1", so a numeric or missing code counts as
                // failure and shows the server message.
                if (rVo.getRes_code().equals("1")) {
                    UserApplyJobDetailVo tmpVo = JsonUtil.getObjectFromObject(resp.getRes_bd(), UserApplyJobDetailVo.class);
                    applyJobDetail = tmpVo.getUserApplyJobDetail();
                    initDtlData();
                } else {
                    ToastUtils.ToastMessage(JobDtlActivity.this, rVo.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtils.ToastMessage(JobDtlActivity.this, "请求失败，请检查网络");
            }
        });
    }

    private void httpSaveCollect() {
        Map<String, Object> params = new HashMap<>();
        params.put("tbId", id);
        // Uses the same tbId and collectType 6 as httpDelCollect, so saving and deleting address
        // the same record.
        params.put("collectType", 6);
        HttpUtils.okPost(this, Constants.url_userCollect_saveCollect, params, new HttpUtils.OnPostCall(){
            @Override
            public void onSuccess(String result, Call call, Response response) {
                Log.d("RecuitMainActivity", result);
                _ResponseVo resp = JsonUtil.getObject(result, _ResponseVo.class);
                _ResponseHeadVo rVo = resp.getRes_hd();
                if (rVo.getRes_code().equals("1")) {
                    // Keeping the local flag in step means the next tap on coll_iv picks delete.
                    // The background matches what initDtlData shows for isCollect 1.
                    applyJobDetail.setIsCollect(1);
                    coll_iv.setBackgroundResource(R.mipmap.nav_goods_bg);
                } else {
                    ToastUtils.ToastMessage(JobDtlActivity.this, rVo.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtils.ToastMessage(JobDtlActivity.this, "请求失败，请检查网络");
            }
        });
    }

    private void httpDelCollect() {
        Map<String, Object> params = new HashMap<>();
        params.put("tbId", id);
        params.put("collectType", 6);
        HttpUtils.okPost(this, Constants.url_userCollect_delCollect, params, new HttpUtils.OnPostCall(){
            @Override
            public void onSuccess(String result, Call call, Response response) {
                Log.d("RecuitMainActivity", result);
                _ResponseVo resp = JsonUtil.getObject(result, _ResponseVo.class);
                _ResponseHeadVo rVo = resp.getRes_hd();
                if (rVo.getRes_code().equals("1")) {
                    // Resetting the flag to 0 makes the next tap save again, and nav_coll_bg
                    // matches the uncollected look in initDtlData.
                    applyJobDetail.setIsCollect(0);
                    coll_iv.setBackgroundResource(R.mipmap.nav_coll_bg);
                } else {
                    ToastUtils.ToastMessage(JobDtlActivity.this, rVo.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtils.ToastMessage(JobDtlActivity.this, "请求失败，请检查网络");
            }
        });
    }

    /**
     * Must only be called once applyJobDetail is set. Here that happens only from a successful
     * detail response.
     */
    public void initDtlData() {
        // Only isCollect 1 counts as collected. Any other value, such as 0, shows the uncollected
        // background.
        if (applyJobDetail.getIsCollect() == 1) {
            coll_iv.setBackgroundResource(R.mipmap.nav_goods_bg);
        } else {
            coll_iv.setBackgroundResource(R.mipmap.nav_coll_bg);
        }

        user_name_tv.setText(applyJobDetail.getUserName());
        // Salary and age are joined to fixed text by string concatenation. For example, age 25
        // gives "25" followed by the suffix.
        salary_tv.setText("薪资" + applyJobDetail.getSalaryMoney());
        job_name_tv.setText(applyJobDetail.getJobName());
        age_tv.setText(applyJobDetail.getAge() + "岁");
        experience_tv.setText(applyJobDetail.getWorkExperience());
        education_tv.setText(applyJobDetail.getEducationExperience());
        // CircleCrop crops the avatar into a circle. Loading with the application context ties the
        // request to the app rather than to this activity's lifecycle.
        Glide.with(BaseApplication.getContext()).load( applyJobDetail.getIcoImg() ).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(pho_iv);
        job_status_tv.setText(applyJobDetail.getJobStatus());

        // Only the sex value "1" picks the male image. A blank value or any other value falls
        // through to the female one. The file name is built from the age, so age 25 gives 1-25.png
        // or 2-25.png.
        if(!StringUtils.isBlank(applyJobDetail.getUserSex()) && applyJobDetail.getUserSex().equals("1")){
            String url = "https://img.host.example/ageSex/male/1-"+ applyJobDetail.getAge() + ".png";
            Glide.with(this).load(url).into(sex_age_iv);
        } else {
            String url = "https://img.host.example/ageSex/female/2-"+ applyJobDetail.getAge() + ".png";
            Glide.with(this).load(url).into(sex_age_iv);
        }

        // The newline puts the job content on its own line below the label.
        desc_dtl_tv.setText("工作职责: \n" + applyJobDetail.getJobContent());
    }


    /**
     * Fields bound by the generated binder are assigned directly from outside the class, so they
     * must not be private.
     */
    @Bind(R.id.job_educat_cl)
    ImageView jubao_iv;

    @Bind(R.id.report_case_til_tv)
    TextView salary_tv;

    @Bind(R.id.jc_comm_iv)
    TextView job_name_tv;

    @Bind(R.id.multi_mode)
    TextView job_status_tv;

    @Bind(R.id.order_tv)
    ImageView pho_iv;

    @Bind(R.id.emojy_cl)
    TextView experience_tv;

    @Bind(R.id.eudcation_tv)
    TextView age_tv;

    @Bind(com.google.zxing.R.id.scrollView)
    ImageView sex_age_iv;

    @Bind(R.id.city_tv)
    TextView education_tv;

    @Bind(R.id.recuit_cl)
    TextView user_name_tv;

    @Bind(R.id.real_big_iv)
    TextView recuit_dtl_til_tv;

    @Bind(com.google.zxing.R.id.decor_content_parent)
    TextView desc_dtl_tv;

    @Bind(R.id.decode_succeeded)
    ConstraintLayout desc_cl;

    @Bind(R.id.textView)
    TextView tip_con_tv;

    @Bind(R.id.textView2)
    ImageView tip_iv;

    @Bind(R.id.textView3)
    TextView tip_til_tv;

    @Bind(R.id.coll_iv)
    ImageButton coll_iv;

    @Bind(R.id.chat_iv)
    ImageButton chat_iv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * All five bound ids share this handler, which dispatches on the tapped view's id.
     */
    @OnClick({R.id.back, R.id.chat_iv, R.id.jinbi_til_tv, R.id.coll_iv, R.id.work_name_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.chat_iv:
                // The chat target is taken from the loaded detail, so the tap does nothing until
                // the detail request has succeeded.
                if (applyJobDetail == null) {
                    break;
                }
                final ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.C2C);
                chatInfo.setId(applyJobDetail.getUserId());// 单聊的id是userid
                chatInfo.setChatName(applyJobDetail.getUserName());

                Intent intentChat = new Intent(this, ChatActivity.class);
                intentChat.putExtra("chat_info_vo", chatInfo);
                startActivity(intentChat);
                break;
            case R.id.coll_iv:
                // The choice between save and delete depends on the current flag. Without a loaded
                // detail there is nothing to read, so no request is sent.
                if(applyJobDetail != null){
                    if (applyJobDetail.getIsCollect() == 1) {
                        httpDelCollect();
                    } else {
                        httpSaveCollect();
                    }
                }

                break;
            case R.id.jinbi_til_tv:
                Intent intent = new Intent(this, RecuitReportActivity.class);
                // The report screen gets the same id, together with reportType 5.
                intent.putExtra("recuit_id", id);
                intent.putExtra("reportType", 5);
                startActivity(intent);
                break;

            // This id is bound for clicks, but the case does nothing.
            case R.id.work_name_tv:

                break;
        }
    }
}
