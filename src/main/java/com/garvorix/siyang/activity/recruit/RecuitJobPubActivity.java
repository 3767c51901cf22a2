/*
 * Shows one screen that publishes either a job posting or a job-seeking entry, chosen by
 * reportType (4 for the posting form, 5 for the seeking form), and sends the chosen form's fields
 * to the server. Taps arrive in onViewClicked. Picker rows open a one-choice popup that writes the
 * picked label into the matching TextView, the toggle icon calls reset to swap forms and clear
 * inputs, and the publish button dispatches to httpAddHrWork or httpAddUserApplyJob by reportType.
 * Both requests need a non-blank description, and on a success code they post a RefresVo on
 * EventBus and close the screen. The place field starts from a district kept in shared
 * preferences, which the location listener overwrites once location permission is granted.
 */
package com.garvorix.siyang.activity.recruit;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.MeasureUtil;
import com.ralnoren.mylibrary.utils.SPUtils;
import com.ralnoren.mylibrary.utils.StringUtils;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;
import com.garvorix.siyang.BaseApplication;
import com.garvorix.siyang.activity.common.WebViewActivity;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model.RefresVo;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.service.LocationService;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.siyang.view.popup.OneSelPopup;
import com.garvorix.suining.R;

import java.util.HashMap;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RecuitJobPubActivity  extends BaseActivity {
    @Bind(R.id.cancel_tv)
    TextView cancel_tv;
    /**
     * Resized in initRvHigh; the id comes from the library module's R class.
     */
    @Bind(com.ralnoren.mylibrary.R.id.snackbar_action)
    ScrollView sv;
    @Bind(R.id.san_iv)
    ImageView sel_iv;
    @Bind(com.ralnoren.mylibrary.R.id.text_input_password_toggle)
    TextView tip_top_tv;

    @Bind(R.id.recuit_dtl_til_tv)
    EditText recuit_work_et;//职业名称
    @Bind(R.id.recuit_del_ib)
    ConstraintLayout recuit_work_cl;
    @Bind(R.id.real_num_et)
    TextView recuit_exprise_val_tv;
    @Bind(R.id.real_name_et)
    ConstraintLayout recuit_exprise_cl;
    @Bind(R.id.real_commit_btn)
    TextView recuit_educat_val_tv;
    @Bind(R.id.real_big_name_tv)
    ConstraintLayout recuit_educat_cl;
    @Bind(R.id.recuit_btn)
    TextView recuit_salary_val_tv;
    @Bind(R.id.reason_val_tv)
    TextView recuit_place_val_tv;
    @Bind(R.id.recording_icon)
    ConstraintLayout recuit_salary_cl;
    @Bind(R.id.reason_cl)
    ConstraintLayout recuit_place_cl;
    @Bind(R.id.real_tv)
    LinearLayout recuit_lr;

    @Bind(R.id.jilu_rv)
    EditText job_work_et;
    @Bind(R.id.jilu_del_ib)
    ConstraintLayout job_work_cl;
    @Bind(R.id.je_til_tv)
    TextView job_statu_val_tv;
    @Bind(R.id.jc_zhuan_iv)
    ConstraintLayout job_statu_cl;
    @Bind(R.id.jbgm_til_tv)
    TextView job_exprise_val_tv;
    @Bind(R.id.iv_user)
    ConstraintLayout job_exprise_cl;
    @Bind(R.id.iv_up_dymic)
    TextView job_educat_val_tv;
    @Bind(R.id.iv_stall)
    ConstraintLayout job_educat_cl;
    @Bind(R.id.jc_zan_tv)
    TextView job_salary_val_tv;
    @Bind(R.id.jc_player)
    ConstraintLayout job_salary_cl;

    @Bind(R.id.jbgm_val_tv)
    LinearLayout job_lr;

    @Bind(R.id.enterAlwaysCollapsed)
    EditText exprise_bom_val_et;
    @Bind(R.id.record)
    Button recuit_pub_btn;
    @Bind(R.id.record_fiter_tv)
    TextView recuit_rule_tv;
    @Bind(R.id.enterAlways)
    TextView exprise_bom_til_tv;

   /**
    * Selects the form: 4 shows recuit_lr and publishes through httpAddHrWork, 5 shows job_lr and
    * publishes through httpAddUserApplyJob; any other value makes a publish tap do nothing.
    */
   private int reportType = 4;
   /**
    * Last place saved under "ralnoren_dist"; empty when nothing has been saved yet.
    */
   private String district;

    protected void initArgs(Intent intent) {
        // The default of 4 applies when the intent carries no "reportType" extra.
        reportType = intent.getIntExtra("reportType",4);
        // Reads the same key the location listener writes, so the place shows the last address it
        // saved before any fresh fix arrives.
        district = (String) SPUtils.get(this,"ralnoren_dist","");
    }

    protected void initView(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, since every bound id is looked up in it
        // and a missing one throws.
        setContentView(R.layout.activity_recuit_dtl);
        ButterKnife.bind(this);
        // EventBus refuses to register a class with no @Subscribe method, so the empty refresh
        // handler keeps this call from throwing; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        recuit_rule_tv.setText(getRuleSpaner(recuit_rule_tv.getText().toString()));//设置部分文字点击事件
        recuit_rule_tv.setMovementMethod(LinkMovementMethod.getInstance());//开始响应点击事件
        recuit_place_val_tv.setText(district);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus arrives after layout, so cancel_tv has a measured height here; earlier getHeight
        // would return 0. The height is recomputed on every focus gain.
        if (hasFocus){
            initRvHigh();
        }
    }

    public void initRvHigh(){
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) sv.getLayoutParams();
        // Example: a 1920 px screen, y60 resolving to 120 px, a 96 px cancel_tv and a 72 px status
        // bar give 1920 − 120 − 96 − 72 = 1632 px for the scroll area.
        params.height = getScrnHeight()-getResources().getDimensionPixelSize(com.ralnoren.mylibrary.R.dimen.y60)- cancel_tv.getHeight()- MeasureUtil.getStatusBarHeight(this);
        sv.setLayoutParams(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
    }

    /**
     * recuit_del_ib, reason_cl and jilu_del_ib are in this list but have no case below, so taps on
     * them reach default and do nothing.
     */
    @OnClick({R.id.cancel_tv,R.id.san_iv,
            R.id.recuit_del_ib,R.id.real_name_et, R.id.real_big_name_tv,R.id.recording_icon,R.id.reason_cl,
        R.id.jilu_del_ib,R.id.jc_zhuan_iv,R.id.iv_user,R.id.iv_stall,
            R.id.jc_player,R.id.record})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.cancel_tv:
                finish();
                break;
            case R.id.san_iv:
                reset();
                break;
            case R.id.record:
                // Only 4 and 5 send a request; any other reportType leaves the tap without effect.
                switch (reportType){
                    case 5:
                        httpAddUserApplyJob();
                        break;
                    case 4:
                        httpAddHrWork();
                        break;
                }
                break;
            // Each picker case builds its options, shows a OneSelPopup over them, and in the
            // callback dismisses it and writes the chosen label (data) into its TextView; the
            // callback's second string is unused. Each list's first option is the value reset
            // writes.
            case R.id.real_name_et:
                String[] workExprise = {"不限", "在校生", "应届生", "1-3年", "3-5年", "5年以上"};
                new OneSelPopup(RecuitJobPubActivity.this, new OneSelPopup.LiveCommentSendClick() {
                    @Override
                    public void onSendClick(OneSelPopup popupWindow, String data, String neddData) {
                        popupWindow.dismiss();
                        recuit_exprise_val_tv.setText(data);
                    }
                }, workExprise).showReveal();
                break;
            case R.id.iv_user:
                String[] jobExprise = {"无工作经验", "1年", "2年", "3年", "4年", "5年", "6年", "7年", "8年", "9年","10年","10年以上"};
                new OneSelPopup(RecuitJobPubActivity.this, new OneSelPopup.LiveCommentSendClick() {
                    @Override
                    public void onSendClick(OneSelPopup popupWindow, String data, String neddData) {
                        popupWindow.dismiss();
                        job_exprise_val_tv.setText(data);
                    }
                }, jobExprise).showReveal();
                break;
            case R.id.real_big_name_tv:
                String[] workEducat = {"不限","初中及以下", "中专/中技", "高中", "大专", "本科", "硕士", "博士", "博士后"};
                new OneSelPopup(RecuitJobPubActivity.this, new OneSelPopup.LiveCommentSendClick() {
                    @Override
                    public void onSendClick(OneSelPopup popupWindow, String data, String neddData) {
                        popupWindow.dismiss();
                        recuit_educat_val_tv.setText(data);
                    }
                }, workEducat).showReveal();
                break;
            case R.id.iv_stall:
                // Unlike the posting form's education list, this one has no "不限" entry, so its
                // reset value is "初中及以下".
                String[] jobEducat = {"初中及以下", "中专/中技", "高中", "大专", "本科", "硕士", "博士", "博士后"};
                new OneSelPopup(RecuitJobPubActivity.this, new OneSelPopup.LiveCommentSendClick() {
                    @Override
                    public void onSendClick(OneSelPopup popupWindow, String data, String neddData) {
                        popupWindow.dismiss();
                        job_educat_val_tv.setText(data);
                    }
                }, jobEducat).showReveal();
                break;
            case R.id.recording_icon:
                String[] workSalar = {"面议","1-3k", "3-5k", "5-7k", "7-9k", "9-11k", "11-13k", "13-15k", "15-20k", "20k以上"};
                new OneSelPopup(RecuitJobPubActivity.this, new OneSelPopup.LiveCommentSendClick() {
                    @Override
                    public void onSendClick(OneSelPopup popupWindow, String data, String neddData) {
                        popupWindow.dismiss();
                        recuit_salary_val_tv.setText(data);
                    }
                }, workSalar).showReveal();
                break;
            case R.id.jc_player:
                String[] jobSalar = {"面议","1-3k", "3-5k", "5-7k", "7-9k", "9-11k", "11-13k", "13-15k", "15-20k", "20k以上"};
                new OneSelPopup(RecuitJobPubActivity.this, new OneSelPopup.LiveCommentSendClick() {
                    @Override
                    public void onSendClick(OneSelPopup popupWindow, String data, String neddData) {
                        popupWindow.dismiss();
                        job_salary_val_tv.setText(data);
                    }
                }, jobSalar).showReveal();
                break;
            case R.id.jc_zhuan_iv:
                String[] workSatas = {"离职-随时到岗","在职"};
                new OneSelPopup(RecuitJobPubActivity.this, new OneSelPopup.LiveCommentSendClick() {
                    @Override
                    public void onSendClick(OneSelPopup popupWindow, String data, String neddData) {
                        popupWindow.dismiss();
                        job_statu_val_tv.setText(data);
                    }
                }, workSatas).showReveal();
                break;

            default:
                break;
        }
    }

    /**
     * Toggles between the two forms and clears the fields of both, each picked field back to a
     * value its picker offers, so input never carries across a switch. Only 4 and 5 switch forms;
     * other values just clear.
     */
    public void reset(){
       // The hidden form is set INVISIBLE, not GONE, so it keeps its layout space. Example: with
       // reportType 4 a tap sets 5, shows job_lr and hides recuit_lr.
       switch (reportType){
           case 5://切换到招聘
               reportType = 4;
               sel_iv.setBackgroundResource(R.mipmap.news);
               recuit_lr.setVisibility(View.VISIBLE);
               job_lr.setVisibility(View.INVISIBLE);
               tip_top_tv.setText("职位信息发布后不可进行修改 请谨慎发布");
               exprise_bom_val_et.setHint("填写详细的岗位职责与职位描述，有助于您招聘到更好的人才哟~");
               exprise_bom_til_tv.setText("职位描述");
               break;
           case 4://切换到求职
               reportType = 5;
               sel_iv.setBackgroundResource(R.mipmap.news_selection);
               recuit_lr.setVisibility(View.INVISIBLE);
               job_lr.setVisibility(View.VISIBLE);
               tip_top_tv.setText("求职信息发布后不可进行修改 请谨慎发布");
               exprise_bom_val_et.setHint("填写工作经历，有助于您快速找到工作哟~");
               exprise_bom_til_tv.setText("工作经历");
               break;
       }
        //重置数据
        recuit_work_et.setText("");
        // The place field is not touched here, so the stored or located district survives a
        // switch.
        recuit_exprise_val_tv.setText("不限");
        recuit_educat_val_tv.setText("不限");
        recuit_salary_val_tv.setText("面议");
        job_work_et.setText("");
        job_statu_val_tv.setText("离职-随时到岗");
        job_exprise_val_tv.setText("无工作经验");
        job_educat_val_tv.setText("初中及以下");
        job_salary_val_tv.setText("面议");
        // The description field is shared by both forms and only its hint and title change, so it
        // is cleared too.
        exprise_bom_val_et.setText("");

    }

    public SpannableString getRuleSpaner(String str) {
        // These offsets index into str, so the rule text must be at least 24 characters or setSpan
        // throws; characters 12 through 23 become the link.
        int start = 12;//文字开始位置
        int end = 24;//文字结束位置
        SpannableString spanableInfo = new SpannableString(str);
        // Tapping the span opens WebViewActivity with a title and a rules page address as extras.
        ClickableSpan clickableSpan = new ClickableSpan() {
            public void onClick(View view) {
                Intent intent = new Intent(RecuitJobPubActivity.this, WebViewActivity.class);
                intent.putExtra("title", "规则");
                intent.putExtra("url","https://web.example/positionInformation");
                startActivity(intent);//跳转
            }
            // Overriding without super skips the default link color and underline; the
            // ForegroundColorSpan below supplies the color instead.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        // INCLUSIVE_EXCLUSIVE lets text inserted at start join the span while text inserted at end
        // stays outside; this matters only if the text is edited later.
        spanableInfo.setSpan(clickableSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new ForegroundColorSpan(Color.parseColor("#FEB72B")), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }

    /**
     * Receives every posted RefresVo, including this activity's own post just before it finishes;
     * the body is empty.
     */
    @Subscribe
    public void refresh(RefresVo vo){

    }

    /**
     * Sends the posting form; picked values go as their displayed labels, and jobName and
     * workPlace are sent even when empty.
     */
    private void httpAddHrWork(){
        Map<String,Object> param =new HashMap<>();
        String job_exprise_bom = exprise_bom_val_et.getText().toString();
        param.put("jobName",recuit_work_et.getText().toString());
        param.put("workExperience",recuit_exprise_val_tv.getText().toString());
        param.put("educationExperience",recuit_educat_val_tv.getText().toString());
        param.put("salaryMoney",recuit_salary_val_tv.getText().toString());
        param.put("workPlace",recuit_place_val_tv.getText().toString());
        // A blank description stops here with a toast and no request is made.
        if (!StringUtils.isBlank(job_exprise_bom)){
            param.put("jobContent",job_exprise_bom);
        }else {
            ToastShow("职位描述不能为空");
            return;
        }
        HttpUtils.okPost(this, Constants.url_hrWork_addHrWork, param, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                Log.d("RecuitJobPubActivity",result);
                // Parses the reply and reads its header; res_code "1" counts as success, and any
                // other code only shows the server's message and leaves the form filled.
                _ResponseVo object = JsonUtil.getObject(result, _ResponseVo.class);
                _ResponseHeadVo res_hd = object.getRes_hd();
                if(res_hd.getRes_code().equals("1")){
                    ToastUtils.ToastMessage(RecuitJobPubActivity.this,res_hd.getMsg());
                    // Posted before finish so every registered RefresVo subscriber can react to
                    // the new entry.
                    EventBus.getDefault().post(new RefresVo());
                    finish();
                }else {
                    ToastUtils.ToastMessage(RecuitJobPubActivity.this,res_hd.getMsg());

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Any transport failure gives a generic network message and keeps the form filled
                // for another try.
                ToastUtils.ToastMessage(RecuitJobPubActivity.this, "请求失败，请检查网络");
            }
        });

    }


    /**
     * Same flow as httpAddHrWork, but reads the seeking form's fields and sends jobStatus in place
     * of workPlace.
     */
    private void httpAddUserApplyJob(){
        Map<String,Object> param =new HashMap<>();
        String job_exprise_bom = exprise_bom_val_et.getText().toString();
        param.put("jobName",job_work_et.getText().toString());
        param.put("workExperience",job_exprise_val_tv.getText().toString());
        param.put("educationExperience",job_educat_val_tv.getText().toString());
        param.put("salaryMoney",job_salary_val_tv.getText().toString());
        param.put("jobStatus",job_statu_val_tv.getText().toString());
        if (!StringUtils.isBlank(job_exprise_bom)){
            param.put("jobContent",job_exprise_bom);
        }else {
            ToastShow("工作经历不能为空");
            return;
        }
        HttpUtils.okPost(this, Constants.url_userApplyJob_addUserApplyJob, param, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                Log.d("RecuitJobPubActivity",result);
                _ResponseVo object = JsonUtil.getObject(result, _ResponseVo.class);
                _ResponseHeadVo res_hd = object.getRes_hd();
                if(res_hd.getRes_code().equals("1")){
                    ToastUtils.ToastMessage(RecuitJobPubActivity.this,res_hd.getMsg());
                    EventBus.getDefault().post(new RefresVo());
                    finish();
                }else {
                    ToastUtils.ToastMessage(RecuitJobPubActivity.this,res_hd.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtils.ToastMessage(RecuitJobPubActivity.this, "请求失败，请检查网络");
            }
        });

    }


    // 声明定位回调监听器
    private BDAbstractLocationListener locListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Prefers the location description and falls back to the address string when that is
            // blank.
            String dist = StringUtils.isBlank(location.getLocationDescribe())?location.getAddrStr():location.getLocationDescribe();
            // Saved under the key initArgs reads, so the next opening of this screen starts with
            // this value.
            SPUtils.put(RecuitJobPubActivity.this,"ralnoren_dist",dist);
            recuit_place_val_tv.setText(dist);
        }
    };

    /**
     * Null until initLocation runs; onDestroy checks it, so a screen that never got permission
     * skips unregister and stop.
     */
    private LocationService locationService;

    /**
     * Runs when the permission library reports request code 100 granted; only then does locating
     * start.
     */
    @PermissionSuccess(requestCode = 100)//申请位置成功回调
    public void onPermissionGranted() {
        initLocation();
    }

    /** 定位*/
    public void initLocation(){
        // 获取百度地图定位
        locationService = BaseApplication.getContext().locationService;
        // The listener is attached before start and is removed again in onDestroy.
        locationService.registerListener(locListener);
        locationService.start();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The listener writes to this activity's views, so it is removed from the application-held
        // service and locating stopped when the screen is destroyed.
        if (locationService != null) {
            locationService.unregisterListener(locListener);
            locationService.stop();
        }

    }

    /**
     * On denial nothing happens; the place keeps the stored district, or stays empty if none was
     * ever saved.
     */
    @PermissionFail(requestCode = 100)//申请位置失败回调
    public void onPermissionDenied(){
    }

}
