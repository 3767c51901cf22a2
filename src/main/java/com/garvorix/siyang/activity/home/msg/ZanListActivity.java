package com.garvorix.siyang.activity.home.msg;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.suining.R;

/**
 * Who liked a user's posts (extra otherUserId). A plain screen until its area is filled.
 */
public class ZanListActivity extends BaseActivity {

    @Override
    protected void initArgs(Intent intent) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_plain);
        ((TextView) findViewById(R.id.plain_title_tv)).setText("Who liked a user's posts");
    }

    @Override
    protected void initData() {
    }
}
