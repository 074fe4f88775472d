/*
 * Shows a list of entries whose behaviour depends on the integer "type" intent extra. Type 3 loads
 * one receiver list with check boxes and a bottom bar for select-all and for publishing to the
 * checked receivers. Every other type loads a paged list through pull-to-refresh and load-more,
 * and type 1 also gets a swipe-to-delete item and an options-menu item that opens
 * HomeWorkInviteParentActivity. The presenter fetches the data and calls back into the view
 * methods here (loadData, loadReceiverData, loadAssignData, finishRefresh and the loading and
 * error views), which refill the adapter and update the header, the buttons and the menu. A
 * subscription on the "inviteparent" bus tag reloads the list from outside and is unregistered in
 * onDestroy, and a row's call button confirms the number, asks for the call permission and dials.
 */
package com.miberia.dingdong.clients.activity.homework;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.adapter.HomeWorkParentInfoListAdapter;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetHomeWorkFansFollowListBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.HomeWorkFansFollowListItemData;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.HomeWorkFansFollowListPresenter;
import com.miberia.dingdong.module_common.mvp.view.HomeWorkFansFollowListView;
import com.miberia.dingdong.module_common.utils.DisplayUtil;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.RxBus;
import com.miberia.dingdong.module_common.utils.ToastUtil;
import com.miberia.dingdong.module_common.view.dialog.ConfirmDialog;
import com.miberia.dingdong.module_common.view.dialog.OneBtnDialog;
import com.miberia.dingdong.module_common.view.swipeMenu.SwipeMenu;
import com.miberia.dingdong.module_common.view.swipeMenu.SwipeMenuCreator;
import com.miberia.dingdong.module_common.view.swipeMenu.SwipeMenuItem;
import com.miberia.dingdong.module_common.view.swipeMenu.SwipeMenuListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Description：家长列表
 */
public class HomeWorkParentInfoActivity extends BaseActivity implements HomeWorkFansFollowListView {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * List that receives the adapter, the header and, for type 1 only, the swipe menu.
     */
    @BindView(R.id.home_work_parent_info_list)
    SwipeMenuListView homeWorkParentInfoList;
    @BindView(R.id.home_work_parent_info_smartrefreshlayout)
    SmartRefreshLayout homeWorkParentInfoSmartRefreshLayout;
    /**
     * Holds the rows and their check state; rows change here only through clearAll and
     * appendToList.
     */
    private HomeWorkParentInfoListAdapter adapter;
    private HomeWorkFansFollowListPresenter presenter;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    /**
     * Zero-based page index for the paged list: a refresh resets it to 0 and each load-more adds
     * one, so after a refresh and two load-mores the next request asks for page 2. The type 3
     * receiver list does not use it and is always requested with page 1.
     */
    private int pageNum;
    /**
     * Either bookid or taskid decides which publish call the send button makes; each stays null
     * when its extra is absent, and bookid wins when both are set.
     */
    private String bookid;
    private String taskid;
    /**
     * Mode read from the intent, defaulting to 0: 3 gives the checkable receiver list with a send
     * bar, 1 adds the delete swipe menu and the options-menu item, and any other value gives the
     * plain paged list.
     */
    private int type;
    /**
     * Header row inside the list, hidden until a non-empty total text arrives; once shown it stays
     * visible.
     */
    private View headerView;
    private TextView homeWorkFansTotalTv;
    private MenuItem menuItem;
    private boolean menuShown;
    private String title;
    private String category;
    /**
     * Kept so that onDestroy can unregister the same stream from RxBus under the same tag.
     */
    private Observable<Integer> observable;
    /**
     * Bottom bar holding the select-all and send buttons, made visible only for type 3.
     */
    @BindView(R.id.home_work_parent_info_send_root)
    ConstraintLayout homeWorkParentInfoSendRoot;
    @BindView(R.id.home_work_parent_info_all_check_btn)
    TextView homeWorkParentInfoAllCheckBtn;
    @BindView(R.id.home_work_parent_info_send_btn)
    TextView homeWorkParentInfoSendBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_work_parent_info_layout);
        ButterKnife.bind(HomeWorkParentInfoActivity.this);
        startObserver();
        // The intent must be parsed before initView, which branches on type and puts title on the
        // toolbar.
        parseIntent();
        initView();
        // The presenter is created before the first load below; the refresh callbacks and the bus
        // handler reach it only when they fire.
        presenter = new HomeWorkFansFollowListPresenter(this, this);
        // Type 3 disables pull-to-refresh, so its list is fetched directly; other types start the
        // refresh spinner, whose onRefresh callback requests page 0.
        if (type == 3) {
            presenter.doGetHomeWorkReceiverList(1);
        } else {
            homeWorkParentInfoSmartRefreshLayout.autoRefresh();
        }
    }

    /**
     * Launches with a book id and category, which later make the send button call doAssignToSome.
     */
    public static void startActivity(Context context, int type, String title, String bookid, String category) {
        Intent intent = new Intent(context, HomeWorkParentInfoActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("bookid", bookid);
        intent.putExtra("category", category);
        context.startActivity(intent);
    }

    /**
     * Launches without book id or category, so both stay null after parseIntent.
     */
    public static void startActivity(Context context, int type, String title) {
        Intent intent = new Intent(context, HomeWorkParentInfoActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @SuppressLint("CheckResult")
    private void startObserver() {
        // Listens for integers posted under "inviteparent" and handles them on the main thread;
        // onDestroy unregisters the same tag.
        observable = RxBus.get().register("inviteparent", Integer.class);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // The posted value, not the type field, chooses the reload: 3 refetches
                        // the receiver list at page 1, while any other value refreshes the paged
                        // list from page 0 using that value as the list type.
                        if (integer == 3) {
                            presenter.doGetHomeWorkReceiverList(1);
                        } else {
                            pageNum = 0;
                            presenter.doGetHomeWorkFansFollowList(integer, pageNum, true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error ends an RxJava subscription, so after this log line later bus
                        // events are no longer handled.
                        LogUtil.d("HomeWorkActivity", throwable.getMessage());
                    }
                });
    }


    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            // bookid and taskid are assigned only when present and stay null otherwise; a missing
            // type falls back to 0, and a missing title or category is null.
            if (intent.hasExtra("bookid")) {
                bookid = intent.getStringExtra("bookid");
            }
            if (intent.hasExtra("taskid")) {
                taskid = intent.getStringExtra("taskid");
            }
            type = intent.getIntExtra("type", 0);
            title = intent.getStringExtra("title");
            category = intent.getStringExtra("category");
        }
    }

    private void initView() {
        initToolbarHelper();
        initListViewHeader();
        adapter = new HomeWorkParentInfoListAdapter(this);
        // Type 3 gets check boxes and the send bar and turns pull-to-refresh off, so no refresh
        // listener is set for it.
        if (type == 3) {
            homeWorkParentInfoSmartRefreshLayout.setEnabled(false);
            adapter.setMultipleCheck(true);
            homeWorkParentInfoSendRoot.setVisibility(View.VISIBLE);
        } else {
            homeWorkParentInfoSendRoot.setVisibility(View.GONE);
            adapter.setMultipleCheck(false);
            homeWorkParentInfoSmartRefreshLayout.setEnabled(true);
            homeWorkParentInfoSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    pageNum = 0;
                    doGetHomeWorkParentInfoList(true);
                }

                @Override
                public void onLoadMore(RefreshLayout refreshlayout) {
                    // The page is advanced before the request, and passing false makes the
                    // callbacks append the new page and stop the load-more spinner.
                    pageNum++;
                    doGetHomeWorkParentInfoList(false);
                }
            });
        }

        // Only type 1 rows get the swipe menu, whose single item opens the delete confirmation for
        // that row.
        if (type == 1) {
            homeWorkParentInfoList.setMenuCreator(getSwipeMenuCreator());
            homeWorkParentInfoList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                    showDelDialog(position);
                    return false;
                }
            });
        }

        // The header was already added in initListViewHeader before this adapter is set.
        homeWorkParentInfoList.setAdapter(adapter);
        homeWorkParentInfoList.setRefreshLayout(homeWorkParentInfoSmartRefreshLayout);
        adapter.setOnCallBtnClickListener(new HomeWorkParentInfoListAdapter.OnCallBtnClickListener() {
            @Override
            public void onCallBtnClick(String mobilephone) {
                // An empty number only shows a toast; otherwise a confirmation dialog offers to
                // dial it.
                if (HtUtils.isEmpty(mobilephone)) {
                    ToastUtil.showToast(HomeWorkParentInfoActivity.this, "电话号码为空！");
                } else {
                    showDialog(mobilephone);
                }
            }

            @Override
            public void onChecked() {
                // Runs when a row's check state changes and keeps the bottom bar in step with the
                // adapter. With 5 rows: all 5 checked shows the deselect-all label and a send
                // button for 5 receivers; 2 checked shows select-all with an enabled button for 2;
                // 0 checked disables the button and drops the count.
                if (adapter.isCheckedAll()) {
                    homeWorkParentInfoAllCheckBtn.setText("取消全选");
                    homeWorkParentInfoSendBtn.setBackgroundResource(R.drawable.long_btn);
                    homeWorkParentInfoSendBtn.setEnabled(true);
                    homeWorkParentInfoSendBtn.setText("发布任务(" + adapter.GetCheckedCount() + "人可接收)");
                } else {
                    if (adapter.GetCheckedCount() > 0) {
                        homeWorkParentInfoAllCheckBtn.setText("全选");
                        homeWorkParentInfoSendBtn.setBackgroundResource(R.drawable.long_btn);
                        homeWorkParentInfoSendBtn.setEnabled(true);
                        homeWorkParentInfoSendBtn.setText("发布任务(" + adapter.GetCheckedCount() + "人可接收)");
                    } else {
                        homeWorkParentInfoAllCheckBtn.setText("全选");
                        homeWorkParentInfoSendBtn.setBackgroundResource(R.drawable.long_btn_unable);
                        homeWorkParentInfoSendBtn.setEnabled(false);
                        homeWorkParentInfoSendBtn.setText("发布任务");
                    }
                }
            }
        });
    }

    /**
     * 拨打电话提醒弹出框
     */
    private void showDialog(final String phone) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitleStr(phone);
        dialog.setPositiveBtnStr("呼叫");
        dialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onConfirm() {
                // Confirming asks for CALL_PHONE at run time; the call starts only when the
                // permission is granted, a refusal does nothing, and errors are only logged.
                RxPermissions rxPermissions = new RxPermissions(HomeWorkParentInfoActivity.this);
                rxPermissions.request(Manifest.permission.CALL_PHONE)
                        .subscribe(new Consumer<Boolean>() {
                            @SuppressLint("MissingPermission")
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    Intent intent = new Intent(Intent.ACTION_CALL);
                                    // The number is put after the tel: scheme and dialed straight
                                    // away with ACTION_CALL, which is why the permission is
                                    // requested first.
                                    Uri data = Uri.parse("tel:" + phone);
                                    intent.setData(data);
                                    startActivity(intent);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                LogUtil.d("HomeWorkParentInfoActivity", "observable error: " + throwable.getMessage());
                            }
                        });

            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }


    @NonNull
    private SwipeMenuCreator getSwipeMenuCreator() {
        return new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // Builds one red delete item per row, 60 dp wide converted to pixels for the
                // current screen, with a white title of size 18.
                SwipeMenuItem openItem = new SwipeMenuItem(getApplicationContext());
                openItem.setBackground(R.color.red);
                openItem.setWidth(DisplayUtil.dp2px(HomeWorkParentInfoActivity.this, 60));
                openItem.setTitle(getString(R.string.delete));
                openItem.setTitleSize(18);
                openItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(openItem);
            }
        };
    }

    private void showDelDialog(final int position) {
        final ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessageStr(getString(R.string.sure_to_delete));
        dialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                // The row at the swiped position supplies both the user id and the phone passed to
                // the delete request.
                presenter.doDeleteFans(((HomeWorkFansFollowListItemData) adapter.getItem(position)).getUserid(),
                        ((HomeWorkFansFollowListItemData) adapter.getItem(position)).getPhone());
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Requests one page of the paged list at the current pageNum; the refresh flag tells the
     * callbacks whether to clear the adapter and which spinner to stop.
     */
    private void doGetHomeWorkParentInfoList(boolean refresh) {
        presenter.doGetHomeWorkFansFollowList(type, pageNum, refresh);
    }


    protected void initToolbarHelper() {
        // The toolbar title is cleared before it becomes the action bar, and the intent title is
        // applied only when it is non-empty.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            if (!TextUtils.isEmpty(title)) {
                getSupportActionBar().setTitle(title);
            }
        }
        //左侧显示返回键
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //加载解析布局菜单
        getMenuInflater().inflate(R.menu.menu_homework_rule, menu);
        // Returning true displays the inflated menu; its item is set up in onPrepareOptionsMenu.
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // This runs every time the menu is prepared and shows the item only once loadData or
        // loadReceiverData has shown it for type 1.
        menuItem = menu.findItem(R.id.menu_homework_rule);
        // Each preparation renames the item and sets a listener that opens
        // HomeWorkInviteParentActivity.
        menuItem.setTitle("+学生");
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                HomeWorkInviteParentActivity.startActivity(HomeWorkParentInfoActivity.this);
                return true;
            }
        });
        menuItem.setVisible(menuShown);
        return super.onPrepareOptionsMenu(menu);

    }

    private void initListViewHeader() {
        // The header view sits inside a centered LinearLayout, and it is the inner view whose
        // visibility is toggled later, not the container.
        LinearLayout headerViewContainer = new LinearLayout(this);
        headerViewContainer.setGravity(Gravity.CENTER);
        headerView = View.inflate(this, R.layout.home_work_fans_list_header, null);
        homeWorkFansTotalTv = headerView.findViewById(R.id.home_work_fans_total_tv);
        headerViewContainer.addView(headerView);
        homeWorkParentInfoList.addHeaderView(headerViewContainer);
        headerView.setVisibility(View.GONE);

    }

    @Override
    public void finishRefresh(boolean refresh) {
        // The flag picks the spinner to stop: true ends the pull-down refresh, false ends
        // load-more.
        if (refresh) {
            homeWorkParentInfoSmartRefreshLayout.finishRefresh();
        } else {
            homeWorkParentInfoSmartRefreshLayout.finishLoadMore();
        }

    }

    @Override
    public void setLoadmoreFinished(boolean finished) {
        // Passing true marks the refresh layout as having no more data, so it stops offering
        // load-more until this is reset.
        homeWorkParentInfoSmartRefreshLayout.setNoMoreData(finished);
    }

    @Override
    public void loadData(boolean refresh, List<HomeWorkFansFollowListItemData> items, String totalInfo) {
        // menuItem is null until the options menu has been prepared, so data can arrive before the
        // item can be shown; menuShown lets the preparation show it then.
        menuShown = type == 1;
        if (menuItem != null) {
            if (type == 1) {
                menuItem.setVisible(true);
            }
        }
        // A refresh replaces the shown list, while a load-more appends the new page to it. An
        // empty totalInfo leaves the header text and visibility as they were.
        if (refresh) {
            adapter.clearAll();
        }
        adapter.appendToList(items);
        if (!HtUtils.isEmpty(totalInfo)) {
            headerView.setVisibility(View.VISIBLE);
            homeWorkFansTotalTv.setText(totalInfo);
        }
    }

    @Override
    public void loadReceiverData(GetHomeWorkFansFollowListBean bean) {
        menuShown = type == 1;
        if (menuItem != null) {
            if (type == 1) {
                menuItem.setVisible(true);
            }
        }
        List<HomeWorkFansFollowListItemData> homeworkfansfollowlist = bean.getHomeworkfansfollowlist();
        String totalInfo = bean.getTotalinfo();
        // The receiver list is always replaced whole, and the send bar is then synced with
        // whatever check state the adapter holds after the reload, using the same three cases as
        // onChecked.
        adapter.clearAll();
        adapter.appendToList(homeworkfansfollowlist);
        if (!HtUtils.isEmpty(totalInfo)) {
            headerView.setVisibility(View.VISIBLE);
            homeWorkFansTotalTv.setText(totalInfo);
        }
        if (adapter.isCheckedAll()) {
            homeWorkParentInfoAllCheckBtn.setText("取消全选");
            homeWorkParentInfoSendBtn.setBackgroundResource(R.drawable.long_btn);
            homeWorkParentInfoSendBtn.setEnabled(true);
            homeWorkParentInfoSendBtn.setText("发布任务(" + adapter.GetCheckedCount() + "人可接收)");
        } else {
            if (adapter.GetCheckedCount() > 0) {
                homeWorkParentInfoAllCheckBtn.setText("全选");
                homeWorkParentInfoSendBtn.setBackgroundResource(R.drawable.long_btn);
                homeWorkParentInfoSendBtn.setEnabled(true);
                homeWorkParentInfoSendBtn.setText("发布任务(" + adapter.GetCheckedCount() + "人可接收)");
            } else {
                homeWorkParentInfoAllCheckBtn.setText("全选");
                homeWorkParentInfoSendBtn.setBackgroundResource(R.drawable.long_btn_unable);
                homeWorkParentInfoSendBtn.setEnabled(false);
                homeWorkParentInfoSendBtn.setText("发布任务");
            }
        }
    }

    @Override
    public void loadAssignData(final String actionurl) {
        // A non-empty action URL gets a dialog whose second button, labelled share, opens that URL
        // through UrlUtil, and whose confirm button does nothing. Without a URL a one-button
        // dialog only reports success.
        if(!TextUtils.isEmpty(actionurl)){
            final ConfirmDialog dialog = new ConfirmDialog(this);
            dialog.setMessageStr("发布成功!");
            dialog.setNegativeBtnStr("分享");
            dialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
                @Override
                public void onConfirm() {
                }
                @Override
                public void onCancel() {
                    //跳转到分享页面
                    UrlUtil.handelUrl(HomeWorkParentInfoActivity.this
                            ,actionurl,true );
                }
            });
            dialog.show();
        }else{
            OneBtnDialog dialog = new OneBtnDialog(this);
            dialog.setMessageStr("发布成功!");
            dialog.setLsn(new OneBtnDialog.onConfirmDialogListener() {
                @Override
                public void onConfirm() {
                }
            });
            dialog.show();
        }
        // On either path 1 is posted under "coursemanage" on the event bus once the dialog is
        // shown.
        RxBus.get().post("coursemanage",1);
    }


    /**
     * The loading-dialog methods forward to the helpers inherited from BaseActivity.
     */
    @Override
    public void showLoadingDialog() {
        showLoadDialog();
    }

    @Override
    public void showLoadingDialog(String msg) {
        showLoadDialog(msg);
    }

    @Override
    public void dismissLoadingDialog() {
        dismissLoadDialog();
    }

    @Override
    public void doDeleteSuccess() {
        ToastUtil.showToast(this, "删除成功");
        // After a delete, the list reloads as a refresh from page 0.
        pageNum = 0;
        presenter.doGetHomeWorkFansFollowList(type, pageNum, true);
    }


    @Override
    public void showLoadView() {
        // Each layout is checked for null before its visibility changes; these view methods only
        // show or hide and do not reload anything.
        if (loadingLayout != null)
            loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorView() {
        if (errorLayout != null)
            errorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadView() {
        if (loadingLayout != null)
            loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideErrorView() {
        if (errorLayout != null)
            errorLayout.setVisibility(View.GONE);
    }


    @OnClick({R.id.btn_refresh, R.id.home_work_parent_info_all_check_btn, R.id.home_work_parent_info_send_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                // Retry reloads the receiver list at page 1 for type 3, else the paged list from page 0.
                if (type == 3) {
                    presenter.doGetHomeWorkReceiverList(1);
                } else {
                    pageNum = 0;
                    doGetHomeWorkParentInfoList(true);
                }
                break;
            case R.id.home_work_parent_info_all_check_btn:
                // The current all-checked state is passed to SelectAll, and the labels are then
                // set from the adapter's state after that call. Unlike onChecked, a partial
                // selection here shows select-all with the send button disabled.
                adapter.SelectAll(adapter.isCheckedAll());
                if (adapter.isCheckedAll()) {
                    homeWorkParentInfoAllCheckBtn.setText("取消全选");
                    homeWorkParentInfoSendBtn.setBackgroundResource(R.drawable.long_btn);
                    homeWorkParentInfoSendBtn.setEnabled(true);
                    homeWorkParentInfoSendBtn.setText("发布任务(" + adapter.GetCheckedCount() + "人可接收)");
                } else {
                    homeWorkParentInfoAllCheckBtn.setText("全选");
                    homeWorkParentInfoSendBtn.setBackgroundResource(R.drawable.long_btn_unable);
                    homeWorkParentInfoSendBtn.setEnabled(false);
                    homeWorkParentInfoSendBtn.setText("发布任务");
                }
                LogUtil.d("HomeWorkParentInfoActiv", "adapter.isCheckedAll():" + adapter.isCheckedAll());
                break;
            case R.id.home_work_parent_info_send_btn:
                // GetCheckedData gives the checked receivers as one string; when it equals the
                // empty string a toast asks for at least one receiver and nothing is sent.
                String receiver = adapter.GetCheckedData();
                LogUtil.d("HomeWorkParentInfoActiv", "用户id:" + receiver);
                if ("".equals(receiver)) {
                    ToastUtil.showToast(mContext, "请最少设置一个接收人");
                } else {
                    // bookid takes precedence and is sent with its category; taskid is used only
                    // when bookid is null, and with neither set nothing is sent.
                    if (bookid != null) {
                        presenter.doAssignToSome(bookid, category, receiver);
                    } else if (taskid != null) {
                        presenter.doAssignToParent(taskid, receiver);
                    }
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached, and the "inviteparent" registration is removed with the same
        // tag and Observable that startObserver created.
        presenter.detachView();
        RxBus.get().unregister("inviteparent", observable);
    }

}
