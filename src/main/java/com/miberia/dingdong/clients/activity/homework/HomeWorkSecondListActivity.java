/*
 * Shows a paged list of homework items for one volume; the list of volumes arrives as JSON in the
 * launching intent, and the chosen volume is remembered per category and user. Refresh and
 * load-more set pageindex and call requestData, which asks the presenter for either the parent
 * list or the teacher list. Results come back in getDataSuccess, which first commits any pending
 * volume choice through updateFilter and then replaces or appends adapter rows. The toolbar menu
 * item shows the current volume's name and opens a bottom sheet for switching volumes.
 */
package com.miberia.dingdong.clients.activity.homework;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.aishua.lib.utils.AsStrUtils;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.adapter.HomeWorkSecondListAdapter;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.base.NewBaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.HomeWorkSecondBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.CourseFilter;
import com.miberia.dingdong.module_common.mvp.presenter.HomeWorkSecondListPresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.view.dialog.MyBottomSheetDialog;
import com.miberia.dingdong.module_common.view.dialog.OneBtnDialog;
import com.miberia.dingdong.module_common.view.scroll.MyDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeWorkSecondListActivity extends NewBaseActivity<HaveErrorAndFinishView, HomeWorkSecondListPresenter> implements HaveErrorAndFinishView {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Volumes parsed from the "filters" intent extra; pos and showPos index into it.
     */
    private List<CourseFilter> filterList;
    private HomeWorkSecondListAdapter adapter;
    /**
     * Index into filterList of the volume whose rows are on screen; it is saved to preferences
     * each time a response arrives.
     */
    private int pos;
    /**
     * Zero-based page number: 0 means replace the list, anything higher means append.
     */
    private int pageindex = 0;
    /**
     * Volume id sent with every request; it stays null if parsing the filters failed.
     */
    private String currentVolumeID;
    private String index;
    @BindView(R.id.homework_list_fab)
    FloatingActionButton homeworkListFab;
    /**
     * Help link from the last response that carried one; the floating button does nothing until it
     * is set.
     */
    private String helpactionurl;
    /**
     * Cached in onPrepareOptionsMenu so that updateFilter can relabel it later.
     */
    private MenuItem menuItemView;
    private String title;
    private String category;
    /**
     * Volume picked in the bottom sheet that has not yet been confirmed by a response; -1 means
     * none has been picked.
     */
    private int showPos = -1;
    /**
     * "baby" selects the parent endpoint in requestData; any other value, including null, selects
     * the teacher endpoint.
     */
    private String role;

    @Override
    protected void initIntentData() {
        if (getIntent() != null) {
            title = getIntent().getStringExtra("title");
            category = getIntent().getStringExtra("category");
            role=getIntent().getStringExtra("role");
            String filters = getIntent().getStringExtra("filters");
            if (filters != null) {
                LogUtil.d("HomeWorkListActivity", filters);
                try {
                    filterList = JSON.parseArray(filters, CourseFilter.class);
                    if (TextUtils.isEmpty(index)) {
                        // With no index, restore the saved position stored under
                        // "homework_second_volume_pos" plus category plus user id; a missing, zero
                        // or negative value becomes 0.
                        pos = BaseApplication.spUtil.getIntPreferenceByParamName(HomeWorkSecondListActivity.this, "homework_second_volume_pos" + category + BaseApplication.spUtil.getStrPreferenceByParamName(HomeWorkSecondListActivity.this, "userid")) > 0 ? BaseApplication.spUtil.getIntPreferenceByParamName(HomeWorkSecondListActivity.this, "homework_second_volume_pos" + category + BaseApplication.spUtil.getStrPreferenceByParamName(HomeWorkSecondListActivity.this, "userid")) : 0;
                        // A saved position beyond the current list, for example 5 with three
                        // volumes, falls back to the first volume.
                        if (!filterList.isEmpty() && pos > filterList.size() - 1) {
                            pos = 0;
                        }
                    } else {
                        // index is one-based, so "3" gives pos 2, while "0" stays 0.
                        pos = Integer.parseInt(index) > 0 ? Integer.parseInt(index) - 1 : Integer.parseInt(index);
                    }
                    LogUtil.d("HomeWorkListActivity", "pos:" + pos);
                    // An empty list or a bad index throws here; the catch below swallows it and
                    // currentVolumeID stays null.
                    currentVolumeID = filterList.get(pos).getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected HomeWorkSecondListPresenter createPresenter() {
        return new HomeWorkSecondListPresenter(mContext);
    }

    @Override
    protected void initViews() {
        toolbar = findView(R.id.toolbar);
        recyclerView = findView(R.id.recycleView);
        smartRefreshLayout = findView(R.id.smartrefreshlayout);
        homeworkListFab = findView(R.id.homework_list_fab);
        initToolbarHelper();
        adapter = new HomeWorkSecondListAdapter(R.layout.homework_seond_list_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new MyDividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeWorkSecondBean.HomeWorkSecond.CellsBean cellsBean= (HomeWorkSecondBean.HomeWorkSecond.CellsBean) adapter.getItem(position);
                // Each row opens its own action URL through UrlUtil.
                UrlUtil.handelUrl(mContext,cellsBean.getActionurl(),true);
            }
        });
    }

    @Override
    protected void initDatas() {
        // Starting the refresh animation fires onRefresh, which loads the first page.
        smartRefreshLayout.autoRefresh();
    }


    @Override
    protected void requestData() {
        if("baby".equals(role)) {
            mPresenter.getParentHomeworkListSon(currentVolumeID,pageindex);
        }else {
            mPresenter.getTeacherHomeworkListSon(currentVolumeID,pageindex);
        }
    }

    @Override
    protected void initListeners() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always starts over from the first page, and getDataSuccess then
                // replaces the rows.
                pageindex = 0;
                requestData();

            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page counter advances before the request is made.
                pageindex += 1;
                requestData();
            }
        });
        homeworkListFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(helpactionurl)){
                    LogUtil.d("hththt",helpactionurl);
                    UrlUtil.handelUrl(mContext,helpactionurl,true);
                }
            }
        });

    }
    /**
     * 初始化toollbar帮助类
     */
    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        // The title is applied only when the intent supplied a non-empty one; otherwise the action
        // bar keeps its default.
        if (getSupportActionBar() != null && !AsStrUtils.isEmpty(title)) {
            getSupportActionBar().setTitle(title);
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
    @Override
    protected int setLayoutId() {
        return R.layout.activity_home_work_second_list;
    }
    @Override
    public void finishRequest() {
        // Both indicators are closed because this runs after either a refresh or a load-more.
        hidLoadView();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onShowError() {
        showErrorView();
    }

    @Override
    public void getDataSuccess(Object object, String action) {
        HomeWorkSecondBean.HomeWorkSecond homeWorkSecond= (HomeWorkSecondBean.HomeWorkSecond) object;
        // The pending volume choice is committed before the rows change, so the menu label and the
        // saved position match the data being shown.
        updateFilter();
        // A response without a help link keeps the previous one.
        if(homeWorkSecond.getExtra().getHelpactionurl()!=null){
            helpactionurl = homeWorkSecond.getExtra().getHelpactionurl();
        }
        if (pageindex == 0) {
            adapter.setNewData(homeWorkSecond.getCells());
            // A fresh first page turns load-more back on after an earlier end of data.
            smartRefreshLayout.setNoMoreData(false);
        } else {
            // An empty later page marks the end of data and leaves the existing rows unchanged.
            if (homeWorkSecond.getCells().size() == 0) {
                smartRefreshLayout.setNoMoreData(true);
            } else {
                adapter.addData(homeWorkSecond.getCells());
            }
        }
    }
    private void updateFilter() {
        // showPos is never reset to -1, so after the first pick every later response keeps pos at
        // the last picked index.
        if (showPos!=-1) {
            pos=showPos;
        }
        BaseApplication.spUtil.setIntPreference(BaseApplication.getInstance(), "homework_second_volume_pos"+category+ BaseApplication.spUtil.getStrPreferenceByParamName(HomeWorkSecondListActivity.this,"userid"), pos);
        if (filterList != null && !filterList.isEmpty()) {
            // This needs onPrepareOptionsMenu to have run first so that menuItemView is assigned.
            currentVolumeID = filterList.get(pos).getId();
            ((TextView) menuItemView.getActionView()).setText(filterList.get(pos).getName().trim());
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_drawbook_catalog, menu);
        return true;
    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menuItemView = menu.findItem(R.id.menu_catalog_all);
        if (filterList != null && !filterList.isEmpty()) {
            ((TextView) menuItemView.getActionView()).setText(filterList.get(pos).getName().trim());
        }
        // Clicks on the custom action view are passed to onOptionsItemSelected so that they open
        // the same volume picker.
        menuItemView.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menuItemView);
            }
        });
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_catalog_all) {
            showAgeSelectDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * 展示选择列表
     */
    private void showAgeSelectDialog() {
        // The names are trimmed so they match the menu label text.
        if (filterList != null && !filterList.isEmpty()) {
            String[] strings = new String[filterList.size()];
            for (int i = 0; i < filterList.size(); i++) {
                strings[i] = filterList.get(i).getName().trim();
            }
            showBottomSheet(strings);
        } else {
            // With no volumes to choose from, an error dialog is shown in place of the sheet.
            OneBtnDialog loadError = new OneBtnDialog(this);
            loadError.setMessage("加载失败");
            loadError.show();
        }
    }
    private void showBottomSheet(String[] strings) {
        MyBottomSheetDialog myBottomSheetDialog = new MyBottomSheetDialog(this);
        myBottomSheetDialog.setListener(new MyBottomSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onSheetItemClick(View rootView, int pos) {
                // The parameter pos hides the field of the same name; picking the volume that is
                // already chosen (pending or shown) does nothing.
                if ((showPos != -1 ? showPos : HomeWorkSecondListActivity.this.pos) !=pos) {
                    pageindex = 0;
                    // The field pos is left unchanged until the response arrives. For example,
                    // with pos 1 and a pick of 3, showPos becomes 3 and updateFilter then sets pos
                    // to 3 and saves it.
                    showPos=pos;
                    showLoadView();
                    // Setting the volume id directly means the request below fetches page 0 of the
                    // new volume.
                    currentVolumeID=filterList.get(pos).getId();
                    requestData();
                }
            }

            @Override
            public void onCancelClick() {
            }
        });
        myBottomSheetDialog.setList(new ArrayList<String>(Arrays.asList(strings)));
        myBottomSheetDialog.show();
    }


}
