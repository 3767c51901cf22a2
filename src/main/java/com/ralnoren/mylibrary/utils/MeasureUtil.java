package com.ralnoren.mylibrary.utils;

import android.content.Context;

/**
 * Sizes read from the system.
 */
public class MeasureUtil {
    /** The status bar's height in pixels, 0 when the system names none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
