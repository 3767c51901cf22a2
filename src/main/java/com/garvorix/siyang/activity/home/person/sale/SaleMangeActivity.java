/*
 * Shows a seller's orders on five swipeable pages with matching tabs, above the seller's money
 * totals. initArgs stores the page to open first, initView binds the views, registers with
 * EventBus, asks for camera permission and sizes the pager, and initData builds the pages and tabs
 * and then requests the totals. The back button closes the screen, and the two right-side buttons
 * open a QR scanner whose result is posted to the server as a take code. Tab selection moves the
 * pager by matching the tab's text against the same five titles used to create the tabs.
 */
package com.garvorix.siyang.activity.home.person.sale;

import android.Manifest;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.activity.CaptureActivity;
import com.ralnoren.mylibrary.utils.JsonUtil;
import com.ralnoren.mylibrary.utils.MeasureUtil;
import com.ralnoren.mylibrary.utils.ui.ToastUtils;
import com.garvorix.siyang.adapter.GoodFragAdapter;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.fragment.my.sale.SaleAllFragment;
import com.garvorix.siyang.fragment.my.sale.SaleFaHuoFragment;
import com.garvorix.siyang.fragment.my.sale.SaleLiuFragment;
import com.garvorix.siyang.fragment.my.sale.SaleShouFragment;
import com.garvorix.siyang.fragment.my.sale.SaleTuiFragment;
import com.garvorix.siyang.model.RefresVo;
import com.garvorix.siyang.model._ResponseHeadVo;
import com.garvorix.siyang.model._ResponseVo;
import com.garvorix.siyang.model.response.SellGoodMoneyVo;
import com.garvorix.siyang.utils.Constants;
import com.garvorix.siyang.utils.HttpUtils;
import com.garvorix.suining.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SaleMangeActivity extends BaseActivity{
    /**
     * These six fields stay null until ButterKnife.bind runs in initView, so every method that
     * uses them depends on that call.
     */
    @Bind(R.id.money_tv)
    TabLayout order_tab;
    @Bind(R.id.dymic_item_popup_cl)
    ViewPager order_vp;
    @Bind(R.id.none)
    TextView order_til_tv;
    @Bind(R.id.notice_content)
    TextView order_val_tv;
    @Bind(R.id.til_birth_tv)
    TextView tixian_val_tv;
    @Bind(R.id.dian_iv)
    TextView dongjie_val_tv;
    private FragmentManager mFragmentManager;
    private GoodFragAdapter fragAdapter;
    private ArrayList<Fragment> fragmentslist;

    /**
     * The only permission asked for, under request code 100; the annotated callbacks below are
     * matched to that same code.
     */
    String[] permissions = {Manifest.permission.CAMERA};

    /**
     * Only asks on API 23 and later, where camera access is granted at run time; on older versions
     * nothing is called.
     */
    public void reqPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionGen.needPermission(this, 100, permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the system result to PermissionGen, which calls the @PermissionSuccess or
        // @PermissionFail method tagged with the same request code; without this, neither callback
        // would run.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 100)
    public void onPermissionGranted() {
    }

    @PermissionFail(requestCode = 100)
    public void onPermissionDenied() {
    }

    /**
     * Index of the page to show first; it stays 0 when the intent has no "nowPage" extra, and
     * initArgs must set it before initConPv uses it.
     */
    private int nowPage = 0;
    @Override
    protected void initArgs(Intent intent) {
        nowPage = intent.getIntExtra("nowPage",0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sale_good_list_actviity);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; EventBus requires at least one @Subscribe
        // method, which upDymicVo supplies.
        EventBus.getDefault().register(this);
        mFragmentManager = getSupportFragmentManager();
        reqPermission();
        // Must come after bind because it reads order_vp's layout params.
        initVpHigh();
    }

    @Override
    protected void initData() {
        initConPv();
        // The pages are built before the totals request, so the pager is ready whatever the
        // answer; the reply only fills the four text views.
        httpSellGoodMoney();
    }

    public void initVpHigh(){
        // The cast requires order_vp's parent to be a ConstraintLayout; any other parent type
        // throws ClassCastException here.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) order_vp.getLayoutParams();

        // The pager gets the screen height left after two fixed dimensions and the status bar; for
        // example, a 2000 px screen with dimensions of 300 and 500 px and a 50 px status bar
        // leaves 1150 px.
        layoutParams.height = getScrnHeight()
                - getResources().getDimensionPixelSize(R.dimen.y190)
                - getResources().getDimensionPixelSize(R.dimen.y328)
                - MeasureUtil.getStatusBarHeight(this);

        order_vp.setLayoutParams(layoutParams);
    }

    @OnClick({R.id.back,R.id.right_icon,R.id.right})
    public void OnViewClicked(View v) {
        // right and right_icon share a case, so either one starts the scanner; 11002 is the
        // request code that onActivityResult checks.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right:
            case R.id.right_icon:
                Intent intent = new Intent(SaleMangeActivity.this, CaptureActivity.class);
                startActivityForResult(intent, 11002);
                break;
        }
    }

    public void initTab() {
        //Tab 的名称
        String[] tabTitles = new String[]{"\u5168\u90E8","\u5F85\u53D1\u8D27","\u5F85\u6536\u8D27","\u9000\u6B3E","\u7559\u8A00"};

        // Tabs are added in the same order as the pages in initConPv, so tab i and page i belong
        // together.
        for (String title : tabTitles) {
            order_tab.addTab(order_tab.newTab().setText(title));
        }
        order_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected tab is matched to its page by its text, so a title must be
                // identical here and in tabTitles; a tab whose text matches no case leaves the
                // pager where it is.
                switch (tab.getText().toString()) {
                    case "\u5168\u90E8":
                        // Passing false jumps straight to the page without the scrolling
                        // animation.
                        order_vp.setCurrentItem(0, false);
                        break;
                    case "\u5F85\u53D1\u8D27":
                        order_vp.setCurrentItem(1, false);
                        break;
                    case "\u5F85\u6536\u8D27":
                        order_vp.setCurrentItem(2, false);
                        break;
                    case "\u9000\u6B3E":
                        order_vp.setCurrentItem(3, false);
                        break;
                    case "\u7559\u8A00":
                        order_vp.setCurrentItem(4, false);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        //设置 tab 下点击后的水波纹颜色
        order_tab.setTabRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.translucent_background)));
    }

    private void initConPv() {
        // The order of this list sets the index that each tab title switches to.
        fragmentslist = new ArrayList<>();

        fragmentslist.add(new SaleAllFragment());
        fragmentslist.add(new SaleFaHuoFragment());

        fragmentslist.add(new SaleShouFragment());
        fragmentslist.add(new SaleTuiFragment());
        fragmentslist.add(new SaleLiuFragment());

        fragAdapter = new GoodFragAdapter(mFragmentManager, fragmentslist);
        order_vp.setAdapter(fragAdapter);

        order_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A limit of 6 is more than the five pages, so each page stays alive once created and is
        // not destroyed when it scrolls off screen.
        order_vp.setOffscreenPageLimit(6);
        // setupWithViewPager links the tabs and the pager and creates tabs from the adapter; those
        // tabs are cleared at once and replaced by initTab's fixed titles, while the link stays so
        // that swiping still moves the selected tab.
        order_tab.setupWithViewPager(order_vp);
        order_tab.removeAllTabs();
        initTab();
        // Done last so that both the pager and the tabs exist; ViewPager clamps an out-of-range
        // nowPage to the nearest valid index.
        order_vp.setCurrentItem(nowPage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan started from OnViewClicked is handled; a cancelled scan returns
        // another result code and is ignored.
        if (requestCode == 11002 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            //扫描到的内容
            String takeCode = bundle.getString("qr_scan_result");
            httpTakeCode(takeCode);
        }
    }

    /**
     * Posts the scanned code to the take-code URL. A response code of "1" means success, and in
     * both outcomes the server's message is shown, through ToastShow on success and through
     * ToastUtils otherwise.
     */
    private void httpTakeCode(String takeCode){
        Map<String, Object> map = new HashMap<>();
        map.put("takeCode", takeCode);
        HttpUtils.okPost(this, Constants.URL_sellGood_takeCode, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call c,Response r) {
                Log.d("MyGoodsFragment", result);
                _ResponseVo vo = JsonUtil.getObject(result, _ResponseVo.class);
                _ResponseHeadVo res_hd = vo.getRes_hd();
                if (res_hd.getRes_code().equals("1")) {
                    ToastShow(res_hd.getMsg());
                } else {
                    ToastUtils.ToastMessage(SaleMangeActivity.this, res_hd.getMsg());
                }
            }

            @Override
            public void onError(Call c, Response re,Exception e) {
                ToastUtils.ToastMessage(SaleMangeActivity.this, "请求失败，请检查网络");
            }
        });
    }

    /**
     * Fetches the money totals with banType fixed to "1". On code "1" the body is parsed into
     * SellGoodMoneyVo and written into the four text views; otherwise the server's message is
     * shown.
     */
    private void httpSellGoodMoney(){
        Map<String, Object> map = new HashMap<>();

        map.put("banType","1");

        HttpUtils.okPost(this, Constants.URL_sellGood_money, map, new HttpUtils.OnPostCall() {
            @Override
            public void onSuccess(String result, Call c,Response r) {
                Log.d("SaleMangeActivity", result);
                _ResponseVo vo = JsonUtil.getObject(result, _ResponseVo.class);
                _ResponseHeadVo res_hd = vo.getRes_hd();
                if (res_hd.getRes_code().equals("1")) {
                    SellGoodMoneyVo moneyVo = JsonUtil.getObjectFromObject(vo.getRes_bd(), SellGoodMoneyVo.class);
                    // Wraps the order count between fixed prefix and suffix text, e.g. a count of
                    // 7 shows as prefix + "7" + suffix.
                    order_til_tv.setText("\u5F53\u6708\u8BA2\u5355"+moneyVo.getOrderNumber()+"\u7B14");
                    // Html.fromHtml draws the amount inside big tags so it appears larger than the
                    // leading symbol; an earnMoney of 12.5 shows the symbol followed by a larger
                    // 12.5.
                    order_val_tv.setText(Html.fromHtml("\u00A5<font><big>"+moneyVo.getEarnMoney()+"</big></font>"));
                    tixian_val_tv.setText(Html.fromHtml("\u00A5<font><big>"+moneyVo.getWithdrawalMoney()+"</big></font>"));
                    dongjie_val_tv.setText(Html.fromHtml("\u00A5<font><big>"+moneyVo.getFreezeMoney()+"</big></font>"));
                } else {
                    ToastUtils.ToastMessage(SaleMangeActivity.this, res_hd.getMsg());
                }
            }

            @Override
            public void onError(Call c, Response re,Exception e) {
                // On any transport failure one fixed message is shown, no retry is made and the
                // views keep their previous text.
                ToastUtils.ToastMessage(SaleMangeActivity.this, "请求失败，请检查网络");
            }
        });
    }

    @Subscribe
    public void upDymicVo(RefresVo vo) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initView, so the bus no longer holds this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
