/*
 * Runs a withdrawal screen. initData posts the method type to a detail endpoint, and a successful
 * reply fills the saved payee account, name, method icon and label, the balance line and a remark.
 * While the user types an amount, a text watcher keeps it to a plain decimal with at most two
 * places. Submitting asks for a password in a popup, then posts the amount, account, name and
 * password to a gateway; a successful reply closes the screen. tixianVo, drawVo and type are
 * shared between the load, the click handler and the display code.
 */
package com.garvorix.siyang.activity.home.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.StringUtils;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.TixianDrawVo;
import com.garvorix.siyang.model.response.TixianVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.siyang.view.popup.PwdPopup;
import com.garvorix.suining.R;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class TixianActivity extends BaseActivity {


    @Bind(R.id.back_tv)
    TextView back_tv;
    @Bind(R.id.win_tv)
    ImageView zffs_iv;
    @Bind(R.id.withText)
    TextView zffs_tv;
    @Bind(R.id.wjmm_tv)
    TextView zh_til_tv;
    @Bind(R.id.wljL_lr)
    EditText zh_val_et;
    @Bind(R.id.mtrl_child_content_container)
    EditText name_et;
    @Bind(R.id.price_til_tv)
    TextView qian_til_tv;
    @Bind(R.id.preview)
    EditText qian_et;
    @Bind(R.id.conven_dymic_rv)
    TextView count_tv;
    @Bind(R.id.video_time_tv)
    TextView wye_til;

    /**
     * Null until httpWithdrawal gets a reply whose res_code is "1". After that it holds the
     * balance and remark, which the preload_iv tap copies into the amount field.
     */
    TixianVo tixianVo;
    /**
     * Taken from tixianVo on each successful load and may be null. The form is only prefilled when
     * it has a non-blank payee account.
     */
    TixianDrawVo drawVo;

    /**
     * Sent as "type" in the detail request and picks the icon and label shown for the method.
     * Nothing in this class reassigns it.
     */
    private String type = "1";     // 1 支付宝

    @Override
    protected void initArgs(Intent intent) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The layout has to be set before ButterKnife.bind, and bind has to run before qian_et is
        // used below.
        setContentView(R.layout.activity_tian_wuliu);
        ButterKnife.bind(this);

        qian_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // at most two decimal places
                if(s.toString().contains(".")){
                    // Counts the digits after the first dot. For "12.345" that is 6-1-2 = 3, which
                    // is more than 2, so the text is cut to subSequence(0, 5) = "12.34" and the
                    // cursor moves to the end. The setText call fires this watcher again, and on
                    // the second pass 5-1-2 = 2 changes nothing.
                    if(s.length() - 1 - s.toString().indexOf(".") > 2 ){
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 2 + 1);
                        qian_et.setText(s);
                        qian_et.setSelection(s.length());
                    }
                }
                // substring(0) is the whole trimmed text, so only a lone "." matches. It becomes
                // "0." with the cursor after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    qian_et.setText(s);
                    qian_et.setSelection(2);
                }

                // A leading zero followed by anything other than a dot is cut back to "0": "05"
                // becomes "0", while "0.5" is kept. The early return skips nothing, since this is
                // the last check.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        qian_et.setText(s.subSequence(0, 1));
                        qian_et.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String balance = qian_et.getText().toString();
            }
        });
    }

    @Override
    protected void initData() {

        httpWithdrawal();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.back_tv, R.id.conven_dymic_rv, R.id.options1, R.id.preload_iv, R.id.comit_tv})
    public void onViewClicked(View view) {
        String ye;
        // Ids listed in @OnClick that have no case here fall through without doing anything.
        switch (view.getId()) {
            case R.id.back_tv:
                finish();
                break;
            case R.id.comit_tv:
                ye = qian_et.getText().toString();
                // Rejects a blank amount and the literal strings "0", "0.0" and "0.00". The
                // watcher above already turns ".0" into "0.0" and "05" into "0" before this check
                // runs.
                if(StringUtils.isBlank(ye) || ye.equals("0.0") || ye.equals("0") || ye.equals("0.00")) {
                    ToastShow("余额不能为空");
                    return;
                }
                // ye is effectively final, so the callback sees the amount as it was when submit
                // was tapped. One button in the popup sends the entered password with that amount,
                // and the other only closes the popup.
                PwdPopup pwdPopup = new PwdPopup(this, new PwdPopup.LiveCommentSendClick() {
                    @Override
                    public void onSendClick(PwdPopup pop, View view, String issueTxt) {
                        switch (view.getId()) {
                            case R.id.popup_til_tv:
                                httpGatewayapi(pop, ye, issueTxt);
                                break;
                            case R.id.video_duration_tv:
                                pop.dismiss();
                                break;
                        }
                    }

                },"0", ye);
                pwdPopup.setTitle("输入密码");
                pwdPopup.showReveal();
                break;
            case R.id.preload_iv:
                // Fills the amount with the full wallet balance from the last load; before a
                // successful load there is none, and the tap does nothing.
                if (tixianVo == null) break;
                qian_et.setText("" + tixianVo.getUmpMoney());
                break;
        }
    }

    /******************************自定义****************************************/

    /**
     * 转账页
     */
    public void httpWithdrawal() {
        // The request carries only the type. The account, name, balance and remark all come from
        // the reply.
        Map<String, Object> keyValues = new HashMap<>();
        keyValues.put("type", type);
        HttpUtils.okPost(this, Constants.URL_userWithdrawal_withdrawalDetial, keyValues, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String val, Call call, Response response) {
                Log.d("TixianActivity", val);
                _ResponseVo _mResponseVo = JsonUtil.getObject(val, _ResponseVo.class);
                _ResponseHeadVo _mResponseHeadVo = _mResponseVo.getRes_hd();
                // A res_code of "1" means success here. Any other code shows the server's message
                // and leaves tixianVo as it was.
                if (_mResponseHeadVo.getRes_code().equals("1")){
                    tixianVo = JsonUtil.getObjectFromObject(_mResponseVo.getRes_bd(), TixianVo.class);

                    drawVo = tixianVo.getUserWithdrawal();
                    // Without a stored payee account, the account and name fields keep whatever
                    // the user has typed and the method icon is not set.
                    if(drawVo != null && !StringUtils.isBlank(drawVo.getPayeeAccount()))
                    {
                        zh_val_et.setText(drawVo.getPayeeAccount());
                        name_et.setText(drawVo.getPayeeRealName());

                        if(type.equals("1"))
                        {
                            zffs_iv.setBackground(getResources().getDrawable(R.mipmap.splash_con_img_thr));
                            zffs_tv.setText("支付宝");
                        }else {
                            zffs_iv.setBackground(getResources().getDrawable(R.mipmap.splash_con_img_one));
                            zffs_tv.setText("微信");
                        }
                    }
                    // These two lines run on every successful load, whether or not the form was
                    // prefilled.
                    wye_til.setText("钱包余额¥"+tixianVo.getUmpMoney());
                    count_tv.setText(tixianVo.getRemark());
                }else {
                    ToastUtils.ToastMessage(TixianActivity.this, _mResponseHeadVo.getMsg());
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {

            }
        });
    }

    /**
     * 转账
     */
    public void httpGatewayapi(final PwdPopup pop, final String ye, String pwd) {

        // The account and name are checked only after the password has been entered. On a blank
        // value the popup is dismissed, so the user returns to the form and can correct it.
        if(StringUtils.isBlank(zh_val_et.getText().toString()))
        {
            ToastShow("账号不能为空");
            pop.dismiss();
            return;
        }

        if(StringUtils.isBlank(name_et.getText().toString()))
        {
            ToastShow("名字不能为空");
            pop.dismiss();
            return;
        }

        Map<String, Object> keyValues = new HashMap<>();
        // The amount is sent exactly as typed, so its format depends on the text watcher in
        // initView.
        keyValues.put("amount", ye);
        keyValues.put("payeeAccount", zh_val_et.getText().toString());
        keyValues.put("realName", name_et.getText().toString());
        keyValues.put("payPwd", pwd);
        HttpUtils.okPost(this, Constants.URL_aliPay_gatewayapi, keyValues, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String val, Call call, Response response) {
                // The popup is dismissed on every reply and on error, so it never stays open after
                // a request finishes. finish() runs only when res_code is "1".
                pop.dismiss();
                Log.d("TixianActivity", val);
                _ResponseVo _mResponseVo = JsonUtil.getObject(val, _ResponseVo.class);
                _ResponseHeadVo _mResponseHeadVo = _mResponseVo.getRes_hd();
                if (_mResponseHeadVo.getRes_code().equals("1")){
                    ToastShow("提现成功");
                    finish();
                }else {
                    ToastUtils.ToastMessage(TixianActivity.this, _mResponseHeadVo.getMsg());
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                pop.dismiss();
            }
        });
    }
}
