/*
 * Reads a payment password from one field and posts it as typed. A "1" answer opens WalletActivity
 * and closes this screen. Any other answer toasts the server's message and leaves the screen open.
 */
package com.garvorix.siyang.activity.home.person;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.suining.R;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Sets the payment password (extra pwdType "1" from the wallet) and goes back to the wallet.
 */
public class SetPayPwdActivity extends BaseActivity {

    @Override
    protected void initArgs(Intent intent) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_pay_pwd);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        EditText pwdEt = findViewById(R.id.pay_pwd_et);
        // The text is read when the button is tapped, not at setup, so the latest input is sent.
        // It is not trimmed.
        findViewById(R.id.pay_pwd_btn).setOnClickListener(v -> httpSetPwd(pwdEt.getText().toString()));
    }

    @Override
    protected void initData() {
    }

    private void httpSetPwd(String pwd) {
        Map<String, Object> map = new HashMap<>();
        map.put("payPwd", pwd);
        HttpUtils.okPost(this, Constants.URL_userAccount_setPayPwd, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseHeadVo head = JsonUtil.getObject(result, _ResponseVo.class).getRes_hd();
                if (head.getRes_code().equals("1")) {
                    // A new WalletActivity is started instead of returning to an earlier one.
                    // finish then takes this screen off the back stack.
                    startActivity(new Intent(SetPayPwdActivity.this, WalletActivity.class));
                    finish();
                } else {
                    // Only a refusal shows a message; success moves on without one.
                    ToastUtils.ToastMessage(SetPayPwdActivity.this, head.getMsg());
                }
            }

            // Network failures are ignored, and the user stays on this screen.
            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }
}
