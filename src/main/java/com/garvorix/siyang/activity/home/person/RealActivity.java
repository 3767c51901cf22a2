/*
 * Collects a real name and an ID number and posts both to the server. The back view closes the
 * screen and the commit view sends. ButterKnife.bind in initView fills the two fields before any
 * click can reach onViewClicked. The answer's header then decides whether the screen closes.
 */
package com.garvorix.siyang.activity.home.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.suining.R;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/** The real-name check asked for before publishing a recruitment post: real name and ID number. */
public class RealActivity extends BaseActivity {

    @Bind(R.id.real_name_et)
    EditText real_name_et;
    @Bind(R.id.real_num_et)
    EditText real_num_et;

    @Override
    protected void initArgs(Intent intent) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_real);
        // Must come after setContentView, because the binder looks the views up in the layout that
        // call just set.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.back, R.id.real_commit_btn})
    public void onViewClicked(View view) {
        // Only back and real_commit_btn are bound to this method, so any id other than back is the
        // commit button.
        if (view.getId() == R.id.back) {
            finish();
        } else {
            httpSaveBank();
        }
    }

    /** A "1" answer closes the screen; any other shows the server's message. */
    private void httpSaveBank() {
        Map<String, Object> map = new HashMap<>();
        // Both values are trimmed, so surrounding spaces never reach the server. An empty field is
        // still sent, as an empty string.
        map.put("realName", real_name_et.getText().toString().trim());
        map.put("idCard", real_num_et.getText().toString().trim());
        HttpUtils.okPost(this, Constants.url_hrWork_saveBank, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                _ResponseHeadVo head = JsonUtil.getObject(body, _ResponseVo.class).getRes_hd();
                // The message is toasted on every answer, success included, before the code is
                // checked.
                ToastUtils.ToastMessage(RealActivity.this, head.getMsg());
                if (head.getRes_code().equals("1")) {
                    finish();
                }
            }

            // A network failure does nothing here: no message, and the screen stays open.
            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }
}
