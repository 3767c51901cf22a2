package com.garvorix.siyang.activity.home.person.gold;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.suining.R;

/**
 * Gold exchange. A plain screen until its area is filled.
 */
public class ExchangeGoldActivity extends BaseActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ExchangeGoldActivity.class));
    }

    @Override
    protected void initArgs(Intent intent) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.layout_plain);
        ((TextView) findViewById(R.id.plain_title_tv)).setText("Gold exchange");
    }

    @Override
    protected void initData() {
    }
}
