package com.garvorix.siyang.fragment.home.found;

import android.os.Bundle;
import android.widget.TextView;

import com.garvorix.siyang.base.BaseFragment;
import com.garvorix.suining.R;

/**
 * Discover: towns, people, local experts. A plain screen until its area is filled.
 */
public class FoundFragment extends BaseFragment {

    @Override
    protected void initArgs(Bundle bundle) {
    }

    @Override
    protected void initView(Bundle bundle) {
        setContentView(R.layout.layout_plain);
        ((TextView) mView.findViewById(R.id.plain_title_tv)).setText("Discover: towns, people, local experts");
    }

    @Override
    protected void initData() {
    }
}
