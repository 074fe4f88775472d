// Stand-in for SmartRefreshLayout 1.x's OnRefreshLoadMoreListener (1.x not served): refresh and load more.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
