/*
 * Shows the user's favorited topics in a paged list with pull-to-refresh and load-more. A refresh
 * resets pageNumber to 0 and load-more increments it. Both then call requestData, which asks the
 * presenter for that page. Results come back through getDataSuccess with the tag
 * "getTopicFavorite": page 0 replaces the list, and later pages append or mark that no more data
 * exists. Tapping an item opens the post detail screen with the topic id and a URL that carries
 * user, device and token query parameters.
 */
package com.miberia.dingdong.clients.activity.more;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.community.CommunityPostDetailActivity;
import com.miberia.dingdong.clients.adapter.TopicFavoriteAdapter;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.base.NewBaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.TopicFavoriteListData;
import com.miberia.dingdong.module_common.mvp.presenter.MoreCollectionPresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class MoreCollectionActivity extends NewBaseActivity<HaveErrorAndFinishView, MoreCollectionPresenter> implements HaveErrorAndFinishView {

    //--------------Toolbar---------------
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;

    private TopicFavoriteAdapter adapter;

    /**
     * Zero-based page index shared by the listeners and getDataSuccess. getDataSuccess reads it to
     * choose between replacing and appending, so it must still hold the requested page when the
     * response arrives.
     */
    private int pageNumber = 0;

    @BindView(R.id.more_collection_smartrefreshlayout)
    SmartRefreshLayout moreCollectionSmartRefreshLayout;


    @Override
    protected MoreCollectionPresenter createPresenter() {
        return new MoreCollectionPresenter(mContext);
    }

    @Override
    protected void initViews() {
        initToolbarHelper();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new TopicFavoriteAdapter(R.layout.community_post_item);
        // Binding the adapter to the RecyclerView lets the later setEmptyView(layout id) call
        // inflate its layout against that view.
        adapter.bindToRecyclerView(recyclerView);
    }

    @Override
    protected void initDatas() {
        // The first load goes through the refresh path, so it runs with pageNumber 0 and replaces
        // the adapter's data.
        moreCollectionSmartRefreshLayout.autoRefresh();
    }

    @Override
    protected void requestData() {
        mPresenter.getTopicFavorite(pageNumber);
    }

    @Override
    protected void initListeners() {
        moreCollectionSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page counter moves up before the request; a failure shows the error view,
                // whose retry asks for that page again.
                pageNumber++;
                requestData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 0 makes getDataSuccess replace the list and clear any earlier
                // no-more-data state.
                pageNumber = 0;
                requestData();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TopicFavoriteListData topicListData = (TopicFavoriteListData) adapter.getItem(position);
                // getItem returns null for a position outside the data, so such a click opens
                // nothing.
                if (topicListData == null) return;
                String url = topicListData.getFilepath();
                Intent intent = new Intent(MoreCollectionActivity.this, CommunityPostDetailActivity.class);
                // Each extra is added only when its value is non-null, so the detail screen may
                // receive the topic id, the URL, both or neither.
                if (topicListData.getTopicid() != null)
                    intent.putExtra("topicid", topicListData.getTopicid());
                if (url != null) {
                    // With filepath "p", the URL becomes
                    // "p?userid=U&platform=ANDROID&version=V&udid=D&babyid=B&token=T", with the
                    // user, baby and token values read from preferences at click time.
                    intent.putExtra("URL", url + "?userid=" +
                            BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.app, "userid")
                            + "&platform=ANDROID" + "&version=" + BaseApplication.versionCode + "&udid="
                            + BaseApplication.deviceId + "&babyid=" + BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.app, "babyid")
                            + "&token=" + BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.app, "token"));
                }
                startActivity(intent);
            }
        });
    }

    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.more_collection));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void getDataSuccess(Object o, String tag) {
        if ("getTopicFavorite".equals(tag)) {
            // The cast is unchecked, so the presenter must deliver a List of TopicFavoriteListData
            // for this tag.
            List<TopicFavoriteListData> list = (List<TopicFavoriteListData>) o;
            if (pageNumber == 0) {
                adapter.setNewData(list);
                moreCollectionSmartRefreshLayout.setNoMoreData(false);
            } else {
                // An empty later page leaves the list as it is and switches the footer to
                // no-more-data. For example, after pages 0 and 1, an empty page 2 stops further
                // load-more.
                if (list.size() == 0) {
                    moreCollectionSmartRefreshLayout.setNoMoreData(true);
                } else {
                    adapter.addData(list);
                }
            }
            // The empty view is set only when the whole list is empty, for example when page 0
            // returns no items.
            if (adapter.getData().size() == 0) {
                adapter.setEmptyView(R.layout.empty_view);
            }
        }
    }

    @Override
    public void finishRequest() {
        hidLoadView();
        // Both the header and the footer are stopped, because the same callback ends either a
        // refresh or a load-more.
        moreCollectionSmartRefreshLayout.finishRefresh();
        moreCollectionSmartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onShowError() {
        showErrorView();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.more_collection_layout;
    }
}
