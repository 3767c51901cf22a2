package com.garvorix.siyang.activity.home.person;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.suining.R;

/**
 * Settings. A plain screen until its area is filled.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void initArgs(Intent intent) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_plain);
        ((TextView) findViewById(R.id.plain_title_tv)).setText("Settings");
    }

    @Override
    protected void initData() {
    }
}
