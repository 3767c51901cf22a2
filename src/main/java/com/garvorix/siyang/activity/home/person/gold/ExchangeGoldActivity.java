/*
 * On opening, it asks for the gold balance and the exchange list in two separate requests whose
 * answers may arrive in either order. A tap on a row exchanges gold for that row's tkName and then
 * fetches only the balance again. Every request goes through post, which unwraps the response
 * header and runs an OnOk callback with res_bd only when the code is "1".
 */
package com.garvorix.siyang.activity.home.person.gold;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvorix.siyang.activity.home.person.gold.bean.ExchangeRecordList;
import com.garvorix.siyang.activity.home.person.gold.bean.MyGoldBean;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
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
 * Gold exchange: the user's gold and the coupons it buys; tapping a coupon exchanges gold for it.
 */
public class ExchangeGoldActivity extends BaseActivity {

    private TextView goldTv;
    private MyExchangeAdapter adapter;

    /**
     * A helper for other screens: a plain start with no extras, matching the empty initArgs.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ExchangeGoldActivity.class));
    }

    @Override
    protected void initArgs(Intent intent) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_exchange_gold);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        goldTv = findViewById(R.id.exchange_gold_tv);
        RecyclerView rv = findViewById(R.id.exchange_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // This anonymous subclass keeps MyExchangeAdapter's row drawing (super.convert) and adds a
        // click listener for each row.
        adapter = new MyExchangeAdapter(null) {
            @Override
            protected void convert(BaseViewHolder helper, ExchangeRecordList.ListBean item) {
                super.convert(helper, item);
                // The listener is set again on every bind, so a recycled row view always exchanges
                // the item it currently shows.
                helper.itemView.setOnClickListener(v -> httpExchange(item.getTkName()));
            }
        };
        rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        httpGold();
        post(Constants.URL_userGold_exchangeList, null,
                body -> adapter.setNewData(JsonUtil.getObjectFromObject(body, ExchangeRecordList.class).getList()));
    }

    private void httpGold() {
        // The number shown after the label is MyGoldBean's code field.
        post("/userGold/umpGold.json", null,
                body -> goldTv.setText("我的金币: " + JsonUtil.getObjectFromObject(body, MyGoldBean.class).getCode()));
    }

    private void httpExchange(String tkName) {
        Map<String, Object> map = new HashMap<>();
        map.put("tkName", tkName);
        // After an exchange only the balance is fetched again; the list keeps its current rows.
        post(Constants.URL_userGold_exchange, map, body -> {
            ToastShow("兑换成功");
            httpGold();
        });
    }

    /** Posts and hands res_bd on to ok when res_code is "1"; otherwise shows the server's msg. */
    private void post(String url, Map<String, Object> map, OnOk ok) {
        HttpUtils.okPost(this, url, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(result, _ResponseVo.class);
                _ResponseHeadVo head = vo.getRes_hd();
                if (head.getRes_code().equals("1")) {
                    // res_bd is handed on untyped, and each callback converts it to the type it
                    // expects.
                    ok.run(vo.getRes_bd());
                } else {
                    ToastUtils.ToastMessage(ExchangeGoldActivity.this, head.getMsg());
                }
            }

            // Failures are silent: no message, and the callback does not run.
            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    /**
     * A one-method interface, so each caller can pass its success step as a lambda.
     */
    private interface OnOk {
        void run(Object body);
    }
}
