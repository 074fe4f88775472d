/*
 * Shows the list of course categories. initDatas shows the loading view and asks
 * CourseCatalogPresenter for the catalog. The presenter answers through getDataSuccess with the
 * "getCourseCategoryList" tag, hides the loading view through finishRequest and shows the error
 * view through onShowError. The reply's rows are joined into one list, and tapping an item passes
 * its action URL to UrlUtil.handelUrl.
 */
package com.miberia.dingdong.clients.activity.course;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.adapter.CourseCatalogAdapter;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.mvp.base.NewBaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.CourseCategoryItem;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetCourseCategoryListData;
import com.miberia.dingdong.module_common.mvp.presenter.CourseCatalogPresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 课程分类列表
 * </pre>
 */

public class CourseCatalogActivity extends NewBaseActivity<HaveErrorAndFinishView, CourseCatalogPresenter> implements HaveErrorAndFinishView {
    /**
     * CourseCatalogActivity_ViewBinding assigns these fields directly, so they cannot be private.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    private CourseCatalogAdapter adapter;

    /**
     * Callers need only a Context to open this screen, and no extras are passed.
     */
    public static void startActivity(Context cont) {
        Intent i = new Intent(cont, CourseCatalogActivity.class);
        cont.startActivity(i);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.course_catalog_layout;
    }

    @Override
    protected CourseCatalogPresenter createPresenter() {
        return new CourseCatalogPresenter(this.mContext);
    }

    @Override
    protected void initViews() {
        initToolbarHelper();
        adapter = new CourseCatalogAdapter(R.layout.course_catalog_list_item);
        // Inflated with no parent and added as a header above the category items.
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.head_view_height_ten, null);
        adapter.addHeaderView(view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.mContext));
        adapter.bindToRecyclerView(recyclerView);
    }

    @Override
    protected void initDatas() {
        // The loading view stays up until the presenter calls finishRequest.
        showLoadView();
        requestData();
    }

    @Override
    protected void requestData() {
        mPresenter.doGetCourseCatalogList();
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped item's action URL is handed to UrlUtil.handelUrl together with the
                // flag true.
                CourseCategoryItem item = (CourseCategoryItem) adapter.getItem(position);
                UrlUtil.handelUrl(CourseCatalogActivity.this,item.getActionurl(),true);
            }
        });
    }

    /**
     * Makes the toolbar the action bar, titles it and turns on the home/up button.
     */
    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("课程选择");
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void finishRequest() {
        hidLoadView();
    }

    @Override
    public void onShowError() {
        showErrorView();
    }

    @Override
    public void getDataSuccess(Object object, String TAG) {
        if ("getCourseCategoryList".equals(TAG)) {
            GetCourseCategoryListData data = (GetCourseCategoryListData) object;
            // The reply is a list of rows; their items are shown one after another.
            List<List<CourseCategoryItem>> cells = data.getCells();
            // A null or empty reply leaves the adapter's current items as they are.
            if (null != cells && !cells.isEmpty()) {
                    // Rows [[a, b], [c]] become [a, b, c], and that list replaces the adapter's
                    // data.
                    List<CourseCategoryItem> all = new ArrayList<>();
                    for (List<CourseCategoryItem> list : cells) {
                        all.addAll(list);
                    }
                    adapter.setNewData(all);
            }
        }
    }
}
