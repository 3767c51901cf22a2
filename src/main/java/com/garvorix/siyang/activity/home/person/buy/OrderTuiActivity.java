/*
 * initArgs reads the order before initView uses it, since initView shows the order's total as the
 * cap. Photos gather in imgAdapter, whose single blank entry is the add cell. On submit, the
 * non-blank entries are joined and posted with the three typed fields. A "1" answer toasts,
 * broadcasts RefresVo and closes the screen.
 */
package com.garvorix.siyang.activity.home.person.buy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvorix.siyang.adapter.ReportImgAdapter;
import com.garvorix.siyang.base.PhoBaseActivity;
import com.garvorix.siyang.model.RefresVo;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.BuyMangeVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.suining.R;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.StringUtils;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The buyer's refund request for the order passed in as "BuyMangeVo": a reason, an explanation, an
 * amount up to the order's total and photos (ReportImgAdapter, its blank cell adds one and a photo
 * opens in GoodsImgDtlActivity, as in GoodAddActivity: PhoBaseActivity.pickInto). Sent, it tells the order list to reload (RefresVo).
 */
public class OrderTuiActivity extends PhoBaseActivity {
    @Bind(R.id.shop_title_tv)
    TextView title_tv;
    @Bind(R.id.tui_reason_et)
    EditText reason_et;
    @Bind(R.id.tui_explain_et)
    EditText explain_et;
    @Bind(R.id.tui_money_et)
    EditText money_et;
    @Bind(R.id.tui_max_tv)
    TextView max_tv;
    @Bind(R.id.tui_img_rv)
    RecyclerView img_rv;

    private BuyMangeVo mangeVo;
    ReportImgAdapter imgAdapter;

    @Override
    protected void initArgs(Intent intent) {
        // The extra "BuyMangeVo" must be present: if it is missing, mangeVo stays null and
        // initView throws at getTotalPrice.
        mangeVo = (BuyMangeVo) intent.getSerializableExtra("BuyMangeVo");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_tui);
        ButterKnife.bind(this);
        title_tv.setText("申请退款");
        // The cap is only shown; onViewClicked sends money_et's text as typed.
        max_tv.setText("最多￥" + mangeVo.getTotalPrice());
        List<String> imgs = new ArrayList<>();
        // This one empty entry is the blank add cell, and it is never sent because the submit step
        // skips blank entries.
        imgs.add("");
        imgAdapter = new ReportImgAdapter(imgs);
        // Three columns, so photos and the add cell sit three to a row.
        img_rv.setLayoutManager(new GridLayoutManager(this, 3));
        img_rv.setAdapter(imgAdapter);
        pickInto(imgAdapter, 3, null);
    }


    @Override
    protected void initData() {
    }

    @OnClick({R.id.back, R.id.tui_comit_btn})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back) {
            finish();
            return;
        }
        // Drops the blank add cell and any other blank entry. Example: ["", "a.jpg"] keeps just
        // "a.jpg".
        List<String> imgs = new ArrayList<>();
        for (String img : imgAdapter.getData()) {
            if (!StringUtils.isBlank(img)) {
                imgs.add(img);
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", mangeVo.getOrderId());
        // The reason, explanation and amount go as typed, untrimmed, including empty strings.
        map.put("refusedReason", reason_et.getText().toString());
        map.put("refusedExplain", explain_et.getText().toString());
        map.put("refusedMoney", money_et.getText().toString());
        // The paths are joined with commas and no trailing comma. Example: two photos give
        // "p1,p2", and no photos give an empty string.
        map.put("imgList", TextUtils.join(",", imgs));
        HttpUtils.okPost(this, Constants.URL_buyGood_refund, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                _ResponseHeadVo head = JsonUtil.getObject(body, _ResponseVo.class).getRes_hd();
                if (head.getRes_code().equals("1")) {
                    ToastShow(head.getMsg());
                    // Every RefresVo subscriber reloads, including ShopCarActivity while it is
                    // open, not only the order list. The event is posted before finish, so
                    // subscribers hear it as this screen closes.
                    EventBus.getDefault().post(new RefresVo());
                    finish();
                } else {
                    ToastUtils.ToastMessage(OrderTuiActivity.this, head.getMsg());
                }
            }

            // Network failures are ignored, and the form stays filled for another try.
            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }
}
