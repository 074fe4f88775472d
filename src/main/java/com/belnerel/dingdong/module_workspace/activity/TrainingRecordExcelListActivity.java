/*
 * Shows a paged, pull-to-refresh list of training-record spreadsheets and lets the user request a
 * new one for a chosen date range. The activity is the view for TrainingRecordExcelListPresenter:
 * refresh and load-more ask the presenter for a page, and the presenter answers through loadData,
 * finishRefresh, setLoadmoreFinished and the loading-dialog methods. pageNumber is the state
 * shared between the request side and loadData, so each page request is paired with the result
 * that advances it. Tapping a row opens a bottom sheet of that record's actions plus a delete
 * entry, and a successful delete reloads the first page.
 */
package com.belnerel.dingdong.module_workspace.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.aishua.lib.utils.AsStrUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belnerel.dingdong.module_workspace.R;
import com.belnerel.dingdong.module_workspace.adapter.TrainingRecordExcelRecycleAdapter;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetTrainingRecordExcelListBean;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.TrainingRecordExcelListPresenter;
import com.miberia.dingdong.module_common.mvp.view.TrainingRecordExcelListView;
import com.miberia.dingdong.module_common.utils.DateUtil;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.ToastUtil;
import com.miberia.dingdong.module_common.view.dialog.DateSelectorDialog;
import com.miberia.dingdong.module_common.view.dialog.MyBottomSheetDialog;
import com.miberia.dingdong.module_common.view.scroll.MyDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class TrainingRecordExcelListActivity extends BaseActivity implements TrainingRecordExcelListView{

    private static final String TAG = TrainingRecordExcelListActivity.class.getSimpleName();
    /**
     * Views looked up in initView; the two date TextViews serve as pickers, and their text is the
     * date range the export button reads.
     */
    private Toolbar toolbar;
    private RecyclerView trainingrecordExcelListRv;
    private SmartRefreshLayout trainingrecordExcelListSfl;
    private TextView trainingrecordExcelListStartDateBtn;
    private TextView trainingrecordExcelListEndDateBtn;
    private Button btnExcelList;

    /**
     * Created in onCreate with this activity as both the context and the view, and detached in
     * onDestroy.
     */
    private TrainingRecordExcelListPresenter presenter;
    private TrainingRecordExcelRecycleAdapter adapter;

    /**
     * Zero-based index of the last page loaded; a refresh resets it to 0 and each load-more that
     * delivers data adds one.
     */
    private int pageNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trainingrecord_excel_list_layout);
        // initView must run first because initListeners attaches listeners to the views and
        // adapter it creates; the presenter is built before autoRefresh because the refresh
        // callback calls doGetTrainingRecordExcelList, which uses it.
        initView();
        initListeners();
        presenter = new TrainingRecordExcelListPresenter(this, this);
        trainingrecordExcelListSfl.autoRefresh();
    }

    private void initView() {
        toolbar = (Toolbar) findView(R.id.toolbar);
        trainingrecordExcelListRv = (RecyclerView) findView(R.id.trainingrecord_excel_list_rv);
        trainingrecordExcelListSfl = (SmartRefreshLayout) findView(R.id.trainingrecord_excel_list_sfl);
        trainingrecordExcelListStartDateBtn = (TextView) findView(R.id.trainingrecord_excel_list_start_date_btn);
        trainingrecordExcelListEndDateBtn = (TextView) findView(R.id.trainingrecord_excel_list_end_date_btn);
        btnExcelList = (Button) findView(R.id.trainingrecord_excel_list_btn);
        // The adapter is created here because initListeners registers its item click listener on
        // it and loadData fills it later.
        adapter = new TrainingRecordExcelRecycleAdapter(R.layout.training_record_excel_item);
        trainingrecordExcelListRv.setLayoutManager(new LinearLayoutManager(this));
        trainingrecordExcelListRv.addItemDecoration(new MyDividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        trainingrecordExcelListRv.setAdapter(adapter);
        initToolbarHelper();
    }

    private void initListeners() {
        // 刷新和加载更多
        trainingrecordExcelListSfl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh starts over from page 0, and loadData sets 0 again when the refreshed
                // data arrives.
                pageNumber = 0;
                doGetTrainingRecordExcelList(true);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page index is advanced only once the next page is delivered, so a load-more
                // that fails requests the same page again.
                doGetTrainingRecordExcelList(false);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row from the adapter's current data at the tapped position and hands
                // its actions to the bottom sheet.
                List<GetTrainingRecordExcelListBean.ListBean> listBeans = adapter.getData();
                GetTrainingRecordExcelListBean.ListBean listBean = listBeans.get(position);
                List<GetTrainingRecordExcelListBean.ListBean.ActionsBean> actions = listBean.getActions();
                showMenuDialog(listBean,actions);
            }
        });
        trainingrecordExcelListStartDateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getStartDate();
            }
        });
        trainingrecordExcelListEndDateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getEndDate();
            }
        });
        btnExcelList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The TextViews' text is the range itself; both must be non-empty, and when
                // DateUtil.dateCompare returns true for start and end the toast about the end date
                // is shown and no export is requested.
                String startTime = trainingrecordExcelListStartDateBtn.getText().toString();
                String endTime = trainingrecordExcelListEndDateBtn.getText().toString();
                if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                    ToastUtil.showToast(mContext, "请选择日期");
                    return;
                }else {
                    if (DateUtil.dateCompare(startTime,endTime)) {
                        ToastUtil.showToast(mContext,"请检查日期,截止日期不能早于起始日期哦!");
                        return;
                    } else {
                        presenter.generateTrainingRecordExcel(startTime, endTime);
                    }
                }
            }
        });

    }

    /**
     * Builds the sheet from the record's action titles in order and appends the delete entry last,
     * so any position below the last maps to the same index in actions. For example, two actions
     * give three entries: positions 0 and 1 open those actions' URLs through UrlUtil.handelUrl,
     * and position 2 deletes the record by its record id. With an empty actions list the sheet
     * holds only the delete entry at position 0.
     */
    private void showMenuDialog(GetTrainingRecordExcelListBean.ListBean listBean,List<GetTrainingRecordExcelListBean.ListBean.ActionsBean> actions) {
        final List<String> menulist = new ArrayList<>();
        for(GetTrainingRecordExcelListBean.ListBean.ActionsBean actionsBean:actions){
            menulist.add(actionsBean.getTitle());
        }
        menulist.add("删除该文件");
        MyBottomSheetDialog dialog = new MyBottomSheetDialog(this);
        dialog.setList(menulist);
        dialog.setListener(new MyBottomSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onCancelClick() {
            }

            @Override
            public void onSheetItemClick(View view, int position) {
                if(position==menulist.size()-1){
                    presenter.deleteTrainingRecordExcel(listBean.getRecordid());
                }else{
                    UrlUtil.handelUrl(TrainingRecordExcelListActivity.this,actions.get(position).getActionurl(),true);
                }
            }
        });
        dialog.show();
    }

    /**
     * A refresh asks for pageNumber, which is 0 after onRefresh, and a load-more asks for the page
     * after the last one loaded; pageNumber itself only moves in loadData. For example, after a
     * refresh pageNumber is 0, so load-more requests page 1; once loadData appends that page,
     * pageNumber becomes 1 and the next load-more requests page 2.
     */
    private void doGetTrainingRecordExcelList(boolean isRefresh) {
        presenter.getTrainingRecordExcelList(isRefresh ? pageNumber : pageNumber + 1, isRefresh);
    }

    private void initToolbarHelper() {
        // The toolbar's own title is cleared and the action bar title is set instead, with the
        // home/up button shown.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("导出记录");
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Stops whichever indicator the request started: the refresh header for a refresh, the
     * load-more footer otherwise.
     */
    public void finishRefresh(boolean isRefresh) {
        if (isRefresh) {
            trainingrecordExcelListSfl.finishRefresh();
        } else {
            trainingrecordExcelListSfl.finishLoadMore();
        }
    }

    /**
     * Passes the flag straight to setNoMoreData, where true marks that no further pages remain.
     */
    public void setLoadmoreFinished(boolean issuccess) {
        trainingrecordExcelListSfl.setNoMoreData(issuccess);
    }

    /**
     * A refresh replaces the list and resets pageNumber to 0; a load-more appends and advances
     * pageNumber by one, which is what moves the next load-more request forward.
     */
    public void loadData(boolean isRefresh, List<GetTrainingRecordExcelListBean.ListBean> data) {
        if (isRefresh) {
            adapter.setNewData(data);
            pageNumber = 0;
        } else {
            adapter.addData(data);
            pageNumber++;
        }
    }

    /**
     * Loading-dialog hooks for the presenter, delegating to BaseActivity's dialog methods.
     */
    public void hideDiaolog() {
        dismissLoadDialog();
    }

    public void showDiaolog(String showMsg) {
        showLoadDialog(showMsg);
    }

    @Override
    public void loadDeleteSucceed() {
        // After a delete the first page is reloaded as a refresh, and pageNumber is reset so a
        // following load-more continues from the first page.
        pageNumber = 0;
        presenter.getTrainingRecordExcelList(0,true);
    }

    /**
     * Builds a DateSelectorDialog seeded with the current start text; a confirmed non-empty date
     * replaces that text, while an empty result or a cancel leaves the earlier date in place.
     */
    private void getStartDate() {

        String fileDate = trainingrecordExcelListStartDateBtn.getText().toString();
        DateSelectorDialog dateSelectorDialog = new DateSelectorDialog(this, fileDate,false);
        LogUtil.d(TAG, "startdateStr: " + fileDate);
        dateSelectorDialog.setLsn(new DateSelectorDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm(String startTime) {
                if (!AsStrUtils.isEmpty(startTime)) {
                    LogUtil.d(TAG, "startdate: " + startTime);
                    trainingrecordExcelListStartDateBtn.setText(startTime);
                }
            }

            @Override
            public void onCancel() {

            }
        });

    }

    /**
     * Same flow as getStartDate, applied to the end date TextView.
     */
    private void getEndDate() {
        String fileDate = trainingrecordExcelListEndDateBtn.getText().toString();
        DateSelectorDialog dateSelectorDialog = new DateSelectorDialog(this, fileDate, false);
        LogUtil.d(TAG, "enddateStr: " + fileDate);
        dateSelectorDialog.setLsn(new DateSelectorDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm(String endTime) {
                if (!AsStrUtils.isEmpty(endTime)) {
                    LogUtil.d(TAG, "enddateTime: " + endTime);
                    trainingrecordExcelListEndDateBtn.setText(endTime);
                }
            }

            @Override
            public void onCancel() {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends this activity's role as the presenter's view, pairing with the presenter's creation
        // in onCreate.
        presenter.detachView();
    }
}
