package com.garvorix.siyang.fragment.my.sale;

import android.os.Bundle;
import android.widget.TextView;

import com.garvorix.siyang.base.BaseFragment;
import com.garvorix.suining.R;

/**
 * The seller's orders: to ship. A plain screen until its area is filled.
 */
public class SaleFaHuoFragment extends BaseFragment {

    @Override
    protected void initArgs(Bundle bundle) {
    }

    @Override
    protected void initView(Bundle bundle) {
        setContentView(R.layout.layout_plain);
        ((TextView) mView.findViewById(R.id.plain_title_tv)).setText("The seller's orders: to ship");
    }

    @Override
    protected void initData() {
    }
}
