/*
 * Lists the user's chosen courses and one month's homework history in a single scrolling list,
 * loaded through HomeWorkPresenter. The task adapter carries two headers: the first holds a nested
 * course list with its own header and footer, and the second holds the month label. A load can
 * start from a pull, from a confirmed month or from the coursemanage RxBus channel, and each one
 * calls doGetTeacherHomeworkList with the year-month in date. The presenter answers through
 * getDataSuccess, which fills both adapters, and finishRequest, which ends the refresh. The fields
 * date and name are shared by the refresh listener, the month picker and the result handler.
 */
package com.miberia.dingdong.clients.activity.homework;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.loginregist.ThirdPartyLoginActivity;
import com.miberia.dingdong.clients.adapter.HomeWorkMyCourseRecycleAdapter;
import com.miberia.dingdong.clients.adapter.HomeWorkMyTaskListAdapter;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.base.NewBaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetTeacherHomeworkListBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.HomeWorkMyTaskCell;
import com.miberia.dingdong.module_common.mvp.bean.localbean.HomeWorkMyTaskItemData;
import com.miberia.dingdong.module_common.mvp.presenter.HomeWorkPresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveFinishView;
import com.miberia.dingdong.module_common.utils.DateUtil;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.RxBus;
import com.miberia.dingdong.module_common.utils.ToastUtil;
import com.miberia.dingdong.module_common.view.dialog.ConfirmDialog;
import com.miberia.dingdong.module_common.view.dialog.DateSelectorDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

public class HomeWorkActivity extends NewBaseActivity<HaveFinishView, HomeWorkPresenter> implements HaveFinishView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.homework_task_rv)
    RecyclerView homeworkTaskRv;
    @BindView(R.id.homework_smartrefreshlayout)
    SmartRefreshLayout homeworkMytaskSmartRefreshLayout;

    /**
     * Adapter for the task history rows. It also owns both header views built in initViews, so the
     * whole screen scrolls as one list.
     */
    private HomeWorkMyTaskListAdapter adapter;
    /**
     * Adapter for the nested course list inside the first header. It is refilled from the cells of
     * each successful response.
     */
    private HomeWorkMyCourseRecycleAdapter myCourseRecycleAdapter;

    /**
     * Year-month sent to the presenter on every load. It starts at the current month in initDatas
     * and is replaced when a month is confirmed in the picker.
     */
    private String date;
    /**
     * Display label for date, written to tabdatetv on refresh and after a successful load, so it
     * must change together with date.
     */
    private String name;
    /**
     * Month label in the second header. Tapping it goes to showDateDialog.
     */
    private TextView tabdatetv;
    /**
     * Footer under the course list. initListeners attaches its click handler, so initViews must
     * have created it before then.
     */
    private TextView coursefooter;

    /**
     * Kept from onPrepareOptionsMenu so getDataSuccess can reveal the item. It is null until the
     * menu has been prepared, which is why it is checked there.
     */
    private MenuItem menuItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.homework_layout;
    }

    @Override
    protected HomeWorkPresenter createPresenter() {
        return new HomeWorkPresenter(mContext);
    }

    @Override
    protected void initDatas() {
        // Both fields start at the current month, so the first request and its label agree.
        date = DateUtil.getCurrentYearMonth();
        name = DateUtil.getCurrentYearMonthName();
        // Starting the refresh fires the OnRefreshListener set in initListeners, which makes the
        // first request; no direct presenter call is made here.
        homeworkMytaskSmartRefreshLayout.autoRefresh();
    }

    /**
     * Subscription source for the coursemanage channel, kept so onDestroy can unregister the same
     * instance.
     */
    private Observable<Integer> observable;

    @Override
    @SuppressLint("CheckResult")
    protected void initRx() {
        observable = RxBus.get().register("coursemanage", Integer.class);
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer i) throws Exception {
                // Only the value 1 reloads. HomeWorkCourseManageActivity posts 1 unless its role
                // extra is "baby", and its StartActivity passes no role, so a successful change
                // made there reloads this list for the current date.
                if (i == 1 ) {
                    mPresenter.doGetTeacherHomeworkList(date);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors are only logged. An error ends an RxJava subscription, so later posts on
                // the channel are not received.
                LogUtil.d("HomeWorkActivity", throwable.getMessage());
            }
        });
    }



    @Override
    protected void initViews() {
        initToolbarHelper();
        adapter = new HomeWorkMyTaskListAdapter(R.layout.homework_mytask_child_layout);

        // Inflated with no parent, so the adapter takes the view as a header as it is.
        View headerView = LayoutInflater.from(this).inflate(R.layout.homework_header_layout, null);
        RecyclerView courseRv = headerView.findViewById(R.id.homework_header_course_rv);
        myCourseRecycleAdapter = new HomeWorkMyCourseRecycleAdapter(R.layout.course_catalog_list_item);

        //header
        View parentheader = LayoutInflater.from(this).inflate(R.layout.garden_service_module_item_header, (ViewGroup) courseRv.getParent(), false);
        TextView tabnametv = parentheader.findViewById(R.id.garden_service_module_item_tab_name_tv);
        tabnametv.setText("我的课程");

        //footer
        coursefooter = (TextView) LayoutInflater.from(this).inflate(R.layout.homework_course_footer, (ViewGroup) courseRv.getParent(), false);
        coursefooter.setText("添加/删除我的课程");

        courseRv.setLayoutManager(new LinearLayoutManager(this));
        myCourseRecycleAdapter.addHeaderView(parentheader);
        myCourseRecycleAdapter.addFooterView(coursefooter);
        courseRv.setAdapter(myCourseRecycleAdapter);


        // Second header: the history tab whose date label opens the month picker.
        View headerView1 = LayoutInflater.from(this).inflate(R.layout.homework_task_tab_header, null);
        TextView tabnametv1 = headerView1.findViewById(R.id.homework_task_tab_header_tab_name_tv);
        tabdatetv = headerView1.findViewById(R.id.homework_task_tab_header_date_tv);
        View divideline = headerView1.findViewById(R.id.homework_task_tab_header_divider);

        tabnametv1.setText("历史记录");
        tabdatetv.setText(DateUtil.getCurrentYearMonthName());
        tabdatetv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateDialog();
            }
        });
        // The divider in this header is hidden.
        divideline.setVisibility(View.GONE);


        // The order of the addHeaderView calls sets the display order: the course block sits above
        // the history tab.
        adapter.addHeaderView(headerView);
        adapter.addHeaderView(headerView1);

        homeworkTaskRv.setLayoutManager(new LinearLayoutManager(this));
        homeworkTaskRv.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {

        coursefooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Course management requires a login. Without the isLogined flag, the user is sent
                // to the login screen instead.
                if (BaseApplication.spUtil.getBoolPreferenceByParamName(BaseApplication.getInstance(), "isLogined")) {
                    HomeWorkCourseManageActivity.StartActivity(HomeWorkActivity.this);
                } else {
                    ThirdPartyLoginActivity.startActivity(HomeWorkActivity.this);
                }
            }
        });

        myCourseRecycleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast relies on this adapter holding HomeWorkMyTaskCell items, which
                // getDataSuccess supplies from getCells.
                HomeWorkMyTaskCell cell = (HomeWorkMyTaskCell) adapter.getItem(position);
                UrlUtil.handelUrl(HomeWorkActivity.this,cell.getActionurl(), true);
            }
        });


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each task row carries its own action URL, which is handed to UrlUtil.handelUrl
                // just like a course cell.
                HomeWorkMyTaskItemData data = (HomeWorkMyTaskItemData) adapter.getData().get(position);
                String actionurl = data.getActionurl();
                UrlUtil.handelUrl(HomeWorkActivity.this,actionurl, true);
            }
        });

        homeworkMytaskSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The label is reset to name before each request, so a pull shows the month being
                // fetched.
                tabdatetv.setText(name);
                mPresenter.doGetTeacherHomeworkList(date);
            }
        });

    }

    private void showDateDialog() {
        // Falls back to the current month when date is empty. It then appends a day part, because
        // the picker is given a full date string.
        String initDate = date;
        if (TextUtils.isEmpty(date)) {
            initDate = DateUtil.getCurrentYearMonth();
        }
        if (!HtUtils.isEmpty(initDate)) {
            initDate = initDate + "-01";
        }
        DateSelectorDialog dateSelectorDialog = new DateSelectorDialog(HomeWorkActivity.this, initDate, true);
        LogUtil.d("HomeWorkFragment", "setInitDateTime: " + initDate);
        dateSelectorDialog.setLsn(new DateSelectorDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm(String selectedDate) {
                if (!HtUtils.isEmpty(selectedDate)) {
                    // The picked value is split on '-' and only its first two parts are kept. A
                    // year-month-day value therefore becomes year-month in date and year年month月 in
                    // name. The value must have at least a year part and a month part.
                    String[] strs = selectedDate.split("-");
                    date = strs[0] + "-" + strs[1];
                    name = strs[0] + "年" + strs[1] + "月";
                    LogUtil.d("HomeWorkFragment", "dateYM: " + date);
                    // Unlike a pull, this path shows the load view before requesting. The new name
                    // reaches tabdatetv only once the request succeeds.
                    showLoadView();
                    mPresenter.doGetTeacherHomeworkList(date);
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Clears the toolbar's own title before installing it as the action bar, then sets the screen
     * title and the up button through the action bar.
     */
    protected void initToolbarHelper() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.homework_extension);
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_homework_rule, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // Runs each time the menu is prepared: the item is relabelled as the class contact list,
        // given its click handler, and hidden until getDataSuccess shows it after a load.
        menuItem = menu.findItem(R.id.menu_homework_rule);
        menuItem.setTitle("班级通讯录");
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Opening the contact list requires the same login flag as course management.
                if (BaseApplication.spUtil.getBoolPreferenceByParamName(BaseApplication.getInstance(), "isLogined")) {
                    HomeWorkParentInfoActivity.startActivity(HomeWorkActivity.this, 1, getString(R.string.class_contact));
                } else {
                    ThirdPartyLoginActivity.startActivity(HomeWorkActivity.this);
                }
                return true;
            }
        });
        menuItem.setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters with the same channel name and observable used in initRx, so the bus drops
        // this subscriber.
        RxBus.get().unregister("coursemanage", observable);
    }

    @Override
    public void finishRequest() {
        // Ends the pull-to-refresh animation started by autoRefresh or by the user.
        homeworkMytaskSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void getDataSuccess(Object data, String requestName) {
        // Only the homework list response is handled; responses with other request names are
        // ignored.
        if (requestName.equals("getTeacherHomeworkList")) {
            GetTeacherHomeworkListBean getTeacherHomeworkListBean = (GetTeacherHomeworkListBean) data;
            if (menuItem != null) {
                menuItem.setVisible(true);
            }
            if (!TextUtils.isEmpty(name)) {
                tabdatetv.setText(name);
            }
            List<HomeWorkMyTaskItemData> tasklist = getTeacherHomeworkListBean.getTasklist();
            List<HomeWorkMyTaskCell> cells = getTeacherHomeworkListBean.getCells();
            // A null task list stops here before either adapter changes, so the previous content
            // stays on screen.
            if (tasklist == null) {
                return;
            }
            myCourseRecycleAdapter.setNewData(cells);

            //我的课程没有选择的时候弹个窗提示。
            if (cells.isEmpty()) {
                ConfirmDialog dialog = new ConfirmDialog(HomeWorkActivity.this);
                dialog.setMessageStr("您还没有选择我们的课程,快去设置[我的课程]吧");
                dialog.setNegativeBtnStr("稍后设置");
                dialog.setPositiveBtnStr("立即设置");
                dialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        if (BaseApplication.spUtil.getBoolPreferenceByParamName(BaseApplication.getInstance(), "isLogined")) {
                            HomeWorkCourseManageActivity.StartActivity(HomeWorkActivity.this);
                        } else {
                            ThirdPartyLoginActivity.startActivity(HomeWorkActivity.this);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                dialog.show();
            }

            adapter.setNewData(tasklist);
            // An empty history still replaces the old rows, leaving only the headers, and a toast
            // reports that there are no records.
            if (tasklist.isEmpty()) {
                ToastUtil.showToast(HomeWorkActivity.this, "暂无历史记录");
            }
        }

    }

}
