package com.garvorix.siyang.activity.recruit;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.suining.R;

/**
 * The user's own recruitment posts. A plain screen until its area is filled.
 */
public class RecuitMyActivity extends BaseActivity {

    @Override
    protected void initArgs(Intent intent) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_plain);
        ((TextView) findViewById(R.id.plain_title_tv)).setText("The user's own recruitment posts");
    }

    @Override
    protected void initData() {
    }
}
