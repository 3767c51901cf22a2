/*
 * Screen where the user enters a tracking number for an order and submits it. initArgs takes the
 * order from the "BuyMangeVo" Intent extra. initView binds the views, registers with EventBus and
 * watches the input, so the submit view is enabled only for non-blank text. Submitting posts the
 * order id and the typed text. On result code "1" a popup shows the returned shipper name and
 * code, and confirming it broadcasts RefresVo and closes the screen.
 */
package com.garvorix.siyang.activity.home.person.sale;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.StringUtils;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model.RefresVo;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.BuyMangeVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.siyang.view.popup.DialogContetPopup;
import com.garvorix.suining.R;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class SerWuliuNumActivity extends BaseActivity {
    @Bind(R.id.name_cl)
    EditText num_et;
    @Bind(R.id.comit_tv)
    TextView comit_tv;

    /**
     * Copy of num_et's text, refreshed in afterTextChanged. httpOrderNumber sends this copy rather
     * than reading the field.
     */
    private String numStr = "";

    /**
     * Filled from the ShipperName and ShipperCode keys of the success body and passed to the
     * popup. If parsing throws, they keep their earlier values, which are null on the first
     * attempt.
     */
    private String shipperName;
    private String shipperCode;

    private BuyMangeVo buyMangeVo;
    @Override
    protected void initArgs(Intent intent) {
        // Must be present, because httpOrderNumber calls getOrderId on it.
        buyMangeVo= (BuyMangeVo) intent.getSerializableExtra( "BuyMangeVo");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_more);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy. The empty getRefresh subscriber gives EventBus the
        // @Subscribe method it needs to accept the registration.
        EventBus.getDefault().register(this);
        num_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Text that StringUtils.isBlank rejects enables the button with the active
                // background. Otherwise the button returns to the inactive background and is
                // disabled.
                numStr = num_et.getText().toString();
                if (!StringUtils.isBlank(numStr)){
                    comit_tv.setBackgroundResource(R.drawable.dymic_dtl_follow_btn_bg);
                    comit_tv.setEnabled(true);
                }else{
                    comit_tv.setBackgroundResource(R.drawable.dymic_dtl_follow_nor_btn_bg);
                    comit_tv.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.back,  R.id.comit_tv})
    public void onViewClicked(View view) {
        // Both ids arrive through the binder's debounced listeners. Back just finishes, and submit
        // starts the request.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.comit_tv:
                httpOrderNumber();
                break;
        }
    }


    private void httpOrderNumber(){
        Map<String,Object> map=new HashMap<>();
        // The request body is the order's id plus the tracking number text as entered.
        map.put("id", buyMangeVo.getOrderId());
        map.put("orderNumber",numStr);
        HttpUtils.okPost(this, Constants.URL_buyGood_saveOrderNumber, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                Log.d("SerWuliuNumActivity",result);
                _ResponseVo vo = JsonUtil.getObject(result, _ResponseVo.class);
                _ResponseHeadVo head = vo.getRes_hd();
                // Only code "1" counts as success. Any other code shows the server's msg as a
                // toast.
                if(head.getRes_code().equals("1")) {
                    try{
                        // res_bd is turned back into a JSON string so org.json can read the two
                        // shipper keys. getString throws if either key is missing.
                        JSONObject jsonObject=new JSONObject(JsonUtil.getJsonString(vo.getRes_bd()));
                        shipperName=jsonObject.getString("ShipperName");
                        shipperCode=jsonObject.getString("ShipperCode");
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                    // The popup gets the shipper name and code, an empty string and the confirm
                    // label. Its cancel callback does nothing.
                    DialogContetPopup contetPopup=new DialogContetPopup(SerWuliuNumActivity.this, shipperName, shipperCode,"", "确认",
                            new DialogContetPopup.CancelClick() {
                                @Override
                                public void onCancelClick(DialogContetPopup contetPopup) {

                                }
                            }, new DialogContetPopup.ComitClick() {
                        @Override
                        public void onComitClick(DialogContetPopup contetPopup) {
                            contetPopup.dismiss();
                            // RefresVo tells other subscribed screens to reload before this one
                            // finishes.
                            EventBus.getDefault().post(new RefresVo());
                            finish();
                        }
                    });
                    contetPopup.showReveal();
                }else {
                    ToastUtils.ToastMessage( SerWuliuNumActivity.this,head.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {

            }
        });
    }

    @Subscribe
    public void getRefresh(RefresVo vo){

    }
}
