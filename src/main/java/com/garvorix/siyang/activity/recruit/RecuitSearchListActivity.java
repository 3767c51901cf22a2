package com.garvorix.siyang.activity.recruit;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.suining.R;

/**
 * Recruitment search (extra reportType). A plain screen until its area is filled.
 */
public class RecuitSearchListActivity extends BaseActivity {

    @Override
    protected void initArgs(Intent intent) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_plain);
        ((TextView) findViewById(R.id.plain_title_tv)).setText("Recruitment search");
    }

    @Override
    protected void initData() {
    }
}
