/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface (com.scwang.smartrefresh.layout),
 * which the registry does not serve: the layout handed to OnRefreshListener.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends a running refresh and hides its indicator. */
    RefreshLayout finishRefresh();
}
