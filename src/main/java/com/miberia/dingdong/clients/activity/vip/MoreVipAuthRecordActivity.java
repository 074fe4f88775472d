/*
 * Shows the user's authorization records as a paged list with pull-to-refresh and load-more.
 * initDatas starts an automatic refresh, whose onRefresh callback resets pageNumber to 0 and calls
 * requestData, which asks the presenter for that page. The presenter answers through
 * getDataSuccess (tag "getMasterAuthRecord"), onShowError and finishRequest. pageNumber is the
 * shared state that decides whether a result replaces the list or is appended to it.
 */
package com.miberia.dingdong.clients.activity.vip;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.adapter.MoreVipAuthRecordAdapter;
import com.miberia.dingdong.module_common.mvp.base.NewBaseActivity;
import com.miberia.dingdong.module_common.mvp.presenter.MoreVipAuthRecordPresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

//授权记录
public class MoreVipAuthRecordActivity extends NewBaseActivity<HaveErrorAndFinishView, MoreVipAuthRecordPresenter> implements HaveErrorAndFinishView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.more_vip_auth_record_smartrefreshlayout)
    SmartRefreshLayout moreVipAuthRecordSmartRefreshLayout;
    /**
     * Zero-based page index. Refresh sets it to 0 and load-more increments it. getDataSuccess and
     * onShowError read it to tell a first page from a later one.
     */
    private int pageNumber;
    private MoreVipAuthRecordAdapter adapter;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MoreVipAuthRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected MoreVipAuthRecordPresenter createPresenter() {
        return new MoreVipAuthRecordPresenter(mContext);
    }

    @Override
    protected void initDatas() {
        // Starts loading through the refresh layout instead of calling requestData directly, so
        // the first request goes through onRefresh with pageNumber reset to 0 and the refresh
        // indicator showing.
        moreVipAuthRecordSmartRefreshLayout.autoRefresh();
    }

    @Override
    protected void requestData() {
        // The reply arrives later in getDataSuccess or onShowError, and always in finishRequest.
        mPresenter.doGetVipAuthRecord(pageNumber);
    }

    @Override
    protected void initViews() {
        initToolbarHelper();
        adapter = new MoreVipAuthRecordAdapter(R.layout.more_vip_auth_record_list_item);
        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        // Binds the adapter before any data arrives, so getDataSuccess can later give it an
        // empty-view layout id.
        adapter.bindToRecyclerView(recycleView);
    }

    @Override
    protected void initListeners() {
        moreVipAuthRecordSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Increments before requesting: after page 0 is shown, the first load-more asks
                // for page 1.
                pageNumber++;
                requestData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNumber = 0;
                requestData();
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.more_vip_auth_record_layout;
    }

    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(R.string.more_vip_auth_record);
        // 左侧添加一个默认的返回图标
        getSupportActionBar().setHomeButtonEnabled(true);
        // 显示返回按钮
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // 显示应用程序图标，默认为true
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Called after every request, whether it was a refresh or a load-more, so both indicators are
     * stopped.
     */
    @Override
    public void finishRequest() {
        hidLoadView();
        moreVipAuthRecordSmartRefreshLayout.finishRefresh();
        moreVipAuthRecordSmartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onShowError() {
        // Only a failed first page replaces the screen with the error view; a failed load-more
        // keeps the rows already shown.
        if (pageNumber == 0) {
            showErrorView();
        } else {
            pageNumber--;
        }
    }


    @Override
    public void getDataSuccess(Object data, String tag) {
        // Replies with any other tag are ignored.
        if (tag.equals("getMasterAuthRecord")) {
            List beans = (List) data;
            // Page 0 replaces the list and re-enables load-more. For example, page 2 returning 0
            // items is appended as nothing and sets no-more-data, which blocks further load-more
            // until the next refresh clears it.
            if (pageNumber == 0) {
                adapter.setNewData(beans);
                moreVipAuthRecordSmartRefreshLayout.setNoMoreData(false);
            } else {
                adapter.addData(beans);
                if (beans.size() == 0) {
                    moreVipAuthRecordSmartRefreshLayout.setNoMoreData(true);
                }
            }
            // Checks the adapter's total rows, not just this page, so the empty view appears only
            // when nothing at all has loaded.
            if (adapter.getData().size() == 0) {
                adapter.setEmptyView(R.layout.empty_view);
            }
        }
    }
}
