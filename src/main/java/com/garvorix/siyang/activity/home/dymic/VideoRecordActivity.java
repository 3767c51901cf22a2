package com.garvorix.siyang.activity.home.dymic;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.suining.R;

/**
 * Records and publishes a video post. A plain screen until its area is filled.
 */
public class VideoRecordActivity extends BaseActivity {

    @Override
    protected void initArgs(Intent intent) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_plain);
        ((TextView) findViewById(R.id.plain_title_tv)).setText("Records and publishes a video post");
    }

    @Override
    protected void initData() {
    }
}
