/*
 * Shows the shipment tracking for one order. The intent has to carry an OrderDtlVo, because
 * httpWuLiu reads its order number and shipper code without a null check. The views are bound and
 * an empty vertical list is set up before the request is made. When the request succeeds, the
 * status line, courier name, waybill number, phone and icon are filled in, and the trace entries
 * are appended to the list. A tap on the number view copies the waybill code to the clipboard, and
 * back closes the screen.
 */
package com.garvorix.siyang.activity.home.person.buy;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;
import com.garvorix.siyang.BaseApplication;
import com.garvorix.siyang.adapter.WuLiuAdapter;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.OrderDtlVo;
import com.garvorix.siyang.model.response.WuliuListVo;
import com.garvorix.siyang.model.response.WuliuVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.suining.R;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class WuLiuActivity extends BaseActivity {

    @Bind(R.id.out_iv)
    TextView phone_tv;
    @Bind(R.id.sixin_tv)
    TextView stu_val_tv;
    @Bind(R.id.name)
    TextView num_copy_tv;
    @Bind(R.id.video_in)
    RecyclerView wuliu_rv;
    @Bind(R.id.video_dymic_dtl_til_tv)
    ImageView wuliu_iv;
    @Bind(R.id.company_tv)
    TextView company_tv;
    @Bind(com.google.zxing.R.id.normal)
    TextView order_tv;

    private WuLiuAdapter adapter;
    private OrderDtlVo dtlVo;

    /**
     * Both hold the last successful response, and listVo being non-null is what enables the copy
     * tap.
     */
    WuliuVo wuliuVo;
    WuliuListVo listVo;

    @Override
    protected void initArgs(Intent intent) {
        // This is null when the caller put nothing under the "OrderDtlVo" key.
        dtlVo = (OrderDtlVo)intent.getSerializableExtra("OrderDtlVo");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        initAdapter();

    }

    @Override
    protected void initData() {
        httpWuLiu();
    }

    public void initAdapter(){
        // The adapter is created with no data and receives the trace entries only after the
        // request succeeds.
        adapter = new WuLiuAdapter(null);
        LinearLayoutManager linearLayoutManager =  new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        wuliu_rv.setLayoutManager(linearLayoutManager);
        wuliu_rv.setAdapter(adapter);
    }



    private void httpWuLiu(){
        Map<String , Object> map = new HashMap<>();
        // The logistics lookup is keyed by two values from the order's goods record: the order
        // number and the shipper code.
        map.put("orderNumber",dtlVo.getGoodOrder().getOrderNumber());
        map.put("shipperCode",dtlVo.getGoodOrder().getShipperCode());
        HttpUtils.okPost(this, Constants.URL_buyGood_logisticsInformation, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                Log.d("WuLiuActivity",json);
                _ResponseVo vo = JsonUtil.getObject(json, _ResponseVo.class);
                _ResponseHeadVo responseHeadVo = vo.getRes_hd();
                // Only res_code "1" counts as success; any other code shows the server's message
                // as a toast and leaves the screen empty.
                if(responseHeadVo.getRes_code().equals("1")){
                    listVo = JsonUtil.getObjectFromObject(vo.getRes_bd(),WuliuListVo.class);
                    // Despite its name, getList returns a single WuliuVo, and that object's traces
                    // become the rows.
                    wuliuVo = listVo.getList();
                    initWuliuData();
                    // Entries are appended to whatever the adapter already holds, and
                    // notifyDataSetChanged then redraws the whole list.
                    adapter.getData().addAll(wuliuVo.getTraces());
                    adapter.notifyDataSetChanged();
                }else{
                    ToastUtils.ToastMessage(WuLiuActivity.this,responseHeadVo.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception ex) {

            }
        });
    }

    public void initWuliuData(){
        // "2" shows in transit, "3" shows signed for and "4" shows problem parcel; any other state
        // leaves the status text unchanged.
        switch (wuliuVo.getState()){
            case "2" :
                stu_val_tv.setText("运输中");
                break;
            case "3" :
                stu_val_tv.setText("签收");
                break;
            case "4" :
                stu_val_tv.setText("问题件");
                break;
        }
        // Each line prefixes a fixed caption: courier, waybill number and service phone.
        company_tv.setText("快递公司："+wuliuVo.getExpressName());
        order_tv.setText("运单编号："+wuliuVo.getLogisticCode());
        phone_tv.setText("客服电话："+wuliuVo.getExpressCode());
        // The image is loaded with the application context, so the load is not tied to this
        // activity's lifecycle.
        Glide.with(BaseApplication.getContext()).load(wuliuVo.getExpressIco()).into(wuliu_iv);
    }


    /**
     * The copy branch reads listVo, which stays null until the logistics request has succeeded;
     * until then a tap on it does nothing.
     */
    @OnClick({R.id.name,R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.name:
                if (listVo == null) break;
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The waybill code is read back through listVo rather than wuliuVo, and a toast
                // then confirms the copy.
                clipboard.setText(listVo.getList().getLogisticCode());
                ToastUtils.ToastMessage(this, "已复制到剪切板");
                break;
            case R.id.back:
                finish();
                break;
        }
    }





}
