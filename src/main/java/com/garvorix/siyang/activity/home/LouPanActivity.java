/*
 * Lists properties from the server in one vertical list. initData requests the building list once,
 * and a successful answer replaces the adapter's data with the list held in a LouPanListVo.
 * Tapping a child view of an item opens GoodsImgDtlActivity on that property's single picture. The
 * back button closes the screen.
 */
package com.garvorix.siyang.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;
import com.garvorix.siyang.adapter.LouPanAdapter;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.LouPanListVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.suining.R;

import java.util.Collections;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Property (loupan) listings: picture and average price of each property the server holds; a
 * picture opens in the viewer.
 */
public class LouPanActivity extends BaseActivity {

    @Bind(R.id.loupan_rv)
    RecyclerView loupan_rv;

    /**
     * Built with no data; only the answer to initData fills it.
     */
    private LouPanAdapter adapter = new LouPanAdapter(null);

    @Override
    protected void initArgs(Intent intent) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_lou_pan);
        ButterKnife.bind(this);
        loupan_rv.setLayoutManager(new LinearLayoutManager(this));
        loupan_rv.setAdapter(adapter);
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                // The viewer gets a one-element list, so it opens at index 0 and shows 1/1.
                GoodsImgDtlActivity.start(LouPanActivity.this, Collections.singletonList(adapter.getData().get(position).getBuildImg()), 0);
            }
        });
    }

    @Override
    protected void initData() {
        // Sent with no parameters, so the whole list is requested.
        HttpUtils.okPost(this, Constants.url_building_list, null, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(json, _ResponseVo.class);
                _ResponseHeadVo res_hd = vo.getRes_hd();
                if (res_hd.getRes_code().equals("1")) {
                    // This payload is an object whose getList holds the items, not a bare array.
                    adapter.setNewData(JsonUtil.getObjectFromObject(vo.getRes_bd(), LouPanListVo.class).getList());
                } else {
                    // A code other than "1" shows the server's message and leaves the list as it
                    // was.
                    ToastUtils.ToastMessage(LouPanActivity.this, res_hd.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        finish();
    }
}
