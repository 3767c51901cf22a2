/*
 * Shows a good by its id. The id is read from an intent extra, and two independent requests go out
 * for it: one returns the detail, which fills the text and image views and replaces goodsVo, and
 * one returns the comment list, which fills commAdapter. A tap on the collect label passes a login
 * check and then runs httpCollect, which keeps goodsVo's isCollect flag and the label's text in
 * step. initArgs must run before initData, because initData reads goodsVo. initView must come
 * before the responses arrive, because the callbacks write to the bound views.
 */
package com.garvorix.siyang.activity.home.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.garvorix.siyang.adapter.GoodsCommAdapter;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.GoodsCommVo;
import com.garvorix.siyang.model.response.MyGoodsVo;
import com.garvorix.siyang.utils.ActivityUtil;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.suining.R;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A good for sale (extra MyGoodsVo, its id read): picture, name, price, owner, details, its
 * comments with their replies (GoodsCommAdapter), and collecting it (collectType 2).
 */
public class GoodsDtlActivity extends BaseActivity {
    @Bind(R.id.shop_title_tv)
    TextView title_tv;
    @Bind(R.id.dtl_img_iv)
    ImageView img_iv;
    @Bind(R.id.dtl_name_tv)
    TextView name_tv;
    @Bind(R.id.dtl_price_tv)
    TextView price_tv;
    @Bind(R.id.dtl_user_tv)
    TextView user_tv;
    @Bind(R.id.dtl_dtl_tv)
    TextView dtl_tv;
    @Bind(R.id.dtl_coll_tv)
    TextView coll_tv;
    @Bind(R.id.dtl_comm_rv)
    RecyclerView comm_rv;

    /**
     * First holds the object from the extra, used only for its id; the detail response then
     * replaces it, so httpCollect reads the server's id and isCollect.
     */
    protected MyGoodsVo goodsVo;
    /**
     * Created empty in initView and filled only by the comment-list response.
     */
    private GoodsCommAdapter commAdapter;

    @Override
    protected void initArgs(Intent intent) {
        // The extra must be present, because initData calls getId on this value without a null
        // check.
        goodsVo = (MyGoodsVo) intent.getSerializableExtra("MyGoodsVo");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_goods_dtl);
        // Must follow setContentView, because the ViewBinder finds every required view in the
        // inflated layout.
        ButterKnife.bind(this);
        title_tv.setText("商品详情");
        commAdapter = new GoodsCommAdapter(new ArrayList<GoodsCommVo>());
        comm_rv.setLayoutManager(new LinearLayoutManager(this));
        comm_rv.setAdapter(commAdapter);
    }

    @Override
    protected void initData() {
        Map<String, Object> map = new HashMap<>();
        // Only the id is sent; all displayed fields come from the response.
        map.put("id", goodsVo.getId());
        HttpUtils.okPost(this, Constants.URL_good_goodDetail, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(body, _ResponseVo.class);
                // When res_code is anything but "1", the server message is toasted and every view
                // keeps its layout default.
                if (!vo.getRes_hd().getRes_code().equals("1")) {
                    ToastUtils.ToastMessage(GoodsDtlActivity.this, vo.getRes_hd().getMsg());
                    return;
                }
                // From here on, goodsVo holds the server's copy, including the isCollect value
                // that httpCollect toggles.
                goodsVo = JsonUtil.getObjectFromObject(vo.getRes_bd(), MyGoodsVo.class);
                name_tv.setText(goodsVo.getGoodName());
                // Builds the currency sign, the price enlarged with <big>, then one of two
                // shipping labels. isMail "0" picks the first label; any other value, null
                // included, picks the second. "0".equals keeps a null isMail from throwing.
                price_tv.setText(Html.fromHtml("¥<big>" + goodsVo.getGoodPrice() + "</big> " + ("0".equals(goodsVo.getIsMail()) ? "包邮" : "不包邮")));
                user_tv.setText(goodsVo.getUserName());
                dtl_tv.setText(goodsVo.getGoodDetails());
                // isCollect 1 shows the collected text; any other value shows the plain collect
                // text.
                coll_tv.setText(goodsVo.getIsCollect() == 1 ? "已收藏" : "收藏");
                Glide.with(GoodsDtlActivity.this).load(goodsVo.getGoodImg()).into(img_iv);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
        // A second request keyed "goodId" instead of "id". It does not wait for the first, and
        // each response writes only its own views, so they can finish in either order.
        map = new HashMap<>();
        map.put("goodId", goodsVo.getId());
        HttpUtils.okPost(this, Constants.URL_good_commentList, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(body, _ResponseVo.class);
                // On a failure code, the comment list stays empty and no message is shown, unlike
                // the detail request.
                if (vo.getRes_hd().getRes_code().equals("1")) {
                    commAdapter.setNewData(JsonUtil.jsonToArrayList(JsonUtil.getJsonString(vo.getRes_bd()), GoodsCommVo.class));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    /** Collects the good, or takes it out of the collection when collected. */
    private void httpCollect() {
        // The state is captured when the request is sent, and the callback flips relative to this
        // snapshot. For example, with isCollect 1 the delete URL is posted, and on success
        // isCollect becomes 0 and the label shows the plain collect text.
        final boolean collected = goodsVo.getIsCollect() == 1;
        Map<String, Object> map = new HashMap<>();
        map.put("tbId", goodsVo.getId());
        map.put("collectType", 2);
        HttpUtils.okPost(this, collected ? Constants.url_userCollect_delCollect : Constants.url_userCollect_saveCollect, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                _ResponseHeadVo head = JsonUtil.getObject(body, _ResponseVo.class).getRes_hd();
                // Only a success code changes the flag and label; otherwise both stay as they were
                // and the server message is toasted.
                if (head.getRes_code().equals("1")) {
                    goodsVo.setIsCollect(collected ? 0 : 1);
                    coll_tv.setText(collected ? "收藏" : "已收藏");
                } else {
                    ToastUtils.ToastMessage(GoodsDtlActivity.this, head.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    /**
     * Besides back, the only bound id is the collect label. Its request goes out only when
     * goLoginActivity returns false.
     */
    @OnClick({R.id.back, R.id.dtl_coll_tv})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back) {
            finish();
        } else if (!ActivityUtil.getInstance().goLoginActivity(this)) {
            httpCollect();
        }
    }
}
