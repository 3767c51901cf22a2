/*
 * Drives three linked lists: districts, then the floors of the picked district, then the shops on
 * the picked floor. initData loads the districts, and when they arrive the first one is shown.
 * Showing a district sets tradVo, lists its floors with the first one marked, and requests that
 * floor's shops. Picking another district or floor repeats these steps from that level down. Every
 * server list goes through httpList, which replaces an adapter's data with the answer.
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
import com.garvorix.siyang.adapter.ShopTradAdapter;
import com.garvorix.siyang.adapter.ShopTradDtlAdapter;
import com.garvorix.siyang.adapter.TradTilAdapter;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.ShopTradDtlVo;
import com.garvorix.siyang.model.response.TradVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.suining.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The business-district (shangquan) square: the districts; a picked district shows its floors, and
 * the picked floor its shops. The first district and its first floor show at start. A shop's
 * picture opens in the viewer.
 */
public class SqActivity extends BaseActivity {

    @Bind(R.id.trad_rv)
    RecyclerView trad_rv;
    @Bind(R.id.floor_rv)
    RecyclerView floor_rv;
    @Bind(R.id.shop_rv)
    RecyclerView shop_rv;

    /**
     * The adapters are built with no data; httpList or showTrad fills them.
     */
    private ShopTradAdapter tradAdapter = new ShopTradAdapter(null);
    private TradTilAdapter tilAdapter = new TradTilAdapter(null);
    private ShopTradDtlAdapter shopAdapter = new ShopTradDtlAdapter(null);
    /**
     * The district being shown. httpShopList reads its id, so showTrad must set it before any shop
     * request.
     */
    private TradVo tradVo;

    @Override
    protected void initArgs(Intent intent) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sq);
        ButterKnife.bind(this);
        trad_rv.setLayoutManager(new LinearLayoutManager(this));
        floor_rv.setLayoutManager(new LinearLayoutManager(this));
        shop_rv.setLayoutManager(new LinearLayoutManager(this));
        trad_rv.setAdapter(tradAdapter);
        floor_rv.setAdapter(tilAdapter);
        shop_rv.setAdapter(shopAdapter);
        tradAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a district's child view switches the floors and shops to that district.
                showTrad(tradAdapter.getData().get(position));
            }
        });
        shopAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The viewer gets a one-element list, opened at index 0.
                GoodsImgDtlActivity.start(SqActivity.this, Collections.singletonList(shopAdapter.getData().get(position).getShopImg()), 0);
            }
        });
        tilAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The mark moves and the list redraws before the shops are requested, so the
                // highlight does not wait for the network.
                tilAdapter.setSelFloor(position);
                tilAdapter.notifyDataSetChanged();
                // The floor value itself, a string, is sent, not its index.
                httpShopList(tilAdapter.getData().get(position));
            }
        });
    }

    @Override
    protected void initData() {
        // Sent with no parameters; httpList then shows the first district of the answer.
        httpList(Constants.url_business_list, null, TradVo.class, tradAdapter);
    }

    /** Shows the district's floors, the first picked, and that floor's shops. */
    private void showTrad(TradVo vo) {
        tradVo = vo;
        // The first floor is marked before the data is set, so the new list draws with it
        // selected.
        tilAdapter.setSelFloor(0);
        // The adapter gets a copy, so changes made through it leave the district's own floor list
        // untouched.
        tilAdapter.setNewData(new ArrayList<>(vo.getFloorList()));
        // Clearing the shops first means a district with no floors shows an empty shop list, not
        // the previous district's shops.
        shopAdapter.setNewData(null);
        // For example, a district with floors "1F" and "2F" loads the shops of 1F.
        if (!vo.getFloorList().isEmpty()) {
            httpShopList(vo.getFloorList().get(0));
        }
    }

    private void httpShopList(String floor) {
        Map<String, Object> params = new HashMap<>();
        // businessId and floor together pick the shops.
        params.put("businessId", tradVo.getId());
        params.put("floor", floor);
        httpList(Constants.url_businessShop_list, params, ShopTradDtlVo.class, shopAdapter);
    }

    /** Fills the adapter with the list the server answers; a district list shows its first district. */
    private void httpList(String url, Map<String, Object> params, final Class<?> cls, final BaseQuickAdapter adapter) {
        HttpUtils.okPost(this, url, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(json, _ResponseVo.class);
                _ResponseHeadVo res_hd = vo.getRes_hd();
                if (res_hd.getRes_code().equals("1")) {
                    // cls picks the element type, so one method reads both the district list and
                    // the shop list.
                    adapter.setNewData(JsonUtil.jsonToArrayList(JsonUtil.getJsonString(vo.getRes_bd()), cls));
                    // Only the district list chains on: its first district is shown, and that in
                    // turn loads floors and shops. An empty district list stops here.
                    if (adapter == tradAdapter && !tradAdapter.getData().isEmpty()) {
                        showTrad(tradAdapter.getData().get(0));
                    }
                } else {
                    // A code other than "1" shows the server's message and keeps the old data.
                    ToastUtils.ToastMessage(SqActivity.this, res_hd.getMsg());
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
