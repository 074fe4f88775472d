// Stand-in for SmartRefreshLayout 1.x's api.RefreshLayout (1.x not served): the layout as the 1.x callbacks
// see it; com.scwang.smartrefresh.layout.SmartRefreshLayout implements it on the served 2.x kernel.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore();

    RefreshLayout setNoMoreData(boolean noMoreData);

    boolean autoRefresh();
}
