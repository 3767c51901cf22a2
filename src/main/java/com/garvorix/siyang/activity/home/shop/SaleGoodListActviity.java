/*
 * Lists goods fetched from url() and lets the user pick one. Tapping a child view in a row posts
 * that MyGoodsVo on the default EventBus and closes the screen. initView and initData call
 * getTitleText, newAdapter and url, so a subclass can change the title, row layout and endpoint
 * without touching the flow. Only goods whose goodStatus is 1 are shown: the request asks for
 * them, and the response is filtered again.
 */
package com.garvorix.siyang.activity.home.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvorix.siyang.adapter.SaleGoodAdapter;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.MyGoodsVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.suining.R;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/** Picks one of the user's goods on sale for a stall: the pick goes out on EventBus (MyGoodsVo). */
public class SaleGoodListActviity extends BaseActivity {
    /**
     * Built by newAdapter, whatever type the subclass returns; the pick listener reads the tapped
     * item from its data by position.
     */
    protected BaseQuickAdapter<MyGoodsVo> adapter;
    private TextView empty_tv;

    @Override
    protected void initArgs(Intent intent) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.shop_list);
        ((TextView) findViewById(R.id.shop_title_tv)).setText(getTitleText());
        // Shown after a successful load that leaves no rows, and hidden after one that leaves at
        // least one row. Before any response, it keeps the layout's visibility.
        empty_tv = findViewById(R.id.shop_empty_tv);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = newAdapter(new ArrayList<MyGoodsVo>());
        // Only clicks on child views in a row pick an item. position indexes the adapter's current
        // data list.
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                // The event is posted before finish. EventBus delivers it only to subscribers for
                // MyGoodsVo that are registered at this moment.
                EventBus.getDefault().post(adapter.getData().get(position));
                finish();
            }
        });
        RecyclerView rv = findViewById(R.id.shop_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
    }

    /**
     * getTitleText, newAdapter and url are the hooks a subclass overrides.
     */
    protected String getTitleText() {
        return "选择出售商品";
    }

    protected BaseQuickAdapter<MyGoodsVo> newAdapter(List<MyGoodsVo> data) {
        return new SaleGoodAdapter(data);
    }

    /** The goods to pick from: the user's own on sale. */
    protected String url() {
        return Constants.URL_good_myGoodList;
    }

    @Override
    protected void initData() {
        HashMap<String, Object> map = new HashMap<>();
        // The same status value is checked again on each returned good below.
        map.put("goodStatus", 1);
        HttpUtils.okPost(this, url(), map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(body, _ResponseVo.class);
                if (!vo.getRes_hd().getRes_code().equals("1")) {
                    ToastUtils.ToastMessage(SaleGoodListActviity.this, vo.getRes_hd().getMsg());
                    return;
                }
                List<MyGoodsVo> list = new ArrayList<>();
                for (MyGoodsVo g : JsonUtil.jsonToArrayList(JsonUtil.getJsonString(vo.getRes_bd()), MyGoodsVo.class)) {
                    // Keeps only goods whose status is 1. For example, statuses 1, 2 and 1 give
                    // two rows.
                    if (g.getGoodStatus() == 1) {
                        list.add(g);
                    }
                }
                // Replaces the whole list in one load; there is no paging here.
                adapter.setNewData(list);
                empty_tv.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }
}
