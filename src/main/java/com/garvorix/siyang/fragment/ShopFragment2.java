package com.garvorix.siyang.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.garvorix.siyang.base.BaseFragment;
import com.garvorix.suining.R;

/**
 * The shop tab: the stall market. A plain screen until its area is filled.
 */
public class ShopFragment2 extends BaseFragment {

    @Override
    protected void initArgs(Bundle bundle) {
    }

    @Override
    protected void initView(Bundle bundle) {
        setContentView(R.layout.layout_plain);
        ((TextView) mView.findViewById(R.id.plain_title_tv)).setText("The shop tab: the stall market");
    }

    @Override
    protected void initData() {
    }
}
