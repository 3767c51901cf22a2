/*
 * Lists the seller's orders of one kind, flattened to one row per good. httpList posts type() to
 * the sell-goods list endpoint and, on res_code "1", refills the orders list and the adapter's
 * data together, so the good at row i belongs to orders.get(i). The adapter subclass labels
 * to-ship rows, and a tap on a row's child opens the shipping or after-sale screen with that row's
 * order. The fragment registers with EventBus in initView and unregisters in onDestroy, and each
 * RefresVo posted in between reloads the list.
 */
package com.garvorix.siyang.fragment.my.sale;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;
import com.garvorix.siyang.activity.home.person.sale.SaleOrderTuiDtlActivity;
import com.garvorix.siyang.activity.home.person.sale.SerWuliuNumActivity;
import com.garvorix.siyang.adapter.OrderDtlSaleAdapter;
import com.garvorix.siyang.base.BaseFragment;
import com.garvorix.siyang.model.RefresVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.BuyMangeVo;
import com.garvorix.siyang.model.response.OdtlGoodOreder;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.suining.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * A tab of SaleMangeActivity: the seller's orders of one kind (the list endpoint's type), a goods row
 * each (OrderDtlSaleAdapter); a to-ship row's button opens SerWuliuNumActivity, an after-sale row's
 * SaleOrderTuiDtlActivity. Reloads on RefresVo.
 */
public abstract class SaleOrderFragment extends BaseFragment {
    RecyclerView sale_rv;
    /**
     * Its data list holds the goods, kept index for index with orders.
     */
    OrderDtlSaleAdapter adapter;
    /** The order of each row. */
    final List<BuyMangeVo> orders = new ArrayList<>();

    /** The type posted: "0" all, "1" to ship, "2" to receive, "3" after-sale, "4" with a buyer's note. */
    protected abstract String type();

    @Override
    protected void initArgs(Bundle bundle) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_sale_orders);
        sale_rv = mView.findViewById(R.id.sale_rv);
        // Paired with the unregister in onDestroy; without it getRefres would never be called.
        EventBus.getDefault().register(this);
        adapter = new OrderDtlSaleAdapter(null) {
            @Override
            protected void convert(BaseViewHolder helper, OdtlGoodOreder item) {
                // The base binding runs first, then only goods whose order status is "1" get the
                // "发货" text and a visible button.
                super.convert(helper, item);
                if ("1".equals(item.getOrderStatus())) {
                    helper.setText(R.id.top_bg, "发货");
                    helper.getView(R.id.top_bg).setVisibility(View.VISIBLE);
                }
            }
        };
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                // Status "1" sends the tap to SerWuliuNumActivity; every other status goes to
                // SaleOrderTuiDtlActivity.
                boolean toShip = "1".equals(adapter.getData().get(position).getOrderStatus());
                Intent intent = new Intent(getActivity(), toShip ? SerWuliuNumActivity.class : SaleOrderTuiDtlActivity.class);
                // orders shares row indexes with the adapter data, so an order with two goods
                // fills two rows and both pass the same BuyMangeVo.
                intent.putExtra("BuyMangeVo", orders.get(position));
                startActivity(intent);
            }
        });
        sale_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        sale_rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // First load; later loads come only from RefresVo events.
        httpList();
    }

    @Subscribe
    public void getRefres(RefresVo vo) {
        // Any RefresVo reloads, whatever screen posted it.
        httpList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void httpList() {
        Map<String, Object> map = new HashMap<>();
        // The subclass's value ("0" to "4") picks which orders the server returns.
        map.put("type", type());
        HttpUtils.okPost(getActivity(), Constants.URL_sellGood_list, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(body, _ResponseVo.class);
                // On any code but "1" the server's message is shown and the old rows stay.
                if (!vo.getRes_hd().getRes_code().equals("1")) {
                    ToastUtils.ToastMessage(getActivity(), vo.getRes_hd().getMsg());
                    return;
                }
                // Both lists are emptied before refilling so their indexes stay aligned.
                orders.clear();
                adapter.getData().clear();
                for (BuyMangeVo order : JsonUtil.jsonToArrayList(JsonUtil.getJsonString(vo.getRes_bd()), BuyMangeVo.class)) {
                    // One row per good: an order with three goods adds itself to orders three
                    // times.
                    for (OdtlGoodOreder good : order.getGoodOrder()) {
                        orders.add(order);
                        adapter.getData().add(good);
                    }
                }
                // A single refresh after the whole rebuild.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }
}
