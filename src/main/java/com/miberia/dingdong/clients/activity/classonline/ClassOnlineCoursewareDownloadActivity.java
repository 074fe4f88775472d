/*
 * Shows a paged courseware list in a RecyclerView inside a SmartRefreshLayout, and lets a tapped
 * row open a bottom sheet that copies the item's auxiliary text or hands its action URL to
 * UrlUtil. The presenter is asked for a page in requestData and answers through getDataSuccess,
 * finishRequest and onShowError. pageNumber is the shared state: refresh sets it to 0, load-more
 * increments it, and the callbacks read it to decide whether to replace rows, append them or show
 * the error view. initListeners attaches to the adapter built in initViews, so it needs that
 * adapter to exist.
 */
package com.miberia.dingdong.clients.activity.classonline;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.adapter.ClassOnlineCoursewareDownloadAdapter;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.mvp.base.NewBaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetCoursewareListBean;
import com.miberia.dingdong.module_common.mvp.presenter.ClassOnlineCoursewareDownloadPresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.utils.UtilAndroid;
import com.miberia.dingdong.module_common.view.dialog.MyBottomSheetDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 在线课程-下载课件列表页
 */
public class ClassOnlineCoursewareDownloadActivity extends NewBaseActivity<HaveErrorAndFinishView, ClassOnlineCoursewareDownloadPresenter> implements HaveErrorAndFinishView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.class_online_courseware_download_smartrefreshlayout)
    SmartRefreshLayout classOnlineCoursewareDownloadSmartRefreshLayout;
    private ClassOnlineCoursewareDownloadAdapter adapter;
    /**
     * Zero-based page index sent to the presenter; an int field, so it starts at 0.
     */
    private int pageNumber;
    /**
     * The sheet positions in showMenuDialog depend on this order: index 0 copies and index 1 opens
     * the URL.
     */
    private String[] menulist = {"复制到剪切板", "分享到QQ"};

    @Override
    protected ClassOnlineCoursewareDownloadPresenter createPresenter() {
        return new ClassOnlineCoursewareDownloadPresenter(mContext);
    }

    @Override
    protected void initViews() {
        initToolbarHelper();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ClassOnlineCoursewareDownloadAdapter(R.layout.class_online_courseware_download_item);
        adapter.bindToRecyclerView(recyclerView);
        //为了条目之间相隔10dp
        adapter.addHeaderView(LayoutInflater.from(mContext).inflate(R.layout.head_view_height_ten, null));
    }

    @Override
    protected void initDatas() {
        // Fires the refresh listener below, which resets pageNumber and issues the first request.
        classOnlineCoursewareDownloadSmartRefreshLayout.autoRefresh();
    }

    @Override
    protected void requestData() {
        // Sends the current pageNumber; the reply is handled in getDataSuccess under the
        // "getCoursewareList" tag.
        mPresenter.doGetCoursewareList(pageNumber);
    }

    @Override
    protected void initListeners() {
        //item的点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GetCoursewareListBean.CoursewareObjlistBean item = (GetCoursewareListBean.CoursewareObjlistBean) adapter.getItem(position);
                ClassOnlineCoursewareDownloadActivity.this.showMenuDialog(item);
            }
        });
        //刷新加载的监听事件
        classOnlineCoursewareDownloadSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; if it fails, onShowError steps it back,
                // so a failed load of page 2 leaves pageNumber at 1 and the next load-more asks
                // for page 2 again.
                pageNumber++;
                requestData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to page 0, so getDataSuccess replaces the list instead of appending.
                pageNumber = 0;
                requestData();
            }
        });
    }

    /**
     * 正式填充toolbar
     */
    protected void initToolbarHelper() {
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after the setSupportActionBar call above.
        getSupportActionBar().setTitle(getString(R.string.courseware_download));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * 显示菜单对话框
     */
    private void showMenuDialog(GetCoursewareListBean.CoursewareObjlistBean item) {
        MyBottomSheetDialog dialog = new MyBottomSheetDialog(this);
        // Copied into an ArrayList because Arrays.asList gives a fixed-size list backed by
        // menulist.
        dialog.setList(new ArrayList<>(Arrays.asList(menulist)));
        dialog.setListener(new MyBottomSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onSheetItemClick(View view, int position) {
                switch (position) {
                    case 0:
                        // Position 0: copy the item's auxiliary text to the clipboard.
                        UtilAndroid.copyText(ClassOnlineCoursewareDownloadActivity.this, item.getAuxiliary());
                        break;
                    case 1:
                        // Position 1: hand the item's action URL to UrlUtil.
                        UrlUtil.handelUrl(ClassOnlineCoursewareDownloadActivity.this, item.getActionurl(), true);
                        break;
                }
            }

            @Override
            public void onCancelClick() {
            }
        });
        dialog.show();
    }

    @Override
    public void getDataSuccess(Object data, String tag) {
        switch (tag) {
            case "getCoursewareList":
                List<GetCoursewareListBean.CoursewareObjlistBean> coursewareObjlist = (List<GetCoursewareListBean.CoursewareObjlistBean>) data;
                // Page 0 replaces all rows and re-enables load-more; a later page that comes back
                // empty marks the end instead of appending, and pageNumber keeps its advanced
                // value.
                if (pageNumber == 0) {
                    adapter.setNewData(coursewareObjlist);
                    classOnlineCoursewareDownloadSmartRefreshLayout.setNoMoreData(false);
                } else {
                    if (coursewareObjlist.size() == 0) {
                        classOnlineCoursewareDownloadSmartRefreshLayout.setNoMoreData(true);
                    } else {
                        adapter.addData(coursewareObjlist);
                    }
                }
                // Checked after either branch, so the empty view appears whenever no rows remain.
                if (adapter.getData().size() == 0) {
                    adapter.setEmptyView(R.layout.empty_view);
                }
                break;
        }
    }

    @Override
    public void finishRequest() {
        // Stops both the refresh and the load-more indicators, since this callback does not know
        // which one started the request.
        hidLoadView();
        classOnlineCoursewareDownloadSmartRefreshLayout.finishRefresh();
        classOnlineCoursewareDownloadSmartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onShowError() {
        // The full error view is shown only when the first page fails; a failed load-more keeps
        // the rows already shown and steps pageNumber back so a retry asks for the same page.
        if (pageNumber == 0) {
            showErrorView();
        } else {
            pageNumber--;
        }
    }

    @Override
    protected int setLayoutId() {
        // Layout inflated for this screen; it must contain the three IDs bound in the view
        // binding.
        return R.layout.class_online_courseware_download_layout;
    }
}
