/*
 * Shows a homework screen: a task list for one year-month, headed by a course list and a history
 * tab whose date label leads to month selection. Every reload calls
 * mPresenter.doGetTeacherHomeworkList(date). A reload comes from pull-to-refresh, the initial
 * autoRefresh, a confirmed month, or an Integer 1 posted on the "coursemanage" RxBus channel.
 * Results return through getDataSuccess, which fills both adapters, toggles the empty-task footer,
 * shows or hides the set-up-courses prompt and sets the help button. finishRequest ends the
 * refresh and the loading view. The fields date and name hold the selected month in request and
 * display form, and the refresh listener, month picker and result handler all share them.
 */
package com.miberia.dingdong.clients.fragment;

import android.annotation.SuppressLint;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.homework.HomeWorkCourseManageActivity;
import com.miberia.dingdong.clients.activity.homework.HomeWorkParentInfoActivity;
import com.miberia.dingdong.clients.activity.loginregist.ThirdPartyLoginActivity;
import com.miberia.dingdong.clients.adapter.HomeWorkMyCourseRecycleAdapter;
import com.miberia.dingdong.clients.adapter.HomeWorkMyTaskListAdapter;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.base.NewBaseFragment;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetTeacherHomeworkListBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.HomeWorkExtra;
import com.miberia.dingdong.module_common.mvp.bean.localbean.HomeWorkMyTaskCell;
import com.miberia.dingdong.module_common.mvp.bean.localbean.HomeWorkMyTaskItemData;
import com.miberia.dingdong.module_common.mvp.presenter.HomeWorkPresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveFinishView;
import com.miberia.dingdong.module_common.utils.DateUtil;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.RxBus;
import com.miberia.dingdong.module_common.view.dialog.ConfirmDialog;
import com.miberia.dingdong.module_common.view.dialog.DateSelectorDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Acts as the HaveFinishView of its own HomeWorkPresenter, so the presenter reports back through
 * finishRequest and getDataSuccess.
 */
public class HomeWorkFragment extends NewBaseFragment<HaveFinishView, HomeWorkPresenter> implements HaveFinishView{


    @BindView(R.id.homework_task_rv)
    RecyclerView homeworkTaskRv;
    @BindView(R.id.homework_smartrefreshlayout)
    SmartRefreshLayout homeworkMytaskSmartRefreshLayout;
    @BindView(R.id.homework_title_root)
    RelativeLayout homeworkTitleRoot;
    @BindView(R.id.homework_fab)
    FloatingActionButton homeworkFab;
    /**
     * Course list embedded in the task list's first header; its items are HomeWorkMyTaskCell
     * objects whose action URL is opened on click.
     */
    private HomeWorkMyCourseRecycleAdapter myCourseRecycleAdapter;

    private HomeWorkMyTaskListAdapter adapter;
    /**
     * Inflated once in initViews and added as the task list's only footer whenever a loaded month
     * has no tasks.
     */
    private View emptyfooter;
    /**
     * Created the first time a result has no courses and reused afterwards: re-shown while courses
     * stay empty, dismissed once they exist.
     */
    private ConfirmDialog dialog;
    /**
     * Month sent to the presenter; when set from the picker it is year and month joined by a dash,
     * and name holds the same month as a label with 年 and 月.
     */
    private String date;
    private String name;
    private TextView tabdatetv;
    /**
     * Kept so onDestroy can unregister this same instance from the "coursemanage" channel.
     */
    private Observable<Integer> observable;
    private TextView coursefooter;
    /**
     * Help link from the last result's extra; the FAB is visible only when it is non-empty, and a
     * FAB click passes it to UrlUtil.
     */
    private String helpactionurl;
    @Override
    protected HomeWorkPresenter createPresenter() {
        return new HomeWorkPresenter(mContext);
    }

    @Override
    protected void initDatas() {
        // Both are set before the refresh starts, so the refresh listener requests the current
        // month and labels it with its name.
        date = DateUtil.getCurrentYearMonth();
        name = DateUtil.getCurrentYearMonthName();
        // Starts a refresh, which is handled by the OnRefreshListener registered in initListeners.
        homeworkMytaskSmartRefreshLayout.autoRefresh();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initRx() {

        // Stays subscribed until onDestroy unregisters this observable; other screens post numbers
        // here to ask for a reload.
        observable = RxBus.get().register("coursemanage", Integer.class);
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer num) throws Exception {
                        // Only the value 1 triggers a reload, for the currently selected month;
                        // any other number is ignored.
                        if (num == 1){
                            mPresenter.doGetTeacherHomeworkList(date);
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.d("HomeWorkFragment",throwable.getMessage());
                    }
                });

    }

    @Override
    protected void initViews() {

        adapter = new HomeWorkMyTaskListAdapter(R.layout.homework_mytask_child_layout);
        homeworkTaskRv.setLayoutManager(new LinearLayoutManager(getContext()));
        homeworkTaskRv.setAdapter(adapter);

        // The whole course section, a RecyclerView with its own header and footer, becomes a
        // header of the task list, so both scroll as one list.
        View headerView =  LayoutInflater.from(getContext()).inflate(R.layout.homework_header_layout,null);

        RecyclerView courseRv = headerView.findViewById(R.id.homework_header_course_rv);
        courseRv.setLayoutManager(new LinearLayoutManager(getContext()));

        myCourseRecycleAdapter = new HomeWorkMyCourseRecycleAdapter(R.layout.course_catalog_list_item);
        courseRv.setAdapter(myCourseRecycleAdapter);

        // Inflated against courseRv's parent with attachToRoot false, so layout params come from
        // that parent without adding the view to it.
        View courseHeaderView =  LayoutInflater.from(getContext()).inflate(R.layout.garden_service_module_item_header,(ViewGroup)courseRv.getParent(),false);
        TextView textView =  courseHeaderView.findViewById(R.id.garden_service_module_item_tab_name_tv);
        textView.setText("我的课程");
        // This footer is the entry to course management; its click handler is set in
        // initListeners.
        coursefooter = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.homework_course_footer,(ViewGroup)courseRv.getParent(),false);
        coursefooter.setText("添加/删除我的课程");

        myCourseRecycleAdapter.addHeaderView(courseHeaderView);
        myCourseRecycleAdapter.addFooterView(coursefooter);

        //历史记录头
        View taskTabHeader = LayoutInflater.from(getContext()).inflate(R.layout.homework_task_tab_header,null);
        //第一列设置标题信息，第二列设置时间
       TextView tabnametv = taskTabHeader.findViewById(R.id.homework_task_tab_header_tab_name_tv);
       // Kept as a field because its text is rewritten with name on every refresh and result, and
       // clicking it starts month selection.
       tabdatetv = taskTabHeader.findViewById(R.id.homework_task_tab_header_date_tv);
       View tabdivider = taskTabHeader.findViewById(R.id.homework_task_tab_header_divider);
       tabnametv.setText("历史记录");
       tabdatetv.setText(DateUtil.getCurrentYearMonthName());
       tabdivider.setVisibility(View.GONE);


       // Not attached here; getDataSuccess adds it only when the month has no tasks.
       emptyfooter = LayoutInflater.from(getContext()).inflate(R.layout.homework_task_empty_footer,null);

       // Order matters: the course section comes first, then the history tab header, then the
       // tasks.
       adapter.addHeaderView(headerView);
       adapter.addHeaderView(taskTabHeader);

    }

    @Override
    protected void initListeners() {

        coursefooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The isLogined preference decides the target: course management when logged in,
                // the login screen otherwise.
                if(BaseApplication.spUtil.getBoolPreferenceByParamName(BaseApplication.getInstance(),"isLogined")){
                    HomeWorkCourseManageActivity.StartActivity(getContext());
                }else{
                    ThirdPartyLoginActivity.startActivity(getContext());
                }
            }
        });
        myCourseRecycleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast matches the cells list that getDataSuccess gives to this adapter.
                HomeWorkMyTaskCell cell = (HomeWorkMyTaskCell) adapter.getItem(position);
                UrlUtil.handelUrl(getContext(),cell.getActionurl(),true);

            }
        });


       tabdatetv.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
                showDateDialog();
           }
       });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each task carries its own action URL, opened through UrlUtil the same way as
                // course items.
                String url = ((HomeWorkMyTaskItemData)adapter.getData().get(position)).getActionurl();
                UrlUtil.handelUrl(getContext(),url,true);

            }
        });

        homeworkMytaskSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resets the label to the stored name before requesting, so the label always
                // matches the month being loaded.
                tabdatetv.setText(name);

                mPresenter.doGetTeacherHomeworkList(date);
            }
        });

    }

    /**
     * Builds a month picker seeded with the selected month, or the current month when date is
     * empty; confirming stores the picked month and reloads it.
     */
    private void showDateDialog() {
        String tempdate = this.date;
        if(TextUtils.isEmpty(this.date)){
            tempdate = DateUtil.getCurrentYearMonth();
        }

        if(!HtUtils.isEmpty(tempdate)){
            // The picker takes a full date, so a year-month string gets "-01", giving the first
            // day of that month.
            tempdate = tempdate + "-01";
        }

        DateSelectorDialog dialog = new DateSelectorDialog(getContext(),tempdate,true);
        LogUtil.d("HomeWorkFragment","setInitDateTime: "+tempdate);


        dialog.setLsn(new DateSelectorDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm(String dateYM) {

                if(!HtUtils.isEmpty(dateYM)){

                    // Only the first two dash-separated parts are used: a picked year-month-day
                    // gives date as "year-month" and name as "year年month月", and the day is
                    // dropped.
                    String[] split = dateYM.split("-");

                    HomeWorkFragment.this.date = split[0] + "-" + split[1];
                    HomeWorkFragment.this.name = split[0] + "年" + split[1] + "月";

                    LogUtil.d("HomeWorkFragment","dateYM: "+HomeWorkFragment.this.date);

                    // This path has no pull-down indicator, so the loading view is shown here and
                    // finishRequest hides it.
                    showLoadView();

                    mPresenter.doGetTeacherHomeworkList(HomeWorkFragment.this.date);
                }

            }

            @Override
            public void onCancel() {

            }
        });



    }


    /**
     * Wired by HomeWorkFragment_ViewBinding to the contact button and the FAB; the contact button
     * requires login, while the FAB opens helpactionurl with no login check.
     */
    @OnClick({R.id.homework_contact_btn,R.id.homework_fab})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.homework_contact_btn:
                if(BaseApplication.spUtil.getBoolPreferenceByParamName(BaseApplication.getInstance(),"isLogined")){
                    HomeWorkParentInfoActivity.startActivity(getContext(),1,getString(R.string.class_contact));
                }else{
                    ThirdPartyLoginActivity.startActivity(getContext());
                }
                break;
            case R.id.homework_fab:
                LogUtil.d("hththt",helpactionurl);
                //处理右下角的url
                UrlUtil.handelUrl(getContext(),helpactionurl,true);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the exact observable returned at registration, so the bus stops delivering
        // to this fragment.
        RxBus.get().unregister("coursemanage",observable);
    }

    @Override
    public void finishRequest() {
        homeworkMytaskSmartRefreshLayout.finishRefresh();
        hidLoadView();
    }

    @Override
    public void getDataSuccess(Object data, String tag) {
        // Only results tagged getTeacherHomeworkList are handled; other tags are ignored.
        if(tag.equals("getTeacherHomeworkList")){
            GetTeacherHomeworkListBean mGetTeacherHomeworkListBean = (GetTeacherHomeworkListBean) data;
            List<HomeWorkMyTaskItemData> tasklist = mGetTeacherHomeworkListBean.getTasklist();
            List<HomeWorkMyTaskCell> cells = mGetTeacherHomeworkListBean.getCells();
            HomeWorkExtra extra = mGetTeacherHomeworkListBean.getExtra();

            // The label is updated before the null check below, so it changes even when the task
            // list is null.
            if(!TextUtils.isEmpty(name)){
                tabdatetv.setText(name);
            }

            // A null task list leaves both adapters, the prompt dialog and the FAB as they were.
            if(tasklist == null) return;

            myCourseRecycleAdapter.setNewData(cells);


            // With no courses the prompt is built once and later re-shown only if it is not
            // already visible; a result with courses dismisses it.
            if(cells.isEmpty()){
                if(dialog == null) {
                    dialog = new ConfirmDialog(getContext());
                    dialog.setMessageStr("您还没有选择我们的课程,快去设置[我的课程]吧");
                    dialog.setNegativeBtnStr("稍后设置");
                    dialog.setPositiveBtnStr("立即设置");
                    dialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
                        @Override
                        public void onConfirm() {
                            if(BaseApplication.spUtil.getBoolPreferenceByParamName(BaseApplication.getInstance(),"isLogined")){
                                HomeWorkCourseManageActivity.StartActivity(getContext());
                            }else{
                                ThirdPartyLoginActivity.startActivity(getContext());
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    dialog.show();
                }else{
                    if(!dialog.isShowing()) {
                        dialog.show();
                    }
                }

            }else{
                if(dialog!=null) {
                    dialog.dismiss();
                }
            }



            // Footers are cleared on every result so emptyfooter is never attached twice; it is
            // re-added only for an empty month.
            if(tasklist.isEmpty()){
                adapter.removeAllFooterView();

                adapter.addFooterView(emptyfooter);
            }else{
                adapter.removeAllFooterView();
            }

            adapter.setNewData(tasklist);


            // A missing extra or an empty help URL hides the FAB; when extra is null,
            // helpactionurl keeps its previous value.
            if(extra!=null) {
                helpactionurl = extra.getHelpactionurl();
                if (!TextUtils.isEmpty(helpactionurl)) {
                    homeworkFab.setVisibility(View.VISIBLE);
                } else {

                    homeworkFab.setVisibility(View.GONE);
                }
            }else{
                homeworkFab.setVisibility(View.GONE);
            }

        }
    }




    @Override
    protected int setLayoutId() {
        return R.layout.homework_fragment_layout;
    }

}
