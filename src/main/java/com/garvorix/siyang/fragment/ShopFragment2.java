/*
 * Shows the stall market tab. initView binds the views, registers on the EventBus, and sets up the
 * guide pager and three vertical lists with empty adapters. initData posts one request; its answer
 * fills all three lists and is kept whole in market, which the guide tap reads. A RefresVo event
 * repeats that request. The binding and bus registration made in initView are undone in
 * onDestroyView, so the two must stay paired, and registering twice makes EventBus throw.
 */
package com.garvorix.siyang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garvorix.siyang.activity.common.MainActivity;
import com.garvorix.siyang.activity.home.shop.ChuTSaleGoodListActivity;
import com.garvorix.siyang.activity.home.shop.GuidWebActivity;
import com.garvorix.siyang.activity.home.shop.TanweiDtlActivity;
import com.garvorix.siyang.adapter.GoodRecAdapter;
import com.garvorix.siyang.adapter.GuiderAdapter;
import com.garvorix.siyang.adapter.ShopHeadAdapter;
import com.garvorix.siyang.adapter.ShouGouRecAdapter;
import com.garvorix.siyang.base.BaseFragment;
import com.garvorix.siyang.model.RefresVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.GoodRecoVo;
import com.garvorix.siyang.model.response.ShopHeadVo;
import com.garvorix.siyang.model.response.ShopMarketVo;
import com.garvorix.siyang.utils.ActivityUtil;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.suining.R;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The shop tab, the stall market: the guide pages (a tap opens the guide, GuidWebActivity), the way
 * into setting up a stall, the menu button that opens MainActivity's drawer, the running stalls (a tap opens TanweiDtlActivity) and what they sell
 * and want to buy.
 */
public class ShopFragment2 extends BaseFragment {
    @Bind(R.id.shop_guide_vp)
    ViewPager guide_vp;
    @Bind(R.id.shop_stall_rv)
    RecyclerView stall_rv;
    @Bind(R.id.shop_sale_rv)
    RecyclerView sale_rv;
    @Bind(R.id.shop_buy_rv)
    RecyclerView buy_rv;

    private ShopHeadAdapter stallAdapter;
    private GoodRecAdapter saleAdapter;
    private ShouGouRecAdapter buyAdapter;
    /**
     * The last successful market answer; each later refresh replaces it, and it stays null until
     * the first one arrives.
     */
    private ShopMarketVo market;

    @Override
    protected void initArgs(Bundle bundle) {
    }

    @Override
    protected void initView(Bundle bundle) {
        setContentView(R.layout.fragment_shop2);
        ButterKnife.bind(this, mView);
        EventBus.getDefault().register(this);
        GuiderAdapter guiderAdapter = new GuiderAdapter(getActivity());
        guiderAdapter.setConstraintClickListener(new GuiderAdapter.OnConstraintClickListener() {
            @Override
            public void onConstraintClick() {
                // Until the first answer arrives there is no guide URL or group to pass, so the
                // tap is ignored.
                if (market == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), GuidWebActivity.class);
                intent.putExtra("title", "摆摊指南");
                intent.putExtra("url", market.getGuideUrl());
                intent.putExtra("right", "share");
                intent.putExtra("zanListVo", market.getGroup());
                startActivity(intent);
            }
        });
        guide_vp.setAdapter(guiderAdapter);

        // Starts empty; the stall list is filled only when initData's answer arrives.
        stallAdapter = new ShopHeadAdapter(new ArrayList<ShopHeadVo>());
        stallAdapter.setOnRecyclerViewItemChildClickListener(new BaseQuickAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), TanweiDtlActivity.class);
                // The position indexes the adapter's current data, which setNewData replaces on
                // each refresh.
                intent.putExtra("ShopHeadVo", stallAdapter.getData().get(position));
                startActivity(intent);
            }
        });
        stall_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        stall_rv.setAdapter(stallAdapter);
        saleAdapter = new GoodRecAdapter(new ArrayList<GoodRecoVo>());
        sale_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        sale_rv.setAdapter(saleAdapter);
        buyAdapter = new ShouGouRecAdapter(new ArrayList<GoodRecoVo>());
        buy_rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        buy_rv.setAdapter(buyAdapter);
    }

    @Override
    protected void initData() {
        // No parameters are posted; the one answer carries the stalls, the sale list and the buy
        // list together.
        HttpUtils.okPost(getActivity(), Constants.URL_buyAndSellGood_list, null, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                _ResponseVo vo = JsonUtil.getObject(body, _ResponseVo.class);
                // ButterKnife.unbind nulls stall_rv in onDestroyView, so a null here means the
                // answer came after the view was gone, and it is dropped.
                if (stall_rv == null) {
                    return;
                }
                // Only res_code "1" counts as success; any other code shows the server's message
                // and leaves the lists as they were.
                if (!vo.getRes_hd().getRes_code().equals("1")) {
                    ToastUtils.ToastMessage(getActivity(), vo.getRes_hd().getMsg());
                    return;
                }
                // res_bd is converted to ShopMarketVo, and each of its three lists replaces one
                // adapter's data.
                market = JsonUtil.getObjectFromObject(vo.getRes_bd(), ShopMarketVo.class);
                stallAdapter.setNewData(market.getList());
                saleAdapter.setNewData(market.getSaleList());
                buyAdapter.setNewData(market.getBuyList());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
            }
        });
    }

    /**
     * Any RefresVo posted on the default bus reloads the market while the fragment is registered,
     * that is, between initView and onDestroyView.
     */
    @Subscribe
    public void refresh(RefresVo vo) {
        initData();
    }

    @OnClick({R.id.shop_go_btn, R.id.shop_menu_tv})
    public void onViewClicked(View view) {
        // The cast assumes the fragment sits in MainActivity; in any other activity it throws
        // ClassCastException.
        if (view.getId() == R.id.shop_menu_tv) {
            ((MainActivity) getActivity()).openDrawer();
        } else if (!ActivityUtil.getInstance().goLoginActivity(getActivity())) {
            startActivity(new Intent(getActivity(), ChuTSaleGoodListActivity.class));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this the bus would keep the fragment and call refresh after its view is gone.
        EventBus.getDefault().unregister(this);
        // Clears the bound fields, which the null check in the request answer relies on.
        ButterKnife.unbind(this);
    }
}
