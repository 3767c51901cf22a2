package com.garvorix.siyang.fragment.shop;

import android.os.Bundle;
import android.widget.TextView;

import com.garvorix.siyang.base.BaseFragment;
import com.garvorix.suining.R;

/**
 * Collected goods. A plain screen until its area is filled.
 */
public class ColleGoodFragment extends BaseFragment {

    @Override
    protected void initArgs(Bundle bundle) {
    }

    @Override
    protected void initView(Bundle bundle) {
        setContentView(R.layout.layout_plain);
        ((TextView) mView.findViewById(R.id.plain_title_tv)).setText("Collected goods");
    }

    @Override
    protected void initData() {
    }
}
