package com.garvorix.siyang.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.suining.R;

/**
 * Image viewer for a post (extras dymicVo, position, showZhuan). A plain screen until its area is filled.
 */
public class DymicImgDtlActivity extends BaseActivity {

    @Override
    protected void initArgs(Intent intent) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_plain);
        ((TextView) findViewById(R.id.plain_title_tv)).setText("Image viewer for a post");
    }

    @Override
    protected void initData() {
    }
}
