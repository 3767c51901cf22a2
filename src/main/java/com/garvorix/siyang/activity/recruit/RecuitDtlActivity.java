/*
 * Shows one job posting fetched from the server and lets the user favorite it, report it or chat
 * with its poster. The posting id comes from the launching intent; after the layout is bound, the
 * detail request fills hrWorkDetail and initDtlData copies it into the views. hrWorkDetail is the
 * shared state: it stays null until a detail response succeeds, and the favorite and chat clicks
 * do nothing until then. Its isCollect flag, kept in step with the favorite icon by the save and
 * delete callbacks, decides which favorite request the next click sends.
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

public class RecuitDtlActivity extends BaseActivity {

    /**
     * Every id here must exist in activity_recuit_coll, since the binder treats all of them as
     * required; the fields stay package-visible because the generated binder assigns them
     * directly.
     */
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
    @Bind(com.google.zxing.R.id.scrollView)
    ImageView sex_age_iv;
    @Bind(R.id.tv_goods_num)
    TextView user_city_tv;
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

    /**
     * Posting id; it is sent as "id" in the detail request and as "tbId" in both favorite
     * requests, and forwarded to the report screen.
     */
    private int id;

    /**
     * Null until httpDetail succeeds; its isCollect value of 1 means favorited, and any other
     * value means not favorited.
     */
    private HrWorkDetail hrWorkDetail;

    @Override
    protected void initArgs(Intent intent) {
        // Falls back to 0 when the intent carries no "recuit_id" extra.
        id = intent.getIntExtra("recuit_id", 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding searches the inflated
        // view hierarchy for each required id.
        setContentView(R.layout.activity_recuit_coll);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        httpDetail();
    }

    /**
     * Posts the id and reads a response envelope: a head res_hd whose res_code "1" marks success
     * and a body res_bd holding the detail. For example, a response with res_code "0" only shows
     * the server's msg, so hrWorkDetail stays null and later favorite and chat clicks do nothing.
     */
    private void httpDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);

        HttpUtils.okPost(this, Constants.url_hrWork_detail, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String res, Call call, Response response) {
                Log.d("RecuitMainActivity", res);

                _ResponseVo responseVo = JsonUtil.getObject(res, _ResponseVo.class);
                _ResponseHeadVo res_hd = responseVo.getRes_hd();

                if(res_hd.getRes_code().equals("1")) {
                    HrWorkDetailVo detailVo = JsonUtil.getObjectFromObject(responseVo.getRes_bd(), HrWorkDetailVo.class);

                    hrWorkDetail = detailVo.getHrWorkDetail();

                    // Runs only after hrWorkDetail is assigned, since initDtlData reads it without
                    // a null check.
                    initDtlData();
                } else {
                    ToastUtils.ToastMessage(RecuitDtlActivity.this, res_hd.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A transport failure shows a fixed network-error toast and leaves all state
                // unchanged.
                ToastUtils.ToastMessage(RecuitDtlActivity.this, "请求失败，请检查网络");
            }
        });
    }

    /**
     * Sends the same tbId and collectType pair as httpDelCollect, so both requests address the
     * same favorite record for this posting.
     */
    private void httpSaveCollect() {
        Map<String, Object> map = new HashMap<>();
        map.put("tbId", id);
        map.put("collectType", 5);

        HttpUtils.okPost(this, Constants.url_userCollect_saveCollect, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String res, Call call, Response response) {
                Log.d("RecuitMainActivity", res);

                _ResponseVo responseVo = JsonUtil.getObject(res, _ResponseVo.class);
                _ResponseHeadVo res_hd = responseVo.getRes_hd();

                if(res_hd.getRes_code().equals("1")) {
                    // Flipping the flag along with the icon makes the next tap on coll_iv send the
                    // delete request instead of another save.
                    hrWorkDetail.setIsCollect(1);
                    coll_iv.setBackgroundResource(R.mipmap.nav_goods_bg);
                } else {
                    ToastUtils.ToastMessage(RecuitDtlActivity.this, res_hd.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtils.ToastMessage(RecuitDtlActivity.this, "请求失败，请检查网络");
            }
        });
    }

    /**
     * Mirror of httpSaveCollect; the flag and icon change only after the server confirms, so a
     * failed request leaves the favorite state as it was.
     */
    private void httpDelCollect() {
        Map<String, Object> map = new HashMap<>();
        map.put("tbId", id);
        map.put("collectType", 5);

        HttpUtils.okPost(this, Constants.url_userCollect_delCollect, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String res, Call call, Response response) {
                Log.d("RecuitMainActivity", res);

                _ResponseVo responseVo = JsonUtil.getObject(res, _ResponseVo.class);
                _ResponseHeadVo res_hd = responseVo.getRes_hd();

                if(res_hd.getRes_code().equals("1")) {
                    hrWorkDetail.setIsCollect(0);

                    coll_iv.setBackgroundResource(R.mipmap.nav_coll_bg);
                } else {
                    ToastUtils.ToastMessage(RecuitDtlActivity.this, res_hd.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtils.ToastMessage(RecuitDtlActivity.this, "请求失败，请检查网络");
            }
        });
    }

    public void initDtlData() {
        // Uses the same flag-to-icon mapping as the favorite callbacks: 1 gives nav_goods_bg, and
        // 0 or any other value gives nav_coll_bg.
        if(hrWorkDetail.getIsCollect() == 1) {
            coll_iv.setBackgroundResource(R.mipmap.nav_goods_bg);
        } else {
            coll_iv.setBackgroundResource(R.mipmap.nav_coll_bg);
        }

        recuit_til_tv.setText(hrWorkDetail.getJobName());
        salary_tv.setText(hrWorkDetail.getSalaryMoney());
        exprise_tv.setText(hrWorkDetail.getWorkExperience());
        eudcation_tv.setText(hrWorkDetail.getEducationExperience());
        city_tv.setText(hrWorkDetail.getWorkPlace());

        // Loads the poster's avatar through Glide with the application context and a CircleCrop
        // transform, so the image is drawn as a circle.
        Glide.with(BaseApplication.getContext()).load(hrWorkDetail.getIcoImg())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(pho_iv);

        name_tv.setText(hrWorkDetail.getUserName());

        // Only a sex value of exactly "1" picks the male image, named 1-age.png; a blank or any
        // other value picks the female image, 2-age.png. With age 30, these give 1-30.png and
        // 2-30.png.
        if(StringUtils.isBlank(hrWorkDetail.getUserSex()) || !hrWorkDetail.getUserSex().equals("1")) {
            String url = "https://img.recruit.example/ageSex/female/2-"+hrWorkDetail.getAge()+".png";
            Glide.with(this).load(url).into(sex_age_iv);
        } else {
            String url = "https://img.recruit.example/ageSex/male/1-"+hrWorkDetail.getAge()+".png";
            Glide.with(this).load(url).into(sex_age_iv);
        }

        user_city_tv.setText(hrWorkDetail.getCity());

        desc_dtl_tv.setText("工作职责: \n"+hrWorkDetail.getJobContent());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The one handler for all five clickable ids; the generated binder attaches a listener for
     * exactly these ids, so adding a case here also needs the id in this list.
     */
    @OnClick({R.id.coll_iv, R.id.back, R.id.jinbi_til_tv, R.id.chat_iv, R.id.work_name_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.coll_iv:
                // Taps made before the details load are ignored; otherwise, a posting already
                // favorited (flag 1) is removed, and any other flag value saves it.
                if(hrWorkDetail != null) {
                    if(hrWorkDetail.getIsCollect() == 1) {
                        httpDelCollect();
                    } else {
                        httpSaveCollect();
                    }
                }

                break;
            case R.id.back:
                finish();
                break;
            case R.id.jinbi_til_tv:
                // Opens the report screen with this posting's id and a report type of 4.
                Intent intent = new Intent(RecuitDtlActivity.this, RecuitReportActivity.class);
                intent.putExtra("recuit_id", id);
                intent.putExtra("reportType", 4);
                startActivity(intent);
                break;
            case R.id.chat_iv:
                // details not loaded yet
                if(hrWorkDetail == null) {
                    break;
                }
                // Builds a one-to-one conversation whose peer id is the poster's userId and whose
                // title is the poster's name, then hands it to ChatActivity under the
                // "chat_info_vo" extra.
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.C2C);
                chatInfo.setId(hrWorkDetail.getUserId());
                chatInfo.setChatName(hrWorkDetail.getUserName());

                Intent chatIntent = new Intent(this, ChatActivity.class);
                chatIntent.putExtra("chat_info_vo", chatInfo);
                startActivity(chatIntent);

                break;
            // Any other id needs no action.
            default:
                break;
        }
    }
}
