/*
 * Shows the answer-score list for a vid in pages inside a SmartRefreshLayout. A pull-to-refresh
 * loads page 0 and replaces the list. Load-more asks for the page after the last one shown and
 * appends its rows. Replies arrive in getDataSuccess, where pageIndex (the page just requested)
 * decides whether to replace or append. finishRequest ends the refresh or load-more animation, and
 * onShowError switches to the error view.
 */
package com.miberia.dingdong.module_answer.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.miberia.dingdong.module_answer.R;
import com.miberia.dingdong.module_answer.adapter.ViewTheScoreAdapter;
import com.miberia.dingdong.module_answer.presenter.ViewTheScorePresenter;
import com.miberia.dingdong.module_common.mvp.base.NewBaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.AnswerScoreData;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class ViewTheScoreActivity extends NewBaseActivity<HaveErrorAndFinishView, ViewTheScorePresenter> implements HaveErrorAndFinishView {

    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private ViewTheScoreAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private String vid;
    /**
     * The page number sent with the current request, starting from 0. getDataSuccess reads it
     * again when the reply arrives.
     */
    private int pageIndex = 0;
    /**
     * Last page whose response was received and shown.
     */
    private int lastLoadedPage = 0;

    public static void startActivity(Context context, String vid) {
        Intent intent = new Intent(context, ViewTheScoreActivity.class);
        intent.putExtra("vid", vid);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_view_the_score;
    }

    @Override
    protected void initIntentData() {
        if (getIntent() != null) {
            vid = getIntent().getStringExtra("vid");
        }
    }


    @Override
    protected ViewTheScorePresenter createPresenter() {
        return new ViewTheScorePresenter(mContext);
    }

    @Override
    protected void initViews() {
        toolbar = findView(R.id.toolbar);
        recyclerView = findView(R.id.recycleView);
        refreshLayout = findView(R.id.smartRefreshLayout);

        initToolbarHelper();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ViewTheScoreAdapter(R.layout.item_view_the_score);
        adapter.bindToRecyclerView(recyclerView);

    }

    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("答题分数列表");
        }
        getSupportActionBar().setHomeButtonEnabled(true);     //设置返回键可用
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);  //设置是否显示ActionBar返回键
        getSupportActionBar().setDisplayShowHomeEnabled(true);  //设置是否显示ActionBar的Home按钮
    }

    @Override
    protected void initDatas() {
        // The first load goes through autoRefresh, so it runs through onRefresh, which resets
        // pageIndex to 0.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void requestData() {
        mPresenter.getReleaseAnswerFen(vid, pageIndex);
    }

    @Override
    protected void initListeners() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The next page follows the last page that loaded, so a page whose request failed
                // is asked for again.
                pageIndex = lastLoadedPage + 1;
                // For example, with pages 0 and 1 shown, lastLoadedPage is 1 and this requests
                // page 2.
                requestData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always starts again from page 0, and its reply replaces the list.
                pageIndex = 0;
                requestData();
            }
        });
    }

    @Override
    public void finishRequest() {
        hidLoadView();
        // Both are finished because the same callback ends either kind of request.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void onShowError() {
        showErrorView();
    }

    @Override
    public void getDataSuccess(Object data, String requestTag) {
        if (requestTag.equals("getReleaseAnswerFen")) {
            AnswerScoreData.DataBean bean = (AnswerScoreData.DataBean) data;
            // Page 0 replaces the list. Clearing the no-more-data flag lets load-more work again
            // after a refresh.
            if (pageIndex==0) {
                adapter.setNewData(bean.getTeacherlist());
                lastLoadedPage = pageIndex;
                refreshLayout.setNoMoreData(false);
            }else {
                // An empty later page marks the end of the data. lastLoadedPage stays unchanged,
                // so no gap is recorded.
                if (bean.getTeacherlist().size() != 0) {
                    adapter.addData(bean.getTeacherlist());
                    lastLoadedPage = pageIndex;
                } else {
                    refreshLayout.setNoMoreData(true);
                }
            }
            // The empty view is set only when the adapter holds no rows after this update.
            if (adapter.getData().size() == 0) {
                adapter.setEmptyView(R.layout.empty_view);
            }
        }
    }
}
