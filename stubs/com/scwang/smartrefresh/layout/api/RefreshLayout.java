package com.scwang.smartrefresh.layout.api;

/**
 * Replacement for SmartRefreshLayout's RefreshLayout interface as the app's coupon screens use it:
 * the listeners are handed the layout and close its refresh or load-more state after a delay.
 */
public interface RefreshLayout {

    /** Ends the running refresh after the given milliseconds. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends the running load-more after the given milliseconds. */
    RefreshLayout finishLoadMore(int delayed);
}
