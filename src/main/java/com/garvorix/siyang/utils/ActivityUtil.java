package com.garvorix.siyang.utils;

import android.app.Activity;
import android.content.Intent;

import com.garvorix.siyang.activity.login.LoginActivity;
import com.ralnoren.mylibrary.utils.SPUtils;
import com.ralnoren.mylibrary.utils.StringUtils;

/**
 * Sends a visitor who hasn't signed in to the sign-in screen, and remembers the screen in front.
 */
public class ActivityUtil {
    private static final ActivityUtil INSTANCE = new ActivityUtil();
    private static Activity currActivity;

    public static ActivityUtil getInstance() {
        return INSTANCE;
    }

    public static void setCurrActivity(Activity activity) {
        currActivity = activity;
    }

    /** True, after opening the sign-in screen, when no operId is stored; false when signed in. */
    public boolean goLoginActivity(Activity activity) {
        String operId = (String) SPUtils.get(activity, "operId", "");
        if (!StringUtils.isBlank(operId)) {
            return false;
        }
        activity.startActivity(new Intent(activity, LoginActivity.class));
        return true;
    }
}
