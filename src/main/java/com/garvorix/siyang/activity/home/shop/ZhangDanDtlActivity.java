/*
 * Shows the name/value rows of one bill entry. The entry id comes from the intent extra and is
 * posted to the detail endpoint. On success, the response body's array replaces the adapter's
 * rows; on a failure code, the server message is toasted.
 */
package com.garvorix.siyang.activity.home.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.garvorix.siyang.adapter.ZhangDanDtlAdapter;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.ZhangDtlListVo;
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
 * A bill entry's detail (extra id): its name/value rows from the server.
 */
public class ZhangDanDtlActivity extends BaseActivity {

    /**
     * Null when the extra is missing; the request then sends a null id.
     */
    private String id;
    private ZhangDanDtlAdapter adapter;

    @Override
    protected void initArgs(Intent intent) {
        id = intent.getStringExtra("id");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_zhang_dan_dtl);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        RecyclerView rv = findViewById(R.id.zhangdan_dtl_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created without data; its rows come only from setNewData when the
        // response arrives.
        adapter = new ZhangDanDtlAdapter(null);
        rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        HttpUtils.okPost(this, Constants.URL_USERACCOUNTDETAILED_DETAIL, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(result, _ResponseVo.class);
                _ResponseHeadVo head = vo.getRes_hd();
                // Only res_code "1" fills the list. A network error reaches the empty onError and
                // leaves the list blank with no message.
                if (head.getRes_code().equals("1")) {
                    adapter.setNewData(JsonUtil.jsonToArrayList(JsonUtil.getJsonString(vo.getRes_bd()), ZhangDtlListVo.class));
                } else {
                    ToastUtils.ToastMessage(ZhangDanDtlActivity.this, head.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }
}
