/*
 * Lists the buyer's orders and lets each good in an order lead on to its refund or return step.
 * initData posts with no parameters and, on res_code "1", replaces the list with the parsed
 * BuyMangeVo rows; any other code only shows the server's message. Each row binds its own nested
 * OrderDtlAdapter, whose child clicks choose the next screen from the good's order status. The
 * row's logistics button goes through the outer adapter's listener instead. Registration on the
 * EventBus lasts from initView to onDestroy, so a RefresVo posted in between re-runs initData.
 */
package com.garvorix.siyang.activity.home.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;
import com.garvorix.siyang.activity.home.person.buy.OrderTuiActivity;
import com.garvorix.siyang.activity.home.person.buy.WuLiuActivity;
import com.garvorix.siyang.activity.home.person.sale.SaleOrderTuiDtlActivity;
import com.garvorix.siyang.activity.home.person.sale.SerWuliuNumActivity;
import com.garvorix.siyang.adapter.OrderDtlAdapter;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model.RefresVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.BuyMangeVo;
import com.garvorix.siyang.model.response.OdtlGoodOreder;
import com.garvorix.siyang.model.response.OrderDtlVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.suining.R;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The buyer's orders, newest first: each row an order (BuyMangeVo) with its goods (OrderDtlAdapter)
 * and, once shipped, a way to its logistics (WuLiuActivity). A good's button asks for a refund
 * (OrderTuiActivity), enters the return waybill (填写单号, SerWuliuNumActivity) or shows the refund
 * (SaleOrderTuiDtlActivity). Reloads on RefresVo.
 */
public class BuyMangeActivity extends BaseActivity {
    RecyclerView buy_rv;
    BaseQuickAdapter<BuyMangeVo> adapter;

    @Override
    protected void initArgs(Intent intent) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_buy_orders);
        findViewById(R.id.back_tv).setOnClickListener(v -> finish());
        // Registered here and released in onDestroy; until then every RefresVo reloads the list
        // through getRefres.
        EventBus.getDefault().register(this);
        buy_rv = findViewById(R.id.buy_rv);
        adapter = new BaseQuickAdapter<BuyMangeVo>(R.layout.item_buy_order, null) {
            @Override
            protected void convert(BaseViewHolder helper, final BuyMangeVo item) {
                // Routes the logistics button's click to the listener set on this adapter below;
                // it is the only child view wired in the row, so that listener treats every child
                // click as a logistics request.
                helper.setOnClickListener(R.id.buy_wuliu_tv, new OnItemChildClickListener());
                // Example: order 12 with status name X, total 30 and no take code gives 订单12 · X ·
                // ¥30; a non-empty take code appends · 取货码 and the code.
                helper.setText(R.id.buy_order_tv, "订单" + item.getOrderId() + " · " + item.getStatusName() + " · ¥" + item.getTotalPrice()
                        + (TextUtils.isEmpty(item.getTakeCode()) ? "" : " · 取货码 " + item.getTakeCode()));
                // Only the first good's waybill number is checked: the button shows when it is
                // non-empty and hides otherwise.
                helper.getView(R.id.buy_wuliu_tv).setVisibility(TextUtils.isEmpty(item.getGoodOrder().get(0).getOrderNumber()) ? View.GONE : View.VISIBLE);
                RecyclerView goods_rv = helper.getView(R.id.buy_goods_rv);
                goods_rv.setLayoutManager(new LinearLayoutManager(mContext));
                // A new layout manager and nested adapter are made on every bind because row views
                // are reused for other orders; the click handler captures this row's item, so the
                // order passed on is the one shown.
                OrderDtlAdapter goods = new OrderDtlAdapter(item.getGoodOrder(), item);
                goods.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                        String status = ((OdtlGoodOreder) a.getData().get(position)).getOrderStatus();
                        // Status 8 opens the return-waybill entry; any other status of 7 or above
                        // (7, 9, 10) opens the refund detail; below 7 (e.g. 3) opens the refund
                        // request.
                        Class<?> next = "8".equals(status) ? SerWuliuNumActivity.class
                                : Integer.parseInt(status) >= 7 ? SaleOrderTuiDtlActivity.class : OrderTuiActivity.class;
                        // Every target screen receives the whole order under BuyMangeVo, not only
                        // the tapped good.
                        startActivity(new Intent(BuyMangeActivity.this, next).putExtra("BuyMangeVo", item));
                    }
                });
                goods_rv.setAdapter(goods);
            }
        };
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                // WuLiuActivity gets an otherwise empty OrderDtlVo holding only the first good,
                // the same good whose waybill number made the button visible.
                OrderDtlVo dtlVo = new OrderDtlVo();
                dtlVo.setGoodOrder(adapter.getData().get(position).getGoodOrder().get(0));
                Intent intent = new Intent(BuyMangeActivity.this, WuLiuActivity.class);
                intent.putExtra("OrderDtlVo", dtlVo);
                startActivity(intent);
            }
        });
        buy_rv.setLayoutManager(new LinearLayoutManager(this));
        buy_rv.setAdapter(adapter);
    }

    @Subscribe
    public void getRefres(RefresVo vo) {
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        HttpUtils.okPost(this, Constants.URL_buyGood_list, null, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(body, _ResponseVo.class);
                if (vo.getRes_hd().getRes_code().equals("1")) {
                    // setNewData replaces the previous rows, so a reload never duplicates orders.
                    adapter.setNewData(JsonUtil.jsonToArrayList(JsonUtil.getJsonString(vo.getRes_bd()), BuyMangeVo.class));
                } else {
                    ToastUtils.ToastMessage(BuyMangeActivity.this, vo.getRes_hd().getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }
}
