/*
 * Runs the wallet top-up screen. It shows the balance, a three-column grid of preset amounts and a
 * choice between two payment methods. Grid taps set `payNum` and the method buttons set `payType`,
 * and the submit click reads both. The Alipay path builds a URL with the amount in cents and opens
 * `AliPayActivity`. The WeChat path first posts to the server for a page URL and then opens
 * `WxPayActivity`. Each `onResume` reloads the balance and sends the user to set a pay password
 * first when the server reports none.
 */
package com.garvorix.siyang.activity.home.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.SPUtils;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;
import com.garvorix.siyang.activity.home.shop.ZhangDanActivity;
import com.garvorix.siyang.adapter.WallNumAdapter;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.JewelVo;
import com.garvorix.siyang.model.response.WallNumVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.siyang.view.GridItemDecoration;
import com.garvorix.suining.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class WalletActivity extends BaseActivity {

    @Bind(R.id.user_sel_iv)
    RecyclerView wallet_rv;
    @Bind(R.id.view_line)
    TextView ye_val_tv;
    @Bind(R.id.welcome)
    ImageButton zfb_sel_ib;//支付宝
    @Bind(R.id.video_rv)
    ImageButton wx_sel_ib;//微信
    /**
     * Shared list object: the adapter is built on this same list, so `initData` fills it in place
     * and then only notifies the adapter.
     */
    private List<WallNumVo> data = new ArrayList<>();
    private WallNumAdapter adapter;
    private int payType = 1; // 1支付宝  2微信

    /**
     * Selected amount in yuan. It defaults to 100 to match the first tile, which `initData` marks
     * as selected.
     */
    private int payNum=100;

    @Override
    protected void initArgs(Intent intent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // `ButterKnife.bind` needs the layout set first, and `initAdapter` uses `wallet_rv`, so it
        // must come after the bind.
        setContentView(R.layout.activity_video_view);
        ButterKnife.bind(this);
        setImmerSty(false, false);

        initAdapter();
    }

    @Override
    protected void initData() {
        // Six tiles. The last one has num 0 and opens the custom-amount screen instead of being
        // selectable.
        String[] til = {"100元", "200元", "300元", "400元", "500元", "其他金额"};
        int[] tilInt = {100, 200, 300, 400, 500, 0};
        for (int i = 0; i < 6; i++) {
            WallNumVo vo = new WallNumVo();
            vo.setTil(til[i]);
            vo.setNum(tilInt[i]);
            if (i == 0) {
                vo.setSelected(true);
            } else {
                vo.setSelected(false);
            }
            data.add(vo);
        }
        // `adapter` is created in `initAdapter` from `initView`, so this depends on `initView`
        // having run first.
        adapter.notifyDataSetChanged();
    }


    /**
     * Refreshes the balance every time the screen comes to the front, for example after returning
     * from a payment page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 获取钱包余额
        httpWithdrawal();
    }

    public void initAdapter() {
        adapter = new WallNumAdapter(data);
        adapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.take_photo_tv:
                        // The last tile, "其他金额", starts `WalletNumActivity` and leaves `payNum`
                        // and the highlighted tile as they were.
                        if (position == data.size()-1) {
                            Intent intent = new Intent(WalletActivity.this, WalletNumActivity.class);
                            startActivity(intent);
                        } else {
                            // Single selection: clear every tile, then mark the tapped one. For
                            // example, tapping position 2 sets `payNum` to 300 and highlights only
                            // "300元".
                            payNum=data.get(position).getNum();
                            for (WallNumVo vo : data) {
                                vo.setSelected(false);
                            }
                            data.get(position).setSelected(true);
                            WalletActivity.this.adapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });
        // Three columns, so the six tiles lay out as two rows of three.
        GridLayoutManager managerTwo=new GridLayoutManager(this, 3);
        wallet_rv.setLayoutManager(managerTwo);
        // 设置间隔
        wallet_rv.addItemDecoration(new GridItemDecoration(5,getResources().getDimensionPixelSize(com.ralnoren.mylibrary.R.dimen.x5),
                getResources().getDimensionPixelSize(com.ralnoren.mylibrary.R.dimen.y12)));
        wallet_rv.setAdapter(adapter);
    }

    @OnClick({R.id.back, R.id.account_tv, R.id.til_back, R.id.welcome, R.id.video_rv, R.id.comit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.account_tv:
                Intent intentZhangDan = new Intent(WalletActivity.this, ZhangDanActivity.class);
                startActivity(intentZhangDan);
                break;
            case R.id.til_back:
                Intent intentTiXian = new Intent(WalletActivity.this, TixianActivity.class);
                startActivity(intentTiXian);
                break;
            case R.id.welcome:
                // Changing the method only sets `payType` and swaps the two icons. Nothing is sent
                // until the submit button is clicked.
                payType = 1;
                zfb_sel_ib.setImageResource(R.mipmap.dymic_city_sel);
                wx_sel_ib.setImageResource(R.mipmap.dymic_city_nor);
                break;
            case R.id.video_rv:
                payType = 2;
                zfb_sel_ib.setImageResource(R.mipmap.dymic_city_nor);
                wx_sel_ib.setImageResource(R.mipmap.dymic_city_sel);
                break;
            case R.id.comit_btn:
                if (payType == 1) {
                    String token = (String) SPUtils.get(this, "accessToken", "");
                    // Yuan to cents: a `payNum` of 200 gives 20000 in the URL.
                    int amount = payNum *100;
                    String payUrld = "https://pay.example/aliPay/pay.action?accessToken=" + token + "&amount=" + amount + "&payType=1";
                    Intent intentZFB = new Intent(WalletActivity.this, AliPayActivity.class);
                    intentZFB.putExtra("title", "支付宝支付");
                    intentZFB.putExtra("url", payUrld);
                    startActivity(intentZFB);

                } else if (payType == 2) {
                    // WeChat needs a server round trip to get a page URL, unlike the Alipay URL
                    // built locally above.
                    httpWxpay();
                }
                break;
        }
    }

    /**
     * Posts the user id and the amount in cents, for example 300 → 30000. When `res_code` is "1"
     * it opens `WxPayActivity` with the returned `mwebUrl`. Any other code shows the server's
     * message as a toast. `onError` is empty, so a failed request leaves the screen unchanged.
     */
    public void httpWxpay() {
        String userId = (String) SPUtils.get(this, "ralnoren_userId", "");
        int amount =payNum*100;
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("amount", amount);
        HttpUtils.okPost(this, Constants.URL_WEIXINPAY_TRADEH5API, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, okhttp3.Response response1) {
                Log.d("WalletActivity", response);
                _ResponseVo responseVo = JsonUtil.getObject(response, _ResponseVo.class);
                _ResponseHeadVo response_vo_hd = responseVo.getRes_hd();
                if (response_vo_hd.getRes_code().equals("1")) {
                    try {
                        // The body is an untyped object, so it is turned back into JSON with Gson
                        // and read with `org.json` to pick out the one field. A missing field
                        // throws and lands in the catch, which opens nothing.
                        String json = JsonUtil.getGson().toJson(responseVo.getRes_bd());
                        JSONObject obj = new JSONObject(json);
                        String tn = obj.getString("mwebUrl");
                        Intent intent = new Intent(WalletActivity.this, WxPayActivity.class);
                        intent.putExtra("title", "微信支付");
                        intent.putExtra("url", tn);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.ToastMessage(WalletActivity.this, response_vo_hd.getMsg());
                }
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
            }
        });
    }


    /**
     * Asks the server for the account's balance and pay-password status. No parameters are put in
     * the map.
     */
    public void httpWithdrawal() { // 钱包余额
        HashMap<String, Object> map = new HashMap<>();
        HttpUtils.okPost(this, Constants.URL_userAccount_accJewel, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String response, Call call, okhttp3.Response response1) {
                Log.d("WalletActivity", response);
                _ResponseVo responseVo = JsonUtil.getObject(response, _ResponseVo.class);
                _ResponseHeadVo response_vo_hd = responseVo.getRes_hd();
                if (response_vo_hd.getRes_code().equals("1")) {
                    JewelVo jewelVo = JsonUtil.getObjectFromObject(responseVo.getRes_bd(), JewelVo.class);
                    // An `isPayPwd` of "1" means a pay password exists, so the balance is shown.
                    // Otherwise the user is sent to `SetPayPwdActivity` with `pwdType` "1", and
                    // this screen finishes so Back does not return to it.
                    if(jewelVo.getIsPayPwd().equals("1")){
                        ye_val_tv.setText(jewelVo.getJewel() + "");
                    } else {
                        Intent intent = new Intent(WalletActivity.this, SetPayPwdActivity.class);
                        intent.putExtra("pwdType", "1"); // 设置支付密码
                        startActivity(intent);
                        finish();
                    }
                } else {
                    ToastUtils.ToastMessage(WalletActivity.this, response_vo_hd.getMsg());
                }
            }

            @Override
            public void onError(Call call, okhttp3.Response response, Exception e) {
            }

        });
    }
}
