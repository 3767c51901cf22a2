/*
 * One click listener serves the four rows registered in initView and picks an action by view id.
 * The back view has no case of its own and falls through to default, which closes the screen.
 */
package com.garvorix.siyang.activity.home.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvorix.siyang.activity.common.MainActivity;
import com.garvorix.siyang.activity.home.SetSexBirActivity;
import com.garvorix.siyang.base.BaseActivity;
import com.garvorix.suining.R;
import com.ralnoren.mylibrary.utils.SPUtils;

/**
 * Settings: notification switches, nickname/sex/birthday, and sign-out (forgets the stored sign-in
 * and starts the app afresh on its home tab).
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void initArgs(Intent intent) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
        // The activity itself is the listener for all four ids, so onClick's switch must have a
        // branch, or the default, for each of them.
        for (int id : new int[]{R.id.back, R.id.set_notify_tv, R.id.set_info_tv, R.id.set_out_tv}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_notify_tv:
                startActivity(new Intent(this, NotifySetActivity.class));
                break;
            case R.id.set_info_tv:
                startActivity(new Intent(this, SetSexBirActivity.class));
                break;
            case R.id.set_out_tv:
                // Each of the three stored sign-in keys is overwritten with null, one at a time,
                // through SPUtils.
                for (String key : new String[]{"operId", "accessToken", "ralnoren_userInfoData"}) {
                    SPUtils.put(this, key, null);
                }
                Intent main = new Intent(this, MainActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the task, so
                // MainActivity starts alone and back cannot return to signed-in screens.
                main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(main);
                finish();
                break;
            // Among the registered ids, only R.id.back ends up here.
            default:
                finish();
                break;
        }
    }
}
