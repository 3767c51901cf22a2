package com.garvorix.siyang.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.suining.R;

/**
 * Image viewer (extras dymicVo, position). A plain screen until its area is filled.
 */
public class GoodsImgDtlActivity extends BaseActivity {

    @Override
    protected void initArgs(Intent intent) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_plain);
        ((TextView) findViewById(R.id.plain_title_tv)).setText("Image viewer");
    }

    @Override
    protected void initData() {
    }
}
