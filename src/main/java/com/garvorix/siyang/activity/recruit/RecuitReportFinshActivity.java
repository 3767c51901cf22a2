/*
 * Confirmation screen shown after a report is saved. It reads no arguments and loads no data, and
 * both of its buttons lead back to RecuitMainActivity.
 */
package com.garvorix.siyang.activity.recruit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.suining.R;

public class RecuitReportFinshActivity extends BaseActivity {


    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recuit_report);
        ButterKnife.bind(this);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initArgs(Intent intent) {

    }

    @OnClick({R.id.back, R.id.comit_ib})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back and submit fall through to the same handling.
            case R.id.back:
            case R.id.comit_ib:
                Intent intent = new Intent();
                // With CLEAR_TOP, an existing RecuitMainActivity in the task is brought forward
                // and the activities above it, such as the report screens, are removed instead of
                // a new copy being stacked; finish then closes this screen as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setClass(this, RecuitMainActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }
}
