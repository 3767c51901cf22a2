/*
 * Fetches the cart lines, sets each line's selection flag, and redraws the total from those flags.
 * Every count change or clear is posted to the server, and an accepted answer reloads the whole
 * cart through Answer.onOk. Selection lives on each ShopCarVo, but the ids the user unselects are
 * also kept in unselected, so the choice survives each reload. The EventBus subscription is
 * registered in initView and dropped in onDestroy, and between those two calls a RefresVo posted
 * from elsewhere reloads the cart.
 */
package com.garvorix.siyang.activity.home.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;
import com.garvorix.siyang.activity.home.shop.GoodsDtlActivity;
import com.garvorix.siyang.adapter.ShopCarAdapter;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model.RefresVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.MyGoodsVo;
import com.garvorix.siyang.model.response.ShopCarVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.suining.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The cart (ShopCarAdapter): lines on sale start selected, the total sums the selected ones; - and +
 * change a count, clear drops the lines no longer on sale; check out opens OrderActivity with the
 * selected lines. The seller's avatar and name open the seller's profile, the picture the good's
 * detail. Reloads on RefresVo.
 */
public class ShopCarActivity extends BaseActivity {
    RecyclerView car_rv;
    TextView total_tv;
    ShopCarAdapter adapter;
    /** Ids of the lines the user unselected. */
    private final Set<Integer> unselected = new HashSet<>();

    @Override
    protected void initArgs(Intent intent) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shop_cart);
        findViewById(R.id.back_tv).setOnClickListener(v -> finish());
        car_rv = findViewById(R.id.car_rv);
        total_tv = findViewById(R.id.car_total_tv);
        // Registered here and unregistered in onDestroy, so getRefres only runs while this screen
        // exists.
        EventBus.getDefault().register(this);
        // Starts with no data; the first httpList answer fills the adapter through setNewData.
        adapter = new ShopCarAdapter(null);
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                // position indexes the adapter's current data, so every case below acts on the
                // line that was tapped.
                ShopCarVo vo = adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_more:
                    case R.id.good_loc_iv:
                        vo.setSel(!vo.isSel());
                        // Keeps the id set in step with the flag. Reselecting a line removes its
                        // id, so a later reload selects it again.
                        if (vo.isSel()) {
                            unselected.remove(vo.getId());
                        } else {
                            unselected.add(vo.getId());
                        }
                        // The whole list is redrawn, and the total is recomputed from the new
                        // flags.
                        adapter.notifyDataSetChanged();
                        showTotal();
                        break;
                    case R.id.add_tv:
                        // Only the request changes the count; vo is left as is until the reload
                        // after a "1" answer. Example: a count of 2 asks for 3.
                        httpNum(vo, vo.getGoodNum() + 1);
                        break;
                    case R.id.recuit_educat_val_tv:
                        // From a count of 1 this asks for 0. Whether that is accepted is up to the
                        // server, and a refusal is toasted.
                        httpNum(vo, vo.getGoodNum() - 1);
                        break;
                    case R.id.clear_tv:
                        httpClear();
                        break;
                    case R.id.order_tv:
                    case R.id.multi_mode:
                        // Both the avatar and name views open the tapped line's seller, using
                        // userId.
                        startActivity(new Intent(ShopCarActivity.this, OtherPerInfoActivity.class).putExtra("userId", vo.getUserId()));
                        break;
                    case R.id.good2:
                        // Only the id is set on a fresh MyGoodsVo, so the detail screen gets
                        // nothing else about the good from here.
                        MyGoodsVo goodsVo = new MyGoodsVo();
                        goodsVo.setId(vo.getGoodId());
                        startActivity(new Intent(ShopCarActivity.this, GoodsDtlActivity.class).putExtra("MyGoodsVo", goodsVo));
                        break;
                }
            }
        });
        car_rv.setLayoutManager(new LinearLayoutManager(this));
        car_rv.setAdapter(adapter);
        findViewById(R.id.car_buy_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects the selected lines in list order. Off-sale lines are never selected
                // after a load, so they never reach checkout.
                List<ShopCarVo> chosen = new ArrayList<>();
                for (ShopCarVo vo : adapter.getData()) {
                    if (vo.isSel()) {
                        chosen.add(vo);
                    }
                }
                if (chosen.isEmpty()) {
                    ToastShow("请选择要购买的商品");
                    return;
                }
                Intent intent = new Intent(ShopCarActivity.this, OrderActivity.class);
                // The chosen lines travel as one JSON string, which OrderActivity reads from the
                // extra "ShopCarVo".
                intent.putExtra("ShopCarVo", JsonUtil.getJsonString(chosen));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        httpList();
    }

    /** The total of the selected lines, e.g. "合计 ¥63.00". */
    private void showTotal() {
        // Unselected lines add 0. Example: selected lines of 12.50×2 and 38.00×1 give 63.00, and a
        // third, unselected line is ignored. %.2f rounds the result to two decimals.
        double total = 0;
        for (ShopCarVo vo : adapter.getData()) {
            total += vo.isSel() ? vo.getGoodPrice() * vo.getGoodNum() : 0;
        }
        total_tv.setText(String.format("合计 ¥%.2f", total));
    }

    private void httpList() {
        // A null map posts with no parameters. This Answer overrides onOk, so a "1" answer fills
        // the list instead of calling httpList again.
        HttpUtils.okPost(this, Constants.URL_shopCar_list, null, new Answer() {
            @Override
            void onOk(_ResponseVo vo) {
                // res_bd arrives as a parsed object, so it is turned back into JSON and read again
                // as a list of ShopCarVo.
                List<ShopCarVo> list = JsonUtil.jsonToArrayList(JsonUtil.getJsonString(vo.getRes_bd()), ShopCarVo.class);
                int invalid = 0;
                for (ShopCarVo line : list) {
                    // Only a status of exactly "1" counts as on sale. Because the constant comes
                    // first, a null status counts as off sale instead of throwing.
                    boolean onSale = "1".equals(line.getIsStataus());
                    // A line is selected only when it is on sale and its id is not in unselected.
                    // For example, after a reload a line the user unticked stays unticked.
                    line.setSel(onSale && !unselected.contains(line.getId()));
                    // Counts the off-sale lines, which the adapter receives through
                    // setTimeOutCount.
                    invalid += onSale ? 0 : 1;
                }
                adapter.setTimeOutCount(invalid);
                adapter.setNewData(list);
                // Runs after setNewData, because showTotal reads the adapter's data.
                showTotal();
            }
        });
    }

    private void httpNum(ShopCarVo vo, int goodNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", vo.getId());
        map.put("goodNum", goodNum);
        // Uses the plain Answer, so an accepted change reloads the cart and shows the count the
        // server now holds.
        HttpUtils.okPost(this, Constants.URL_shopCar_updateNum, map, new Answer());
    }

    private void httpClear() {
        // Builds a comma list of the off-sale line ids with a trailing comma. Example: off-sale
        // ids 4 and 9 give "4,9,"; with none off sale, an empty string is sent.
        StringBuilder ids = new StringBuilder();
        for (ShopCarVo vo : adapter.getData()) {
            ids.append("1".equals(vo.getIsStataus()) ? "" : vo.getId() + ",");
        }
        Map<String, Object> map = new HashMap<>();
        map.put("ids", ids.toString());
        HttpUtils.okPost(this, Constants.URL_shopCar_del, map, new Answer());
    }

    @Subscribe
    public void getRefres(RefresVo vo) {
        httpList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** An answer: a change reloads the cart (onOk), a refusal shows the server's message. */
    private class Answer implements HttpUtils.OnPostCall {
        /**
         * The default success action reloads the cart. httpList's Answer overrides it to fill the
         * list, which keeps a list load from triggering another load.
         */
        void onOk(_ResponseVo vo) {
            httpList();
        }

        @Override
        public void onSuccess(String body, Call call, Response response) {
            _ResponseVo vo = JsonUtil.getObject(body, _ResponseVo.class);
            // Only the exact code "1" counts as success; any other code toasts msg and triggers no
            // reload.
            if (vo.getRes_hd().getRes_code().equals("1")) {
                onOk(vo);
            } else {
                ToastUtils.ToastMessage(ShopCarActivity.this, vo.getRes_hd().getMsg());
            }
        }

        /**
         * Network failures do nothing, so the cart keeps showing what it last loaded.
         */
        @Override
        public void onError(Call call, Response response, Exception e) {
        }
    }
}
