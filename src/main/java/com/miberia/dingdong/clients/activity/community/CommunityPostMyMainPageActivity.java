/*
 * Shows a paged list of one user's community posts, with pull-to-refresh and load-more, and opens
 * a post's detail page when an item is tapped. The user id and name come from the launching intent
 * and decide the toolbar title. Refresh resets pageNumber to 0 and load-more increments it; both
 * call requestData, which passes the current page to the presenter. Results come back through
 * getDataSuccess, where pageNumber decides whether the list is replaced or extended, and
 * finishRequest stops both refresh indicators.
 */
package com.miberia.dingdong.clients.activity.community;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.adapter.CommunityPostMyMainPageAdapter;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.base.NewBaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.TopicData;
import com.miberia.dingdong.module_common.mvp.presenter.CommunityPostMyMainPagePresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class CommunityPostMyMainPageActivity extends NewBaseActivity<HaveErrorAndFinishView, CommunityPostMyMainPagePresenter>
        implements HaveErrorAndFinishView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.community_post_my_main_page_smartrefreshlayout)
    SmartRefreshLayout smartRefreshLayout;
    private String username;
    private String userid;
    /**
     * Zero means the first page; the listeners write it and getDataSuccess reads it to decide
     * between replacing and appending.
     */
    private int pageNumber = 0;
    private CommunityPostMyMainPageAdapter adapter;

    @Override
    protected CommunityPostMyMainPagePresenter createPresenter() {
        return new CommunityPostMyMainPagePresenter(mContext);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.community_post_my_main_page_layout;
    }

    @Override
    protected void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            userid = intent.getStringExtra("userid");
            username = intent.getStringExtra("username");
        }
    }

    @Override
    protected void initViews() {
        initToolbarHelper();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CommunityPostMyMainPageAdapter(R.layout.community_post_item);
        // Binding the adapter to the RecyclerView also lets it show an empty view later.
        adapter.bindToRecyclerView(recyclerView);
    }

    @Override
    protected void initDatas() {
        // The first request comes from the refresh listener, which sets pageNumber to 0, rather
        // than from a direct call.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void requestData() {
        mPresenter.doGetMyMainPage(userid, pageNumber);
    }

    @Override
    protected void initListeners() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNumber++;
                requestData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNumber = 0;
                requestData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Assumes every item in the adapter is a TopicData.
                TopicData item = (TopicData) adapter.getItem(position);
                String filepath = item.getFilepath();
                Intent intent = new Intent(mContext, CommunityPostDetailActivity.class);
                if (item.getTopicid() != null) {
                    intent.putExtra("topicid", item.getTopicid());
                }
                // Appends the user id, platform, version, device id, baby id and token as query
                // parameters, read from preferences at tap time; for example "path/1" becomes
                // "path/1?userid=…&platform=ANDROID&version=…&udid=…&babyid=…&token=…". With no
                // filepath the detail page gets no URL extra.
                if (filepath != null)
                    intent.putExtra("URL", filepath + "?userid=" + BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.app, "userid") + "&platform=ANDROID" + "&version=" + BaseApplication.versionCode + "&udid=" + BaseApplication.deviceId + "&babyid=" + BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.app, "babyid") + "&token=" + BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.app, "token"));
                startActivity(intent);
            }
        });
    }

    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        // Reads userid, so initIntentData must already have run; with an empty userid the default
        // title is kept.
        if (!HtUtils.isEmpty(userid)){
            // The title is "My posts" when the id matches the stored logged-in user, otherwise
            // "<name>'s posts" or "His posts" when no name was passed.
            if (userid.equals(BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.app, "userid"))){
                getSupportActionBar().setTitle("我的帖子");
            } else if (!HtUtils.isEmpty(username)){
                getSupportActionBar().setTitle(username + "的帖子");
            } else {
                getSupportActionBar().setTitle("他的帖子");
            }

        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void getDataSuccess(Object data, String what) {
        // Responses tagged with any other name are ignored.
        if ("community_getMyMainPage".equals(what)){
            List<TopicData> list = (List<TopicData>) data;
            // A first-page result replaces the list and re-enables load-more. On a later page, an
            // empty result, such as page 2 returning 0 items, marks no more data instead of
            // appending.
            if (pageNumber == 0){
                adapter.setNewData(list);
                smartRefreshLayout.setNoMoreData(false);
            } else {
                if (list.size() == 0) {
                    smartRefreshLayout.setNoMoreData(true);
                } else {
                    adapter.addData(list);
                }
            }

            // Shows the empty layout only when the whole list is empty, which in practice means
            // the first page returned nothing.
            if (adapter.getData().size() == 0) {
                adapter.setEmptyView(R.layout.empty_view);
            }
        }
    }

    @Override
    public void finishRequest() {
        hidLoadView();
        // Both are finished because either a refresh or a load-more may have started the request.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onShowError() {
        showErrorView();
    }
}
