package com.garvorix.siyang.activity.home.shop;

import android.content.Intent;
import android.os.Bundle;

/**
 * A good a stall wants to buy (extras MyGoodsVo, isShou: true for a visitor, false for the stall's
 * owner), shown as GoodsDtlActivity shows a good.
 */
public class ShouGoodsDtlActivity extends GoodsDtlActivity {
    private boolean isShou;

    @Override
    protected void initArgs(Intent intent) {
        super.initArgs(intent);
        isShou = intent.getBooleanExtra("isShou", true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        title_tv.setText(isShou ? "摊主想收购" : "我的收购");
    }
}
