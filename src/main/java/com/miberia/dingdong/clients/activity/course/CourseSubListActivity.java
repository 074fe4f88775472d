/*
 * Shows a paged list of course items for the library id and category passed in the intent, with
 * pull-to-refresh and load-more. The base activity's hooks drive setup: initIntentData reads the
 * extras, initViews attaches the adapter, and initDatas sends the first request. Every request
 * goes through the presenter with the shared pageNumber. Results return in getDataSuccess under a
 * tag, and finishRequest stops the refresh indicators. Tapping a row passes that item's action URL
 * to UrlUtil.
 */
package com.miberia.dingdong.clients.activity.course;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.adapter.CourseListAdapter;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.mvp.base.NewBaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.CourselistItem;
import com.miberia.dingdong.module_common.mvp.presenter.CourseListPresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class CourseSubListActivity extends NewBaseActivity<HaveErrorAndFinishView, CourseListPresenter> implements HaveErrorAndFinishView{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.course_smartrefreshlayout)
    SmartRefreshLayout courseSmartRefreshLayout;
    private CourseListAdapter adapter;
    /**
     * Filled from intent extras; any of them stays null if its extra is absent, and the null is
     * passed on to the presenter as is.
     */
    private String title,category,libraryid;
    /**
     * Zero-based page index, starting at 0. A refresh resets it and a load-more advances it before
     * the request is sent.
     */
    private int pageNumber;

    @Override
    protected void initIntentData() {
        if (getIntent() != null){
            title = getIntent().getStringExtra("title");
            category = getIntent().getStringExtra("category");
            libraryid = getIntent().getStringExtra("libraryid");

        }
    }

    @Override
    protected CourseListPresenter createPresenter() {
        return new CourseListPresenter(mContext);
    }

    @Override
    protected void initViews() {
        initToolbarHelper();
        adapter = new CourseListAdapter(R.layout.course_list_item);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Attaching the adapter to the RecyclerView is what lets setEmptyView with a layout id
        // inflate the empty layout later in getDataSuccess.
        adapter.bindToRecyclerView(recyclerView);
    }

    @Override
    protected void initDatas() {
        // The first load goes out with pageNumber still 0, so getDataSuccess replaces the list
        // rather than appending to it.
        requestData();
    }

    @Override
    protected void requestData() {

        // The reply is matched in getDataSuccess by the tag "getSubCourseList"; the loading
        // indicators are stopped in finishRequest.
        mPresenter.doGetCourseSubList(libraryid,category,pageNumber);
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter holds CourselistItem rows, so the item at the tapped position is
                // cast back to that type.
                CourselistItem courselistItem = (CourselistItem) adapter.getItem(position);
                UrlUtil.handelUrl(mContext,courselistItem.getActionurl(),true);
            }
        });

        courseSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 0 makes getDataSuccess replace the list and clear the
                // no-more-data flag.
                pageNumber = 0;
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // For example, after pages 0 and 1 have loaded, this asks for page 2; if that
                // request fails, onShowError sets the index back to 1.
                pageNumber++;
                requestData();
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.course_list_layout;
    }

    /**
     * toolbar的简单配置
     */
    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        // The toolbar title is set only when a non-empty title extra was given.
        if (getSupportActionBar() != null && !HtUtils.isEmpty(title)){
            getSupportActionBar().setTitle(title);
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void getDataSuccess(Object object, String tag) {
        // Results under any other tag are ignored.
        if ("getSubCourseList".equals(tag)){
            List<CourselistItem> mData = (List<CourselistItem>) object;
            // Page 0 replaces the adapter's list and any later page appends. An empty later page
            // marks the footer as having no more data, and page 0 clears that flag.
            if (pageNumber == 0){
                adapter.setNewData(mData);
                courseSmartRefreshLayout.setNoMoreData(false);
            }else{
                adapter.addData(mData);
                if (mData.size() == 0)
                    courseSmartRefreshLayout.setNoMoreData(true);
            }
            // The empty view is set only when the adapter holds no rows at all, for example when
            // page 0 returned nothing.
            if (adapter.getData().size() == 0)
                adapter.setEmptyView(R.layout.empty_view);
        }
    }

    @Override
    public void finishRequest() {
        // Both the refresh and the load-more indicators are stopped, so this serves whichever kind
        // of request was running.
        hidLoadView();
        courseSmartRefreshLayout.finishRefresh();
        courseSmartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onShowError() {
        // When a later page fails, the index is stepped back so that the next load-more asks for
        // the same page again; for example, a failed page 3 becomes 2, and the next load-more asks
        // for 3. When page 0 fails, the error view is shown.
        if (pageNumber > 0){
            pageNumber--;
        }else{
            showErrorView();
        }
    }
}
