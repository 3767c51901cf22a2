package com.garvorix.siyang.activity.home.person;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.suining.R;

/**
 * The Alipay top-up page: opens the payment page (extra url) under the title extra. Payment is
 * billing, so the balance changes only when the payment service reports it paid.
 */
public class AliPayActivity extends BaseActivity {

    private String title;
    private String url;

    @Override
    protected void initArgs(Intent intent) {
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_web);
        ((TextView) findViewById(R.id.pay_title_tv)).setText(title);
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        setWebData(url, (WebView) findViewById(R.id.pay_web), null, (ProgressBar) findViewById(R.id.pay_pro));
    }
}
