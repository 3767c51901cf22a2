/*
 * Form for adding, editing or deleting a delivery address. If the "AddrVo" extra is present,
 * initData copies its default flag, address, phone and name into the fields and shows the delete
 * row. Otherwise the form starts empty with the default flag "1". The save click picks update
 * (with the id) or add depending on whether that address exists, and the delete click posts only
 * the id. Each request, on result code "1", broadcasts RefresVo over EventBus and finishes. The
 * default toggle flips isDefault between "0" and "1" and swaps the button image to match.
 */
package com.garvorix.siyang.activity.home.shop;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model.RefresVo;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.AddrVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.suining.R;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddrAddActivity extends BaseActivity {
    @Bind(com.ralnoren.mylibrary.R.id.mtrl_child_content_container)//昵称
    EditText name_et;
    @Bind(R.id.other_rl)//手机号码
    EditText phone_et;
    @Bind(R.id.area_et)//省市县
    EditText area_et;
    @Bind(R.id.area_dtl_et)//详细地址
    EditText area_dtl_et;
    @Bind(R.id.cv_crop_image)//设为默认地址
    ImageButton def_ib;
    @Bind(com.ralnoren.mylibrary.R.id.textinput_error)//标题
    TextView title;
    @Bind(R.id.decode)//删除
    LinearLayout del_lr;

    /**
     * This is the value sent as isDefault: "1" for default and "0" for not default, per the
     * interface notes below. New addresses start as default.
     */
    private String isDefault="1";
    /**
     * Null means add mode. Non-null means edit mode, which also allows deletion.
     */
    private AddrVo addrVo;
    @Override
    protected void initArgs(Intent intent) {
        addrVo= (AddrVo) intent.getSerializableExtra( "AddrVo");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_addr_add);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy. The empty getRefres subscriber gives EventBus a
        // @Subscribe method to register.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        if(addrVo!=null){
            // Any value other than "0" takes the default image, for example "1" shows my_pull,
            // matching the toggle in onViewClicked.
            isDefault=addrVo.getIsDefault();
            if(isDefault.equals("0")){
                def_ib.setBackgroundResource(R.mipmap.my_rolue_att);
            }else{
                def_ib.setBackgroundResource(R.mipmap.my_pull);
            }
            // Both address fields get realAddress, but only area_dtl_et's text is sent back on
            // save.
            area_et.setText(addrVo.getRealAddress());
            area_dtl_et.setText(addrVo.getRealAddress());
            phone_et.setText(addrVo.getReceiveMobile());
            name_et.setText(addrVo.getReceiveName());
            // The delete row is shown only for an existing address, since httpDelAddr needs its
            // id.
            del_lr.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    private void httpAddAddr() {
//接口参数
        /*
        ” realAddress “收货地址
        ”isDefault“ “0”非默认，“1”默认
        “receiveMobile”收货电话
        ”receiveName”收货名
        */
        Map<String, Object> params = new HashMap<>();
        params.put("isDefault", isDefault);
        // The fields are read at click time, so any edits made after initData are what gets saved.
        params.put("realAddress", area_dtl_et.getText().toString());
        params.put("receiveMobile", phone_et.getText().toString());
        params.put("receiveName", name_et.getText().toString());
        HttpUtils.okPost(this, Constants.URL_userReceiveAddress_addReceiveAddress, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                Log.d("DymicDtlActivity", result);
                _ResponseVo responseVo = JsonUtil.getObject(result, _ResponseVo.class);
                // Codes other than "1" leave the screen open with no message. Delete, by contrast,
                // toasts msg whenever the call succeeds.
                if (responseVo.getRes_hd().getRes_code().equals("1")) {
                    EventBus.getDefault().post(new RefresVo());
                    finish();
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network failure shows a toast and keeps the form open, so the user can retry.
                ToastUtils.ToastMessage(AddrAddActivity.this, "请求失败，请检查网络");
            }
        });
    }

    private void httpUpdateAddr() {
//接口参数
        /*
        ” realAddress “收货地址
        ”isDefault“ “0”非默认，“1”默认
        “receiveMobile”收货电话
        ”receiveName”收货名
        ”id“传id
        */
        Map<String, Object> params = new HashMap<>();
        params.put("isDefault", isDefault);
        // The body is the same as for add plus the id, which selects the record to overwrite.
        params.put("id", addrVo.getId());
        params.put("realAddress", area_dtl_et.getText().toString());
        params.put("receiveMobile", phone_et.getText().toString());
        params.put("receiveName", name_et.getText().toString());
        HttpUtils.okPost(this, Constants.URL_userReceiveAddress_updateReceiveAddress, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                Log.d("DymicDtlActivity", result);
                _ResponseVo responseVo = JsonUtil.getObject(result, _ResponseVo.class);
                if (responseVo.getRes_hd().getRes_code().equals("1")) {
                    EventBus.getDefault().post(new RefresVo());
                    finish();
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtils.ToastMessage(AddrAddActivity.this, "请求失败，请检查网络");
            }
        });
    }
    private void httpDelAddr() {
//接口参数
        /*
        ”id“传id
        */
        Map<String, Object> params = new HashMap<>();
        params.put("id", addrVo.getId());
        HttpUtils.okPost(this, Constants.URL_userReceiveAddress_delAddress, params, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                Log.d("DymicDtlActivity", result);
                _ResponseVo responseVo = JsonUtil.getObject(result, _ResponseVo.class);
                _ResponseHeadVo head = responseVo.getRes_hd();
                // The server's message is shown whatever the code, and only success also refreshes
                // and closes the screen.
                ToastShow(head.getMsg());
                if (head.getRes_code().equals("1")){
                    EventBus.getDefault().post(new RefresVo());
                    finish();
                }
            }
            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtils.ToastMessage(AddrAddActivity.this, "请求失败，请检查网络");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.back, com.ralnoren.mylibrary.R.id.mtrl_internal_children_alpha_tag, R.id.other_til_tv, R.id.rl_head,
            R.id.area_tv, R.id.area_ib, R.id.area_dtl_ib, R.id.cv_crop_image, R.id.decode_failed})
    public void onViewClicked(View view) {
        // Only back, save (rl_head), delete (decode_failed) and the default toggle (cv_crop_image)
        // act. The other bound ids fall into empty cases.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case com.ralnoren.mylibrary.R.id.mtrl_internal_children_alpha_tag:
                break;
            case R.id.other_til_tv:
                break;
            case R.id.area_tv:
                break;
            case R.id.area_ib:
                break;
            case R.id.area_dtl_ib:
                break;
            case R.id.rl_head:
                // addrVo chooses the mode. Opened from an existing address, save calls
                // httpUpdateAddr with its id. Opened with no extra, save calls httpAddAddr.
                if(addrVo!=null){
                    httpUpdateAddr();
                }else{
                    httpAddAddr();
                }
                break;
            case R.id.decode_failed:
                httpDelAddr();
                break;
            case R.id.cv_crop_image:
                // The toggle turns "0" into "1" with my_pull, and anything else into "0" with
                // my_rolue_att. The new value is sent only on save.
                if(isDefault.equals("0")){
                    isDefault="1";
                    def_ib.setBackgroundResource(R.mipmap.my_pull);
                }else{
                    isDefault="0";
                    def_ib.setBackgroundResource(R.mipmap.my_rolue_att);
                }
                break;
        }
    }

    @Subscribe
    public void getRefres(RefresVo vo){

    }
}
