/*
 * Shows a paged, pull-to-refresh list of homework items for one volume picked from a JSON filter
 * list in the intent, and serves as the view of HomeWorkListPresenter. onCreate reads the extras,
 * builds the toolbar and list, creates the presenter and starts an automatic refresh. The refresh
 * and load-more listeners send the current volume id, category, page number and position to the
 * presenter, which calls back loadData, finishRefresh and loadExtraData. The selected volume
 * position is shared by the toolbar label, the volume picker sheet and an integer preference keyed
 * by category and user id, all kept in step by updateFilter.
 */
package com.miberia.dingdong.clients.activity.homework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.adapter.HomeWorkShareRecycleAdapter;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.clients.view.dialog.MyBottomSheetMenuDialog;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.CourseFilter;
import com.miberia.dingdong.module_common.mvp.bean.localbean.HomeWorkExtra;
import com.miberia.dingdong.module_common.mvp.bean.localbean.HomeWorkListItem;
import com.miberia.dingdong.module_common.mvp.bean.localbean.HomeWorkListMenuItem;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.HomeWorkListPresenter;
import com.miberia.dingdong.module_common.mvp.view.HomeWorkListView;
import com.miberia.dingdong.module_common.utils.HtUtils;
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

//作业列表
public class HomeWorkListActivity extends BaseActivity implements HomeWorkListView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.homework_list_lv)
    RecyclerView homeWorkListview;

    /**
     * Role from the intent; "baby" makes a row tap open its action URL directly, and only an empty
     * role lets the help button show.
     */
    private String role;
    /**
     * Help URL taken from the presenter's extra data and opened by the floating button.
     */
    private String helpactionurl;
    /**
     * Optional volume index from the intent; when present it replaces the saved position.
     */
    private String index;
    /**
     * Volumes parsed from the "filters" extra; stays null when the extra is absent or parseArray
     * throws, and then no volume menu is shown.
     */
    private List<CourseFilter> filterList;
    private String title;
    private HomeWorkListPresenter presenter;
    private String category;
    /**
     * Id of filterList at pos, sent with every page request.
     */
    private String currentVolumeID;
    /**
     * Set only in onPrepareOptionsMenu, and only when there is more than one volume.
     */
    private MenuItem menuItemView;
    @BindView(R.id.homework_list_smartrefreshlayout)
    SmartRefreshLayout homeWorkSmartRefreshLayout;
    private HomeWorkShareRecycleAdapter adapter;
    /**
     * Index into filterList of the selected volume.
     */
    private int pos;


    /**
     * Reset to 0 on refresh and when another volume is picked, incremented before each load-more.
     */
    private int pageNumber;

    @BindView(R.id.homework_list_fab)
    FloatingActionButton homeworkListFab;

    /**
     * The position is the one the request was made for, so it is saved first and the label, id and
     * list agree. A refresh replaces the rows and scrolls to the top; a load-more appends them.
     */
    @Override
    public void loadData(boolean isRefresh, List<HomeWorkListItem> datas, int pos) {
        updateFilter(pos);
        if (isRefresh) {
            adapter.setNewData(datas);
            homeWorkListview.smoothScrollToPosition(0);
        } else {
            adapter.addData(datas);
        }
    }

    @Override
    public void showLoadDailog() {
        showLoadDialog();
    }

    @Override
    public void hideLoadDailog() {
        dismissLoadDialog();
    }

    @Override
    public void finishRefresh(boolean isRefresh) {
        if (isRefresh) {
            homeWorkSmartRefreshLayout.finishRefresh();
        } else {
            homeWorkSmartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void setLoadmoreFinished(boolean hasMore) {
        // The flag goes straight to setNoMoreData, so true stops further load-more requests.
        homeWorkSmartRefreshLayout.setNoMoreData(hasMore);
    }

    @Override
    public void loadAssignData(String HelpActionUrl) {
    }

    @Override
    public void loadExtraData(HomeWorkExtra extra, boolean isRefresh) {
        // Load-more responses and non-empty roles leave the button as it is. On a refresh it is
        // visible only when the extra holds a non-empty help URL, and hidden when extra is null.
        if (isRefresh && TextUtils.isEmpty(role)) {
            if (extra != null) {
                helpactionurl = extra.getHelpactionurl();
                if (!TextUtils.isEmpty(helpactionurl)) {
                    homeworkListFab.setVisibility(View.VISIBLE);
                } else {
                    homeworkListFab.setVisibility(View.GONE);
                }
            } else {
                homeworkListFab.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Starts the screen without extras, so role, index, title, category and filters are all absent
     * and filterList stays null.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, HomeWorkListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views are bound before use, role is parsed before the adapter takes
        // it, and the presenter exists before autoRefresh fires onRefresh.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homework_list_layout);
        ButterKnife.bind(this);
        parseIntent();
        initView();
        presenter = new HomeWorkListPresenter(this, this);
        doPullRefreshing();
    }

    private void doPullRefreshing() {
        homeWorkSmartRefreshLayout.autoRefresh();
    }


    private void parseIntent() {
        if (getIntent() != null) {
            if (getIntent().hasExtra("role")) {
                role = getIntent().getStringExtra("role");
            }
            if (getIntent().hasExtra("index")) {
                index = getIntent().getStringExtra("index");
            }
            title = getIntent().getStringExtra("title");
            category = getIntent().getStringExtra("category");
            String filterStr = getIntent().getStringExtra("filters");
            if (filterStr != null) {
                LogUtil.d("HomeWorkListActivity", filterStr);
                try {
                    filterList = JSON.parseArray(filterStr, CourseFilter.class);
                    if (TextUtils.isEmpty(index)) {
                        // The saved position is read under "homework_volume_pos" + category + user
                        // id; values of 0 or less become 0, and a value past the end of a
                        // non-empty list resets to 0, e.g. saved 7 with 5 volumes gives 0.
                        pos = BaseApplication.spUtil.getIntPreferenceByParamName(this, "homework_volume_pos" + category + BaseApplication.spUtil.getStrPreferenceByParamName(this, "userid")) > 0 ? BaseApplication.spUtil.getIntPreferenceByParamName(this, "homework_volume_pos" + category + BaseApplication.spUtil.getStrPreferenceByParamName(this, "userid")) : 0;
                        if (!filterList.isEmpty()) {
                            if (pos > filterList.size() - 1) {
                                pos = 0;
                            }
                        }
                    } else {
                        // A positive index counts from 1: "3" gives pos 2, while "0" stays 0.
                        pos = Integer.parseInt(index) > 0 ? Integer.parseInt(index) - 1 : Integer.parseInt(index);
                    }
                    LogUtil.d("HomeWorkListActivity", "pos:" + pos);
                    // Any exception from parsing, the number or this lookup is caught below and
                    // only printed.
                    currentVolumeID = filterList.get(pos).getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }


    private void initView() {
        initToolbarHelper();

        // Built after parseIntent because the adapter takes role.
        adapter = new HomeWorkShareRecycleAdapter(R.layout.home_work_share_list_item, role);
        homeWorkListview.setLayoutManager(new LinearLayoutManager(this));
        homeWorkListview.addItemDecoration(new MyDividerItemDecoration(this, 1));
        homeWorkListview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so it matches the tapped row even
                // after load-more appends.
                HomeWorkListItem item = (HomeWorkListItem) adapter.getData().get(position);
                //判断当前角色
                if (!TextUtils.isEmpty(role) && role.equals("baby")) {
                    //如果是除老师之外的角色的话直接关联到动作
                    UrlUtil.handelUrl(HomeWorkListActivity.this, item.getActionurl(), true);
                } else {
                    showMenuDialog(item);
                }
            }
        });

        homeWorkSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNumber = 0;

                doGetHomeWorkList(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request, so the first load-more after a refresh asks for
                // page 1.
                pageNumber++;

                doGetHomeWorkList(false);
            }
        });

        // Only an empty role sees the help button. For it loadExtraData may hide it
        // again.
        homeworkListFab.setVisibility(TextUtils.isEmpty(role) ? View.VISIBLE : View.GONE);
    }


    /**
     * Builds a bottom sheet titled prefix + title with the item's content and its menus. On a
     * pick, a menu with canpublish == 1 first asks the presenter to assign the item's book for the
     * current category. Either way the menu's action URL is opened.
     */
    private void showMenuDialog(HomeWorkListItem item) {
        final String prefix = item.getPrefix();
        final String title = item.getTitle();
        String content = item.getContent();
        final List<HomeWorkListMenuItem> menus = item.getMenus();
        final int bookid = item.getBookid();
        MyBottomSheetMenuDialog dialog = new MyBottomSheetMenuDialog(this);
        dialog.setTitlestr(prefix + title);
        dialog.setContentstr(content);
        dialog.setList(menus);
        dialog.setListener(new MyBottomSheetMenuDialog.OnSheetItemClickListener() {
            @Override
            public void onSheetItemClick(View view, int index) {
                //若可布置则先布置
                if (menus.get(index).getCanpublish() == 1) {
                    presenter.homework_Assign(bookid, category);
                }
                UrlUtil.handelUrl(HomeWorkListActivity.this, menus.get(index).getActionurl(), true);
            }

            @Override
            public void onCancelClick() {

            }
        });
        dialog.show();
    }

    /**
     * Sends pos along with the request so loadData gets it back and can save it.
     */
    private void doGetHomeWorkList(boolean isRefresh) {
        //更新数据
        presenter.doGetHomeWorkList(currentVolumeID, category, pageNumber, pos, isRefresh);
    }

    /**
     * The title is set only when non-empty; otherwise the toolbar keeps its default.
     */
    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null && !HtUtils.isEmpty(title)) {
            getSupportActionBar().setTitle(title);
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The volume menu is inflated only for more than one volume, so a single volume has no
        // picker.
        if (filterList != null) {
            if (filterList.size() > 1) {
                getMenuInflater().inflate(R.menu.menu_drawbook_catalog, menu);
            }
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (filterList != null) {
            if (filterList.size() > 1) {
                // Its action view is a TextView that shows the current volume name. Clicks on it
                // are passed to onOptionsItemSelected by hand, since a custom action view does not
                // reach the menu item on its own.
                menuItemView = menu.findItem(R.id.menu_catalog_all);
                TextView chapterTv = ((TextView) menuItemView.getActionView());
                chapterTv.setText(filterList.get(pos).getName().trim());
                menuItemView.getActionView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onOptionsItemSelected(menuItemView);
                    }
                });
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The picker opens only for the volume item with more than one volume; anything else goes
        // to the superclass.
        if (filterList != null) {
            if (filterList.size() > 1 && item.getItemId() == R.id.menu_catalog_all) {
                showAgeSelectDialog();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Names are trimmed and kept in filterList order, so a sheet index equals a filter index. A
     * null or empty list shows a one-button failure dialog instead.
     */
    private void showAgeSelectDialog() {
        if (filterList != null && !filterList.isEmpty()) {
            String[] entryStrs = new String[filterList.size()];
            for (int i = 0; i < filterList.size(); i++) {
                CourseFilter filterEntity = filterList.get(i);
                entryStrs[i] = (filterEntity.getName().trim());
            }
            showBottomSheet(entryStrs);
        } else {
            OneBtnDialog oneBtnDialog = new OneBtnDialog(this);
            oneBtnDialog.setMessage("加载失败");
            oneBtnDialog.show();
        }
    }

    private void showBottomSheet(String[] entryStrs) {
        MyBottomSheetDialog dialog = new MyBottomSheetDialog(this);
        dialog.setListener(new MyBottomSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onSheetItemClick(View view, int index) {
                // Picking the current volume does nothing. Another pick requests page 0 of that
                // volume, but pos and currentVolumeID change only when loadData calls
                // updateFilter. For example, with pos 0, picking 2 sends filter 2's id and pos
                // stays 0 until the response arrives.
                if (pos != index) {
                    pageNumber = 0;
                    presenter.doGetHomeWorkList(filterList.get(index).getId(), category, pageNumber, index, true);
                }
            }

            @Override
            public void onCancelClick() {

            }
        });

        dialog.setList(new ArrayList<>(Arrays.asList(entryStrs)));
        dialog.show();
    }

    //记录选中的分册并保存
    private void updateFilter(int pos) {
        // Saves under the same key parseIntent reads, so the next visit for this category and user
        // reopens this volume. The label is updated only when there is more than one volume.
        this.pos = pos;
        BaseApplication.spUtil.setIntPreference(BaseApplication.getInstance(), "homework_volume_pos" + category + BaseApplication.spUtil.getStrPreferenceByParamName(this, "userid"), this.pos);
        if (filterList != null && !filterList.isEmpty()) {
            this.currentVolumeID = filterList.get(pos).getId();
        }
        LogUtil.e("HomeWorkAcrivity", "currentVolumeID:" + currentVolumeID);
        LogUtil.d("HomeWorkListActivity", "updateFilter currentPosition:" + this.pos);
        //更新显示的Name信息
        if (filterList != null && !filterList.isEmpty() && filterList.size() > 1) {
            ((TextView) menuItemView.getActionView()).setText(filterList.get(this.pos).getName().trim());
        }
    }


    @OnClick(R.id.homework_list_fab)
    public void onViewClicked() {
        UrlUtil.handelUrl(this, helpactionurl, true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
