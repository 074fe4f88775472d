// Stand-in for SmartRefreshLayout 1.x's SmartRefreshLayout (1.x not served): the served 2.x kernel layout
// (io.github.scwang90:refresh-layout-kernel) under the 1.x name, taking the 1.x listeners and handing them
// this layout as the 1.x RefreshLayout. Inflatable from XML. A layout with no header or footer of its own gets
// a line-of-text one (the 2.x kernel only refreshes or loads with one; 1.x came with defaults).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The 1.x layout stores a null listener and simply does nothing on refresh. Here the wrapper
     * is always installed, so passing null gives a NullPointerException at the first pull-down.
     */
    public SmartRefreshLayout setOnRefreshListener(final OnRefreshListener listener) {
        super.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                listener.onRefresh(SmartRefreshLayout.this);
            }
        });
        return this;
    }

    /**
     * As with setOnRefreshListener, a null listener is still wrapped. A refresh or load-more then
     * throws a NullPointerException, where the 1.x layout would do nothing.
     */
    public SmartRefreshLayout setOnRefreshLoadMoreListener(final OnRefreshLoadMoreListener listener) {
        super.setOnRefreshLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                listener.onRefresh(SmartRefreshLayout.this);
            }

            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                listener.onLoadMore(SmartRefreshLayout.this);
            }
        });
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        super.finishRefresh();
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        super.finishRefresh(success);
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        super.finishLoadMore();
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        super.setNoMoreData(noMoreData);
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        if (getRefreshHeader() == null) {
            setRefreshHeader(new Header(getContext()));
        }
        if (getRefreshFooter() == null) {
            setRefreshFooter(new Footer(getContext()));
        }
        super.onAttachedToWindow();
    }

    private static class Indicator extends SimpleComponent {
        final TextView mText;

        Indicator(Context context) {
            super(context, null, 0);
            mText = new TextView(context);
            mText.setGravity(Gravity.CENTER);
            addView(mText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private static class Header extends Indicator implements RefreshHeader {

        Header(Context context) {
            super(context);
            mText.setText("下拉刷新");
        }

        @Override
        public void onStateChanged(com.scwang.smart.refresh.layout.api.RefreshLayout layout, RefreshState oldState, RefreshState newState) {
            mText.setText(newState == RefreshState.Refreshing ? "正在刷新..." : "下拉刷新");
        }
    }

    private static class Footer extends Indicator implements RefreshFooter {
        private boolean mNoMoreData;

        Footer(Context context) {
            super(context);
            mText.setText("上拉加载更多");
        }

        @Override
        public void onStateChanged(com.scwang.smart.refresh.layout.api.RefreshLayout layout, RefreshState oldState, RefreshState newState) {
            if (!mNoMoreData) {
                mText.setText(newState == RefreshState.Loading ? "正在加载..." : "上拉加载更多");
            }
        }

        @Override
        public boolean setNoMoreData(boolean noMoreData) {
            mNoMoreData = noMoreData;
            mText.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
            return true;
        }
    }
}
