/*
 * Shows the user's receive addresses and lets a row be picked for the caller or edited. initView
 * builds the list and its click routing, and initData fills it from the address-list endpoint,
 * replacing the adapter's data each time. The activity registers with the default EventBus in
 * initView and unregisters in onDestroy, so those two calls must stay paired. Any RefresVo posted
 * on that bus reruns initData.
 */
package com.garvorix.siyang.activity.home.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;
import com.garvorix.siyang.adapter.AddrAdapter;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model.RefresVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.AddrVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.suining.R;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The user's receive addresses (AddrAdapter): a row hands its AddrVo back to the caller (RESULT_OK, ex
 * "AddrVo"); its edit icon opens AddrAddActivity with it, the add button without. Reloads on RefresVo.
 */
public class AddrActivity extends BaseActivity {
    RecyclerView addr_rv;
    AddrAdapter adapter;

    @Override
    protected void initArgs(Intent intent) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_addr_list);
        findViewById(R.id.back_tv).setOnClickListener(v -> finish());
        addr_rv = findViewById(R.id.addr_rv);
        // From here until onDestroy, getRefres receives every RefresVo posted on the default bus,
        // including those posted by ChuTTilActivity and GoodManageActivity.
        EventBus.getDefault().register(this);
        // Starts with no rows; initData supplies them.
        adapter = new AddrAdapter(null);
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                // The position indexes the adapter's current data, which setNewData replaces on
                // every reload.
                AddrVo vo = adapter.getData().get(position);
                // Only the edit icon opens the editor; a click on any other child view picks the
                // address and ends this screen.
                if (view.getId() == R.id.edit_pho_arr_iv4) {
                    startActivity(new Intent(AddrActivity.this, AddrAddActivity.class).putExtra("AddrVo", vo));
                } else {
                    setResult(RESULT_OK, new Intent().putExtra("AddrVo", vo));
                    finish();
                }
            }
        });
        addr_rv.setLayoutManager(new LinearLayoutManager(this));
        addr_rv.setAdapter(adapter);
        findViewById(R.id.addr_add_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AddrActivity.this, AddrAddActivity.class));
            }
        });
    }

    @Override
    protected void initData() {
        HttpUtils.okPost(this, Constants.URL_userReceiveAddress_list, null, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(body, _ResponseVo.class);
                // A res_code of "1" means success; the body is turned into AddrVo rows by
                // serialising res_bd to JSON and parsing it back as a list.
                if (vo.getRes_hd().getRes_code().equals("1")) {
                    adapter.setNewData(JsonUtil.jsonToArrayList(JsonUtil.getJsonString(vo.getRes_bd()), AddrVo.class));
                } else {
                    ToastUtils.ToastMessage(AddrActivity.this, vo.getRes_hd().getMsg());
                }
            }

            // Failures are ignored, so the list keeps whatever it last showed.
            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    /**
     * With the default thread mode, EventBus runs this on the thread that posted the event.
     */
    @Subscribe
    public void getRefres(RefresVo vo) {
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering is needed, or the bus would keep calling getRefres on a destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
