package com.garvorix.siyang.fragment.home;

import android.os.Bundle;
import android.widget.TextView;

import com.garvorix.siyang.base.BaseFragment;
import com.garvorix.suining.R;

/**
 * The dynamics feed. A plain screen until its area is filled.
 */
public class DymicFragment extends BaseFragment {

    /** The feed page to show first; set before the fragment is made. */
    private static int currPvPage;

    public static void setCurrPvPage(int page) {
        currPvPage = page;
    }

    /**
     * Called on the back key; true when the feed handled it (a full-screen video to leave).
     */
    public boolean onScreenPlay() {
        return false;
    }

    @Override
    protected void initArgs(Bundle bundle) {
    }

    @Override
    protected void initView(Bundle bundle) {
        setContentView(R.layout.layout_plain);
        ((TextView) mView.findViewById(R.id.plain_title_tv)).setText("The dynamics feed");
    }

    @Override
    protected void initData() {
    }
}
