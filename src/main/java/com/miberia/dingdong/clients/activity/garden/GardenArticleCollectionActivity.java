/*
 * Shows a paged, pull-to-refresh list of the articles collected by the user whose id arrives as
 * the "friendid" extra. onCreate reads that id, sets up the toolbar and the list, creates the
 * presenter and requests a refresh. The refresh listener resets pageNumber and asks the presenter
 * for page 0, while load-more asks for the next page. The presenter answers through loadData,
 * finishRefresh and setLoadmoreFinished, which replace or extend the list and stop the matching
 * indicator.
 */
package com.miberia.dingdong.clients.activity.garden;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.adapter.GardenServiceArticleListAdapter;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.ArticlelistBean;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.GardenArticleCollectionPresenter;
import com.miberia.dingdong.module_common.mvp.view.GardenArticleCollectionView;
import com.miberia.dingdong.module_common.view.scroll.MyDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class GardenArticleCollectionActivity extends BaseActivity implements GardenArticleCollectionView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.garden_article_collection_listview)
    RecyclerView gardenArticleCollectionListview;
    @BindView(R.id.garden_article_collection_smartrefreshlayout)
    SmartRefreshLayout gardenArticleCollectionSmartRefreshLayout;
    /**
     * Id of the collector whose favorites are listed; it is null when the extra is absent and is
     * passed on as is.
     */
    private String collectorid;
    private GardenArticleCollectionPresenter presenter;
    /**
     * Zero-based page index shared by refresh and load-more requests.
     */
    private int pageNumber = 0;
    private GardenServiceArticleListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.garden_article_collection_layout);
        ButterKnife.bind(this);

        parseIntent();
        initView();

        // Created before the refresh is requested, because onRefresh reaches the presenter through
        // doGetArticleCollectionList.
        presenter = new GardenArticleCollectionPresenter(this, this);
        doPullRefreshing();
    }

    private void parseIntent() {
        if (getIntent() != null) {
            collectorid = getIntent().getStringExtra("friendid");
        }
    }

    private void initView() {
        initToolbarHelper();
        initArticleList();
    }

    private void initArticleList() {
        adapter = new GardenServiceArticleListAdapter(this, new ArrayList<>());
        gardenArticleCollectionListview.setLayoutManager(new LinearLayoutManager(this));
        gardenArticleCollectionListview.addItemDecoration(new MyDividerItemDecoration(this, 1));
        gardenArticleCollectionListview.setAdapter(adapter);
        // Tapping an article opens its action URL through UrlUtil.handelUrl.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArticlelistBean item = (ArticlelistBean) adapter.getItem(position);
                UrlUtil.handelUrl(GardenArticleCollectionActivity.this, item.getActionurl(), true);
            }
        });
        // Load-more increments pageNumber before the request, so pages run 0, 1, 2; a refresh
        // first sets it back to 0.
        gardenArticleCollectionSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNumber++;
                doGetArticleCollectionList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNumber = 0;
                doGetArticleCollectionList(true);
            }
        });

    }

    /**
     * isRefresh goes to the presenter and comes back in loadData and finishRefresh, where it
     * decides between replace and append and which indicator to stop.
     */
    private void doGetArticleCollectionList(boolean isRefresh) {
        presenter.doGetArticleFavorite(collectorid, pageNumber, isRefresh);
    }


    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.garden_service_article_collection);
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * autoRefresh triggers the onRefresh listener above, which resets the page and loads.
     */
    private void doPullRefreshing() {
        gardenArticleCollectionSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void finishRefresh(boolean isRefresh) {
        if (isRefresh) {
            gardenArticleCollectionSmartRefreshLayout.finishRefresh();
        } else {
            gardenArticleCollectionSmartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void setLoadmoreFinished(boolean isLoadMoreFinished) {
        gardenArticleCollectionSmartRefreshLayout.setNoMoreData(isLoadMoreFinished);
    }

    /**
     * A refresh replaces the list with dataList; a load-more appends it after the current items.
     */
    @Override
    public void loadData(boolean isRefresh, List<ArticlelistBean> dataList) {
        if (isRefresh) {
            adapter.setNewData(dataList);
        } else {
            adapter.addData(dataList);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this view from the presenter as the activity is destroyed.
        presenter.detachView();
    }
}
