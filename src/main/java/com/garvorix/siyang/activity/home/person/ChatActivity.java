package com.garvorix.siyang.activity.home.person;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.suining.R;

/**
 * One-to-one chat (extra chat_info_vo). A plain screen until its area is filled.
 */
public class ChatActivity extends BaseActivity {

    @Override
    protected void initArgs(Intent intent) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_plain);
        ((TextView) findViewById(R.id.plain_title_tv)).setText("One-to-one chat");
    }

    @Override
    protected void initData() {
    }
}
