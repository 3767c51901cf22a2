/*
 * Shows the bill entries in four swipeable tabs. A ViewPager serves fragments from a fixed array,
 * and the TabLayout takes its labels from getPageTitle. The titles and pages arrays are parallel
 * and indexed by position. Nothing is loaded here; each fragment fetches its own entries.
 */
package com.garvorix.siyang.activity.home.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.siyang.fragment.shop.zhangdan.TiXianFragment;
import com.garvorix.siyang.fragment.shop.zhangdan.TuiFragment;
import com.garvorix.siyang.fragment.shop.zhangdan.ZShouFragment;
import com.garvorix.siyang.fragment.shop.zhangdan.ZhangDanAllFragment;
import com.garvorix.suining.R;

/**
 * The bills: tabs over all entries, income, withdrawals and refunds.
 */
public class ZhangDanActivity extends BaseActivity {

    @Override
    protected void initArgs(Intent intent) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_zhang_dan);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // titles[i] labels pages[i], so both arrays must keep the same length: getCount uses
        // pages.length while getPageTitle indexes titles.
        final String[] titles = {"全部", "收入", "提现", "退款"};
        final Fragment[] pages = {new ZhangDanAllFragment(), new ZShouFragment(), new TiXianFragment(), new TuiFragment()};
        ViewPager pager = findViewById(R.id.zhangdan_vp);
        // A limit of length - 1, that is 3, keeps all four pages alive once built, so switching
        // tabs never tears down and rebuilds a fragment's view.
        pager.setOffscreenPageLimit(pages.length - 1);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when the fragment manager holds no
                // fragment for that position. After the activity is recreated, restored fragments
                // are used instead of these new instances.
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.zhangdan_tab)).setupWithViewPager(pager);
    }

    @Override
    protected void initData() {
    }
}
