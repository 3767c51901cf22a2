/*
 * Builds the order-confirmation screen from cart lines passed as JSON, computes their total once,
 * and submits the order with the chosen address. The default address is the first entry of the
 * user's address list, loaded in initData, unless one has already been picked through
 * AddrActivity; both routes go through showAddr, which keeps addrVo and the shown text in step. On
 * a successful submit it posts RefresVo so open order lists reload, opens BuyMangeActivity and
 * finishes itself.
 */
package com.garvorix.siyang.activity.home.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;
import com.garvorix.siyang.activity.home.shop.AddrActivity;
import com.garvorix.siyang.adapter.OrderAdapter;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model.RefresVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.AddrVo;
import com.garvorix.siyang.model.response.ShopCarVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.suining.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Confirms a purchase: the cart lines chosen (ex "ShopCarVo", their JSON) in OrderAdapter, each with a
 * note, the receive address (the default one, or one picked in AddrActivity) and the total. Placing
 * the order leaves it awaiting payment in BuyMangeActivity.
 */
public class OrderActivity extends BaseActivity {
    TextView addr_tv;
    private List<ShopCarVo> lines;
    private AddrVo addrVo;

    @Override
    protected void initArgs(Intent intent) {
        // The extra must hold a JSON array of cart lines; these same lines are given to
        // OrderAdapter and later serialised into the order request.
        lines = JsonUtil.jsonToArrayList(intent.getStringExtra("ShopCarVo"), ShopCarVo.class);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_confirm);
        findViewById(R.id.back_tv).setOnClickListener(v -> finish());
        addr_tv = findViewById(R.id.order_addr_tv);
        RecyclerView order_rv = findViewById(R.id.order_rv);
        order_rv.setLayoutManager(new LinearLayoutManager(this));
        order_rv.setAdapter(new OrderAdapter(lines));
        // The total is fixed when the view is built, from price times quantity: lines of 12.5 × 2
        // and 3 × 1 give 28, shown as 合计 ¥28.00.
        double total = 0;
        for (ShopCarVo vo : lines) {
            total += vo.getGoodPrice() * vo.getGoodNum();
        }
        ((TextView) findViewById(R.id.order_total_tv)).setText(String.format("合计 ¥%.2f", total));
        addr_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is the one onActivityResult checks for the picked address.
                startActivityForResult(new Intent(OrderActivity.this, AddrActivity.class), 1);
            }
        });
        findViewById(R.id.order_comit_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                httpAddOrder();
            }
        });
    }

    @Override
    protected void initData() {
        HttpUtils.okPost(this, Constants.URL_userReceiveAddress_list, null, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(body, _ResponseVo.class);
                List<AddrVo> list = JsonUtil.jsonToArrayList(JsonUtil.getJsonString(vo.getRes_bd()), AddrVo.class);
                // The first address is applied only while none is set, so a pick made in
                // AddrActivity before this response arrives is not overwritten; an empty list
                // leaves the address unset.
                if (addrVo == null && !list.isEmpty()) {
                    showAddr(list.get(0));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    private void showAddr(AddrVo vo) {
        // addrVo is the only record of the chosen address; httpAddOrder reads its id from here.
        addrVo = vo;
        addr_tv.setText(vo.getReceiveName() + "  " + vo.getReceiveMobile() + "\n" + vo.getRealAddress());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or any result other than RESULT_OK, keeps the current address.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            showAddr((AddrVo) data.getSerializableExtra("AddrVo"));
        }
    }

    /** Posts the lines (id and note each) and the address id. */
    private void httpAddOrder() {
        Map<String, Object> map = new HashMap<>();
        // goods carries the whole line list as JSON; addressId is null when no address has been
        // set.
        map.put("goods", JsonUtil.getJsonString(lines));
        map.put("addressId", addrVo == null ? null : addrVo.getId());
        HttpUtils.okPost(this, Constants.URL_buyGood_addOrder, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(body, _ResponseVo.class);
                // The server's message is shown whether the order succeeded or not.
                ToastUtils.ToastMessage(OrderActivity.this, vo.getRes_hd().getMsg());
                if (vo.getRes_hd().getRes_code().equals("1")) {
                    // Posted before finishing so any registered BuyMangeActivity reloads; the
                    // newly started one loads on its own.
                    EventBus.getDefault().post(new RefresVo());
                    startActivity(new Intent(OrderActivity.this, BuyMangeActivity.class));
                    finish();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }
}
