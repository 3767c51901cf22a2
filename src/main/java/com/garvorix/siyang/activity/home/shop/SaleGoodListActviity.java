package com.garvorix.siyang.activity.home.shop;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.suining.R;

/**
 * Picks a good to sell for a stall. A plain screen until its area is filled.
 */
public class SaleGoodListActviity extends BaseActivity {

    @Override
    protected void initArgs(Intent intent) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_plain);
        ((TextView) findViewById(R.id.plain_title_tv)).setText("Picks a good to sell for a stall");
    }

    @Override
    protected void initData() {
    }
}
