/*
 * Shows a short toast through the application context, and does nothing when the context or
 * message is null.
 */
package com.ralnoren.mylibrary.utils.ui;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts.
 */
public class ToastUtils {
    public static void ToastMessage(Context context, String message) {
        if (context == null || message == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }
}
