/*
 * Shows the user's collected posts and collected goods as two fragments in a ViewPager under a
 * two-tab TabLayout. initView binds the views, registers with EventBus and takes the support
 * fragment manager, which initConPv later hands to the pager adapter. initData builds the pager
 * and the tabs. Registration in initView is paired with unregistration in onDestroy.
 */
package com.garvorix.siyang.activity.home.shop;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvorix.siyang.adapter.GoodFragAdapter;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.fragment.shop.ColleDymicFragment;
import com.garvorix.siyang.fragment.shop.ColleGoodFragment;
import com.garvorix.siyang.model.RefresVo;
import com.garvorix.suining.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyCollectActivity extends BaseActivity {
    @Bind(R.id.money_tv)
    TabLayout my_good_tab;
    @Bind(R.id.dymic_item_popup_cl)
    ViewPager dymic_vp;
    private ArrayList<Fragment> fragmentslist;
    private FragmentManager mFragmentManager;
    private GoodFragAdapter fragAdapter;
    @Override
    protected void initArgs(Intent intent) {

    }

    @Subscribe
    public void upDymicVo(RefresVo vo) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_collect);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mFragmentManager = getSupportFragmentManager();
    }

    @Override
    protected void initData() {
        initConPv();
    }

    public void  initTab(){
        // Index 0 is collected posts and index 1 is collected goods, the same order as the
        // fragments in initConPv.
        String [] tabTitle=new String[2];
        tabTitle[0]="收藏动态";
        tabTitle[1]="收藏商品";
        for(String tab:tabTitle) {
            my_good_tab.addTab(my_good_tab.newTab().setText(tab));
        }
        my_good_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only a tab whose text equals one of these labels moves the pager here;
                // setupWithViewPager in initConPv already links tab selection to the pager.
                switch (tab.getText().toString()){
                    case "上架商品":
                        dymic_vp.setCurrentItem(0,false);
                        break;
                    case "下架商品":
                        dymic_vp.setCurrentItem(1,false);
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
        // Tapping a tab shows a ripple in the translucent background colour.
        my_good_tab.setTabRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.translucent_background)));
    }

    /**
     * Order matters here: the adapter must be set before setupWithViewPager, which fills the tab
     * strip from the adapter. removeAllTabs then clears those tabs so that initTab's two titled
     * tabs do not sit beside them, which would give four tabs.
     */
    private void initConPv(){
        fragmentslist=new ArrayList<>();
        //收藏动态
        fragmentslist.add(new ColleDymicFragment());
        //收藏商品
        fragmentslist.add(new ColleGoodFragment());
        fragAdapter=new GoodFragAdapter(mFragmentManager,fragmentslist);
        dymic_vp.setAdapter(fragAdapter);
        // The pager opens on collected posts.
        dymic_vp.setCurrentItem(0);
        dymic_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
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
        my_good_tab.setupWithViewPager(dymic_vp);
        my_good_tab.removeAllTabs();
        initTab();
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

    /**
     * Back is the only view bound to this handler; it closes the activity.
     */
    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
