package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Replacement for the picker library's CustomListener: handed the caller's own top layout once
 * the picker has inflated it, to wire its buttons.
 */
public interface CustomListener {
    void customLayout(View v);
}
