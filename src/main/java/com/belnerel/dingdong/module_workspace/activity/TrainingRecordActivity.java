/*
 * Shows a paged, pull-to-refresh list of training records for one chosen month, with a header row
 * of menu icons when the role is set and is not "kinder". Refresh and load-more both ask the
 * presenter for a page using the shared role, date and pageNumber fields, and results come back by
 * tag in getDataSuccess, while finishRequest stops the spinners. Delete and remark actions from
 * the adapter store the item's position (and text) in fields before calling the presenter, and the
 * matching success branch reads those fields to patch the local list. Picking a month from the
 * toolbar title, or a "trainrecordupateui" bus event, reloads from page 0.
 */
package com.belnerel.dingdong.module_workspace.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aishua.lib.utils.AsStrUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belnerel.dingdong.module_workspace.R;
import com.belnerel.dingdong.module_workspace.adapter.TrainingRecordAdapter;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.mvp.base.NewBaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetTrainingRecordListBean;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.TrainingRecordPresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveFinishView;
import com.miberia.dingdong.module_common.utils.DateUtil;
import com.miberia.dingdong.module_common.utils.DisplayUtil;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.RxBus;
import com.miberia.dingdong.module_common.view.dialog.ConfirmDialog;
import com.miberia.dingdong.module_common.view.dialog.DateSelectorDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

/*
培训档案
 */
public class TrainingRecordActivity extends NewBaseActivity<HaveFinishView, TrainingRecordPresenter> implements HaveFinishView {

    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private SmartRefreshLayout trainingrecordSmartRefreshLayout;
    private TextView communityPostPublishToolbarTitleTv;
    /**
     * Zero-based page index; 0 means the next result replaces the list, any higher value means it
     * is appended.
     */
    private int pageNumber;
    private TrainingRecordAdapter adapter;
    private String role;
    /**
     * Year-month key sent with every list request; the date dialog sets it from the first two
     * dash-separated parts of the picked value.
     */
    private String date;
    private String name; // 年和月份
    private LinearLayout trainingrecordTopMenuRootLl;
    /**
     * Needed because the delete response does not say which row it was for; getDataSuccess removes
     * this index.
     */
    private int currDelPos; // 当前删除的item的position
    /**
     * Position of the item whose remark was last committed; with input, it lets the success branch
     * update that item without reloading. A second commit before the first answer overwrites both.
     */
    private int pos;
    private String input;
    /**
     * Kept so onDestroy can unregister the same subscription from RxBus.
     */
    private Observable<Integer> observable;

    /**
     * The role is passed under the "role" extra, which initIntentData reads back; it controls the
     * header menu and which detail page an item opens.
     */
    public static void startActivity(Context context, String role) {
        Intent intent = new Intent(context, TrainingRecordActivity.class);
        intent.putExtra("role", role);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.trainingrecord_layout;
    }

    @Override
    protected TrainingRecordPresenter createPresenter() {
        return new TrainingRecordPresenter(mContext);
    }

    @Override
    protected void initIntentData() {
        if (getIntent() != null) role = getIntent().getStringExtra("role");
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initRx() {
        // Subscribes to the "trainrecordupateui" bus tag; the Integer payload is ignored and any
        // event just reloads page 0 for the current role and month on the main thread.
        observable = RxBus.get().register("trainrecordupateui", Integer.class);
        observable.observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        pageNumber = 0;
                        mPresenter.doGetTrainingRecordList(role, date, pageNumber);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // A bus error is only logged, so the list stops reacting to further update
                        // events.
                        LogUtil.d("TrainingRecordActivity","observable error: "+throwable.getMessage());

                    }
                });

    }

    @Override
    protected void initViews() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        recyclerView = (RecyclerView) findView(R.id.recycleView);
        trainingrecordSmartRefreshLayout = (SmartRefreshLayout) findView(R.id.trainingrecord_smartrefreshlayout);
        communityPostPublishToolbarTitleTv = (TextView) findView(R.id.community_post_publish_toolbar_title_tv);
        initToolbarHelper();

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is created before the header is added because addHeaderView needs it.
        adapter = new TrainingRecordAdapter(R.layout.training_record_list_item2);
        adapter.bindToRecyclerView(recyclerView);

        // The header, and so trainingrecordTopMenuRootLl, exists only for a non-empty role other
        // than "kinder"; otherwise the field stays null, which is why getDataSuccess checks the
        // same condition before updateMenu.
        if (!AsStrUtils.isEmpty(role) && !role.equals("kinder")) {
            View headView = (View) LayoutInflater.from(mContext).
                    inflate(R.layout.training_record_head,null);
            adapter.addHeaderView(headView);
            trainingrecordTopMenuRootLl = (LinearLayout) headView.findViewById(R.id.trainingrecord_top_menu_root_ll);
        }

        // The list opens on the current month: date is the request key and name is the toolbar
        // label that onRefresh shows.
        date = DateUtil.getCurrentYearMonth();
        name = DateUtil.getCurrentYearMonthName();
    }

    @Override
    protected void initDatas() {
        // autoRefresh drives the refresh listener, so the first load goes through onRefresh with
        // page 0, just like a manual pull.
        trainingrecordSmartRefreshLayout.autoRefresh();
    }

    @Override
    protected void initListeners() {
        trainingrecordSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request so getDataSuccess, which reads pageNumber,
                // knows to append instead of replace.
                pageNumber++;
                mPresenter.doGetTrainingRecordList(role, date, pageNumber);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNumber = 0;
                // The title is reset here because a month picked in the dialog only changes name
                // and then triggers this refresh.
                communityPostPublishToolbarTitleTv.setText(name);
                mPresenter.doGetTrainingRecordList(role, date, pageNumber);
            }
        });

        adapter.setCallBack(new TrainingRecordAdapter.callBack() {
            @Override
            public void commitRemark(String recordid, String content,int position) {
                // Position and text are saved before the request so the correction branch of
                // getDataSuccess can write the remark into the local item.
                pos = position;
                input = content;
                showLoadView();
                mPresenter.correctTrainingRecord(recordid, content);
            }

            @Override
            public void deleteItem(int position) {
                showDelDialog(position);
            }

            @Override
            public void ClickContentItem(int position) {

                // A missing or empty status makes the tap do nothing.
                GetTrainingRecordListBean.ListBean listBean = (GetTrainingRecordListBean.ListBean) adapter.getItem(position);
                LogUtil.d("hththt","status:   "+listBean.getStatus());
                String status = listBean.getStatus();
                if(AsStrUtils.isEmpty(status)){
                    return;
                }

                LogUtil.d("TrainingRecordActivity","status:   "+status);

                // 根据记录状态跳转到对应页面
                if(status.equals("1")){
                    LogUtil.d("TrainingRecordActivity","item.getRecordid():   "+listBean.getRecordid());
                    // Status "1" opens the kindergarten creation page, status "2" opens the
                    // competitor info page only for the "trainer" role, and every other status,
                    // including "2" for other roles, opens the assessor submission page.
                    CreateKindergartenActvity.startActivity(TrainingRecordActivity.this,
                            listBean.getRecordid());
                }else if (status.equals("2") && role.equals("trainer")){
                    AddCompetingInformationActivity.startActivity(TrainingRecordActivity.this,
                            listBean.getRecordid(),listBean.getKindergartenid(),role);
                }else{
                    SubmitAssessorActivity.startActivity(mContext,listBean.getRecordid(),role);
                }


            }
        });
    }

    /*初始化toolbar*/
    private void initToolbarHelper() {
        toolbar.setTitle("");
        communityPostPublishToolbarTitleTv.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The title starts at the current month's label; onRefresh later sets it from name.
        communityPostPublishToolbarTitleTv.setText(DateUtil.getCurrentYearMonthName());
        communityPostPublishToolbarTitleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDateDialog();
            }
        });
    }

    private void showDateDialog() {
        // Falls back to the current month when no month is stored, then appends "-01" so the
        // dialog gets a full year-month-day value.
        String initDate = date;
        if (TextUtils.isEmpty(date)) {
            initDate = DateUtil.getCurrentYearMonth();
        }
        if (!AsStrUtils.isEmpty(initDate)) {
            initDate = initDate + "-01";
        }
        DateSelectorDialog dateSelectorDialog = new DateSelectorDialog(this, initDate, true);
        LogUtil.d("HomeWorkMyTaskActivity", "setInitDateTime: " + initDate);

        dateSelectorDialog.setLsn(new DateSelectorDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm(String changeDate) {
                if (!AsStrUtils.isEmpty(changeDate)) {
                    String[] split = changeDate.split("-");
                    // Only the year and month of the picked value are kept: a value whose first
                    // two dash parts are Y and M gives date "Y-M" and name "Y年M月"; an empty value
                    // is ignored and nothing reloads.
                    date = split[0] + "-" + split[1];
                    name = split[0] + "年" + split[1] + "月";
                    LogUtil.d("HomeWorkMyTaskActivity", "date: " + date + ";  dateName: " + name);
                    // Reloading through autoRefresh resets pageNumber to 0 and updates the toolbar
                    // title in onRefresh.
                    trainingrecordSmartRefreshLayout.autoRefresh();
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 展示删除dialog
     */
    private void showDelDialog(final int position) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessageStr(getString(R.string.sure_to_delete));
        dialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                // The position is saved only after confirmation, so cancelling leaves any earlier
                // pending delete index untouched.
                currDelPos = position;
                showLoadView();
                GetTrainingRecordListBean.ListBean listBean = (GetTrainingRecordListBean.ListBean) adapter.getItem(position);
                mPresenter.delTrainingRecord(listBean.getRecordid());
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void updateMenu(List<GetTrainingRecordListBean.MenulistBean> menulist) {
        // Old items are removed first so repeated refreshes do not stack menus; a null or empty
        // menu list hides the row.
        trainingrecordTopMenuRootLl.removeAllViews();
        if (menulist == null || menulist.isEmpty()) {
            trainingrecordTopMenuRootLl.setVisibility(View.GONE);
            return;
        }
        trainingrecordTopMenuRootLl.setVisibility(View.VISIBLE);

        for (int i = 0; i < menulist.size(); i++) {

            GetTrainingRecordListBean.MenulistBean menulistBean = menulist.get(i);

            // Final so each item's click listener keeps its own URL.
            final String actionurl = menulistBean.getActionurl();
            String menuicon = menulistBean.getMenuicon();
            String menuname = menulistBean.getMenuname();

            View menuItemLayout = LayoutInflater.from(this).inflate(R.layout.main_page_menu_item_layout, null);
            ImageView mainPageMenuItemImgIv = (ImageView) menuItemLayout.findViewById(R.id.main_page_menu_item_img_iv);
            TextView mainPageMenuItemTitleTv = (TextView) menuItemLayout.findViewById(R.id.main_page_menu_item_title_tv);

            Glide.with(this).load(menuicon).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.icon_pic_holder).error(R.drawable.icon_pic_holder).dontAnimate().into(mainPageMenuItemImgIv);
            mainPageMenuItemTitleTv.setText(menuname);
            menuItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UrlUtil.handelUrl(TrainingRecordActivity.this, actionurl, true);
                }
            });
            // 计算宽度
            int width = getWindowManager().getDefaultDisplay().getWidth();
            // Each item gets an equal share of the screen width minus 10dp; for a 1080px-wide
            // screen at 3x density with 3 items, (1080 - 30) / 3 = 350px each.
            int w = (width - DisplayUtil.dp2px(this, 10)) / menulist.size();
            menuItemLayout.setLayoutParams(new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT));

            trainingrecordTopMenuRootLl.addView(menuItemLayout);
        }
    }

    @Override
    public void finishRequest() {
        // Both indicators and the loading view are stopped whatever request ended, so one callback
        // serves list, delete and remark calls.
        trainingrecordSmartRefreshLayout.finishRefresh();
        trainingrecordSmartRefreshLayout.finishLoadMore();
        hidLoadView();
    }

    @Override
    public void getDataSuccess(Object data, String tag) {
        // The tag is first matched by its hash and then confirmed with equals, mapping the list,
        // delete and remark tags to 0, 1 and 2; any other tag leaves c at 65535 and nothing
        // happens.
        char c = 65535;
        switch (tag.hashCode()) {
            case -957527851:
                if (tag.equals("correctTrainingRecord")) {
                    c = 2;
                    break;
                }
                break;
            case -43862346:
                if (tag.equals("delTrainingRecord")) {
                    c = 1;
                    break;
                }
                break;
            case 1602900074:
                if (tag.equals("getTrainingRecordListByMonth")) {
                    c = 0;
                    break;
                }
                break;
        }
        switch (c) {
            case 0:
                // 查询培训记录
                GetTrainingRecordListBean getTrainingRecordListBean = (GetTrainingRecordListBean) data;

                // 更新菜单数据
                List<GetTrainingRecordListBean.MenulistBean> menulist = getTrainingRecordListBean.getMenulist();
                List<GetTrainingRecordListBean.ListBean> list = getTrainingRecordListBean.getList();

                // The menu is rebuilt on the first page, or on a later page that carries a
                // non-empty menu, and only for roles that have the header, so a later page with no
                // menu does not clear the one already shown.
                if ((pageNumber == 0 || (menulist != null && !menulist.isEmpty())) && !AsStrUtils.isEmpty(role) && !role.equals("kinder")) { // 不是机构用户，进入逻辑
                    updateMenu(menulist);
                }

                if (pageNumber == 0) {
                    // Replacing the data also clears the no-more-data flag so load-more works
                    // again after an earlier page ran out.
                    adapter.setNewData(list);
                    trainingrecordSmartRefreshLayout.setNoMoreData(false);
                } else {
                    if (list.size() == 0) {
                        // An empty later page marks the end of the list; a non-empty one is
                        // appended after the existing rows.
                        trainingrecordSmartRefreshLayout.setNoMoreData(true);
                    } else {
                        adapter.addData((List) list);
                    }
                }
                break;
            case 1:
                // 删除
                adapter.getData().remove(currDelPos);
                adapter.notifyDataSetChanged();
                break;
            case 2:
                // 批注
                GetTrainingRecordListBean.ListBean item = (GetTrainingRecordListBean.ListBean) adapter.getData().get(pos);
                item.setCorrectinfo(input);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same tag and observable as initRx so the bus drops this subscription with the
        // activity.
        RxBus.get().unregister("trainrecordupateui", observable);
    }

}
