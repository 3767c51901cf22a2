/*
 * Manages the user's goods: tier cells on top and a goods list switched by two tabs. initData
 * requests the tiers and the current tab's goods, and every RefresVo on the default bus reruns it,
 * including the one httpUpDown posts after each move. goodStatus, set by the tab, picks the
 * adapter shown, the status requested and the move a row button makes. Registration in initView
 * and unregistration in onDestroy must stay paired.
 */
package com.garvorix.siyang.activity.home.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvorix.siyang.adapter.DownGoodAdapter;
import com.garvorix.siyang.adapter.UpGoodAdapter;
import com.garvorix.siyang.adapter.UpGoodHeadAdapter;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.model.RefresVo;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.MyGoodsVo;
import com.garvorix.siyang.model.response.OpenGoodListVo;
import com.garvorix.siyang.model.response.OpenGoodVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.suining.R;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.MathUtils;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The user's goods: the three tier cells on top (an unopened one opens OpenGoodsActivity at its
 * index, the opened one adds a good), and the goods on or off the shelf by tab, each moved to the
 * other side by its button.
 */
public class GoodManageActivity extends BaseActivity {
    @Bind(R.id.shop_title_tv)
    TextView title_tv;
    @Bind(R.id.gm_head_rv)
    RecyclerView head_rv;
    @Bind(R.id.gm_tab)
    TabLayout tab;
    @Bind(R.id.shop_rv)
    RecyclerView good_rv;
    @Bind(R.id.shop_empty_tv)
    TextView empty_tv;

    /**
     * Both list adapters live for the whole screen and are swapped into good_rv on each tab
     * change; each one keeps its last loaded data.
     */
    private UpGoodHeadAdapter headAdapter;
    private UpGoodAdapter upAdapter;
    private DownGoodAdapter downAdapter;
    /** 1 on the shelf, 2 off it. */
    private int goodStatus = 1;

    @Override
    protected void initArgs(Intent intent) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_good_manage);
        ButterKnife.bind(this);
        // Registered before any request, so a RefresVo posted while the first load is in flight
        // still triggers a reload.
        EventBus.getDefault().register(this);
        title_tv.setText("商品管理");

        headAdapter = new UpGoodHeadAdapter(new ArrayList<MyGoodsVo>());
        headAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent;
                // A click on fuwu_til_tv publishes into tier position + 1, so the third cell gives
                // openId 3; a click on any other child opens OpenGoodsActivity with the 0-based
                // index.
                if (view.getId() == R.id.fuwu_til_tv) {
                    intent = new Intent(GoodManageActivity.this, GoodAddActivity.class);
                    intent.putExtra("openId", position + 1);
                } else {
                    intent = new Intent(GoodManageActivity.this, OpenGoodsActivity.class);
                    intent.putExtra("index", position);
                }
                startActivity(intent);
            }
        });
        head_rv.setLayoutManager(new GridLayoutManager(this, 3));
        head_rv.setAdapter(headAdapter);

        // One handler serves both lists; it reads the row from the adapter passed in, so the good
        // comes from whichever list was tapped.
        BaseQuickAdapter.OnRecyclerViewItemChildClickListener goodClick = new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MyGoodsVo vo = (MyGoodsVo) adapter.getData().get(position);
                if (view.getId() == R.id.gone) {
                    Intent intent = new Intent(GoodManageActivity.this, GoodsDtlActivity.class);
                    intent.putExtra("MyGoodsVo", vo);
                    startActivity(intent);
                } else if (view.getId() == R.id.tv_gold) {
                    // Moves the good to the other side: the on-shelf tab sends 2 and the off-shelf
                    // tab sends 1.
                    httpUpDown(vo, goodStatus == 1 ? 2 : 1);
                } else if (view.getId() == R.id.dimensions && goodStatus == 2) {
                    httpUpDown(vo, 3);
                }
            }
        };
        upAdapter = new UpGoodAdapter(new ArrayList<MyGoodsVo>());
        upAdapter.setOnRecyclerViewItemChildClickListener(goodClick);
        downAdapter = new DownGoodAdapter(new ArrayList<MyGoodsVo>());
        downAdapter.setOnRecyclerViewItemChildClickListener(goodClick);
        good_rv.setLayoutManager(new LinearLayoutManager(this));
        // Starts on the on-shelf list, matching the initial goodStatus of 1.
        good_rv.setAdapter(upAdapter);

        // The tabs are added before the listener exists, so adding them triggers no request; the
        // first goods load comes from initData.
        tab.addTab(tab.newTab().setText("上架商品"));
        tab.addTab(tab.newTab().setText("下架商品"));
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab t) {
                // Tab position 0 gives status 1 and position 1 gives status 2.
                goodStatus = t.getPosition() + 1;
                // The adapter is swapped before the reload, so it shows its previous data until
                // the response arrives.
                good_rv.setAdapter(goodStatus == 1 ? upAdapter : downAdapter);
                httpGoods();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab t) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab t) {
            }
        });
    }

    @Override
    protected void initData() {
        // The two requests run independently, and their responses may arrive in either order.
        httpTiers();
        httpGoods();
    }

    @Subscribe
    public void refresh(RefresVo vo) {
        initData();
    }

    /** The tier cells: id -1 with the price for a tier not opened, 0 for the opened one. */
    private void httpTiers() {
        Map<String, Object> map = new HashMap<>();
        // Only the first page of up to ten tiers is requested; the grid shows three per row.
        map.put("count", 10);
        map.put("page", 1);
        HttpUtils.okPost(this, Constants.URL_GOOD_OPENSELLLIST, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(body, _ResponseVo.class);
                if (!vo.getRes_hd().getRes_code().equals("1")) {
                    ToastUtils.ToastMessage(GoodManageActivity.this, vo.getRes_hd().getMsg());
                    return;
                }
                List<MyGoodsVo> cells = new ArrayList<>();
                for (OpenGoodVo tier : JsonUtil.getObjectFromObject(vo.getRes_bd(), OpenGoodListVo.class).getList()) {
                    MyGoodsVo cell = new MyGoodsVo();
                    // isOpen "1" gives id 0; any other value, including null, gives -1. Every cell
                    // carries its price.
                    cell.setId("1".equals(tier.getIsOpen()) ? 0 : -1);
                    double price = tier.getOpenPrice();
                    // When the check holds, the price is cast to int and printed without decimals,
                    // so 30.0 shows as "30"; otherwise String.valueOf prints the double as it is.
                    cell.setOpenPrice(MathUtils.isIntegerValue(price) ? String.valueOf((int) price) : String.valueOf(price));
                    cells.add(cell);
                }
                headAdapter.setNewData(cells);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    private void httpGoods() {
        // The status is captured at request time, so a response that arrives after a tab switch
        // still fills the adapter for the status it asked for.
        final int status = goodStatus;
        Map<String, Object> map = new HashMap<>();
        map.put("goodStatus", status);
        HttpUtils.okPost(this, Constants.URL_good_myGoodList, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(body, _ResponseVo.class);
                if (!vo.getRes_hd().getRes_code().equals("1")) {
                    ToastUtils.ToastMessage(GoodManageActivity.this, vo.getRes_hd().getMsg());
                    return;
                }
                List<MyGoodsVo> list = JsonUtil.jsonToArrayList(JsonUtil.getJsonString(vo.getRes_bd()), MyGoodsVo.class);
                (status == 1 ? upAdapter : downAdapter).setNewData(list);
                // The empty label is shown only when the list is empty and its status is still the
                // selected tab.
                empty_tv.setVisibility(list.isEmpty() && status == goodStatus ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    /** Moves a good: 1 onto the shelf, 2 off it, 3 deleted; then RefresVo reloads this screen and the others that list goods. */
    private void httpUpDown(MyGoodsVo good, int to) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", good.getId());
        map.put("goodStatus", to);
        HttpUtils.okPost(this, Constants.URL_good_upDownGood, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                _ResponseHeadVo head = JsonUtil.getObject(body, _ResponseVo.class).getRes_hd();
                if (head.getRes_code().equals("1")) {
                    // Nothing is changed locally; the lists reload through refresh when this event
                    // comes back.
                    EventBus.getDefault().post(new RefresVo());
                } else {
                    ToastUtils.ToastMessage(GoodManageActivity.this, head.getMsg());
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        // Bound only to the back button.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from calling refresh on a destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
