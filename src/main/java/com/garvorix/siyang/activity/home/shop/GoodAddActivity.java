/*
 * Publishes a good in three steps: onViewClicked checks the title and pictures, copies the first
 * picture into the inherited imagePath and calls upPhoImg; the Runnable handed to pickInto then
 * calls httpAddGood(null). imagePath is the state shared across these steps, written before the
 * upload and read when posting. A server answer of "2" leads to httpOnSale, and the good picked
 * there is posted again as changeId, reusing imagePath without a new upload.
 */
package com.garvorix.siyang.activity.home.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvorix.siyang.adapter.AddGoodAdapter;
import com.garvorix.siyang.base.PhoBaseActivity;
import com.garvorix.siyang.model.RefresVo;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.MyGoodsVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.siyang.view.popup.GoodChangePopup;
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
 * Publishes a good into the opened tier (extra openId, the tier's 1-based number as both starters
 * pass it): title, price, details, postage and pictures (AddGoodAdapter, its last cell adds one; a
 * picture opens in GoodsImgDtlActivity; PhoBaseActivity.pickInto). The first picture is uploaded
 * (upPhoImg) and its served address is sent as goodImg.
 * When the tier is full the server asks which good on sale to replace, picked in GoodChangePopup.
 */
public class GoodAddActivity extends PhoBaseActivity {
    @Bind(R.id.shop_title_tv)
    TextView title_tv;
    @Bind(R.id.good_add_name_et)
    EditText name_et;
    @Bind(R.id.good_add_price_et)
    EditText price_et;
    @Bind(R.id.good_add_dtl_et)
    EditText dtl_et;
    @Bind(R.id.good_add_mail_cb)
    CheckBox mail_cb;
    @Bind(R.id.good_add_img_rv)
    RecyclerView img_rv;

    private int openId;
    AddGoodAdapter imgAdapter;

    @Override
    protected void initArgs(Intent intent) {
        // Defaults to 0 when the extra is absent.
        openId = intent.getIntExtra("openId", 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_good_add);
        ButterKnife.bind(this);
        title_tv.setText("发布商品");
        // The single empty string is the add cell, so the data size is always the picture count
        // plus one.
        List<String> imgs = new ArrayList<>();
        imgs.add("");
        imgAdapter = new AddGoodAdapter(imgs);
        // Four picture cells per row.
        img_rv.setLayoutManager(new GridLayoutManager(this, 4));
        img_rv.setAdapter(imgAdapter);
        pickInto(imgAdapter, 3, new Runnable() {
            @Override
            public void run() {
                httpAddGood(null);
            }
        });
    }


    @Override
    protected void initData() {
    }

    @OnClick({R.id.back, R.id.good_add_btn})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back) {
            finish();
        } else if (StringUtils.isBlank(name_et.getText().toString())) {
            ToastShow("请输入商品标题");
        } else if (imgAdapter.getData().size() < 2) {
            ToastShow("请上传商品图片");
        } else {
            // Index 0 holds the first picture because the add cell stays last.
            imagePath = imgAdapter.getData().get(0);
            upPhoImg();
        }
    }

    /** Posts the good; changeId names the good on sale it replaces when the tier is full. */
    private void httpAddGood(Integer changeId) {
        Map<String, Object> map = new HashMap<>();
        map.put("openId", openId);
        map.put("goodName", name_et.getText().toString());
        map.put("goodPrice", price_et.getText().toString());
        map.put("goodDetails", dtl_et.getText().toString());
        // A checked box sends 0 and an unchecked one sends 1.
        map.put("isMail", mail_cb.isChecked() ? 0 : 1);
        map.put("goodImg", imagePath);
        // null on the first attempt; only the retry from httpOnSale carries an id.
        map.put("changeId", changeId);
        HttpUtils.okPost(this, Constants.URL_good_addGood, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                _ResponseHeadVo head = JsonUtil.getObject(body, _ResponseVo.class).getRes_hd();
                if (head.getRes_code().equals("1")) {
                    ToastShow(head.getMsg());
                    EventBus.getDefault().post(new RefresVo());
                    finish();
                } else if (head.getRes_code().equals("2")) {
                    ToastShow(head.getMsg());
                    httpOnSale();
                } else {
                    ToastUtils.ToastMessage(GoodAddActivity.this, head.getMsg());
                }
            }

            // Failures are ignored, so the form stays as it is.
            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    /** Lists the goods on sale in GoodChangePopup; the one picked is replaced. */
    private void httpOnSale() {
        Map<String, Object> map = new HashMap<>();
        map.put("goodStatus", 1);
        HttpUtils.okPost(this, Constants.URL_good_myGoodList, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(body, _ResponseVo.class);
                // res_code is not checked here; the body is parsed as a list regardless.
                final List<MyGoodsVo> list = JsonUtil.jsonToArrayList(JsonUtil.getJsonString(vo.getRes_bd()), MyGoodsVo.class);
                new GoodChangePopup(GoodAddActivity.this, new GoodChangePopup.LiveCommentSendClick() {
                    @Override
                    public void onSendClick(GoodChangePopup popup, View view, int position) {
                        popup.dismiss();
                        // The form fields are read again on this retry, so edits made while the
                        // popup was open are sent too.
                        httpAddGood(list.get(position).getId());
                    }
                }, list).showReveal();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }
}
