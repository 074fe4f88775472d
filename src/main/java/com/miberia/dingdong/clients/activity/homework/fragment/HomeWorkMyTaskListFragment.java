/*
 * Shows a pull-to-refresh list of a baby's homework tasks for one date. The date comes from the
 * "date" argument or from setDate, and every refresh passes it to the presenter's
 * doGetBabyHomeworkList. A "getBabyHomeworkList" result replaces the rows with the bean's task
 * list and shows an empty view when there are none. Tapping a row passes its action url to
 * UrlUtil.handelUrl. Automatic refreshes follow the same isInit visibility checks as the course
 * list, and doRefresh lets callers start one once the view is bound.
 */
package com.miberia.dingdong.clients.activity.homework.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.adapter.HomeWorkMyTaskListAdapter;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.mvp.base.NewBaseFragment;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetBabyHomeworkListBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.HomeWorkMyTaskItemData;
import com.miberia.dingdong.module_common.mvp.presenter.HomeWorkMyTaskListPresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveFinishView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class HomeWorkMyTaskListFragment extends NewBaseFragment<HaveFinishView, HomeWorkMyTaskListPresenter> implements HaveFinishView{

    @BindView(R.id.homework_mytask_rv)
    RecyclerView homeworkMytaskRv;
    @BindView(R.id.homework_mytask_smartrefreshlayout)
    SmartRefreshLayout homeworkMytaskSmartRefreshLayout;

    /**
     * Created in initViews; the click listener and getDataSuccess both rely on it.
     */
    private HomeWorkMyTaskListAdapter adapter;
    private boolean isInit;
    /**
     * Sent unchanged with each request; it stays null when neither the arguments nor setDate
     * supply it.
     */
    private String date;

    /**
     * When arguments are present, onCreate overwrites any value set here before it runs.
     */
    public void setDate(String date){
        this.date = date;
    }

    /**
     * Storing the date in the arguments keeps it across re-creation of the fragment, because
     * onCreate reads it back from there.
     */
    public static HomeWorkMyTaskListFragment getInstance(String date){
        HomeWorkMyTaskListFragment fragment = new HomeWorkMyTaskListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("date",date);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments()!=null){
            // For example, getInstance("x") leads to date = "x" here, even if setDate was called
            // earlier with another value.
            date = getArguments().getString("date");
        }
    }

    @Override
    protected HomeWorkMyTaskListPresenter createPresenter() {
        return new HomeWorkMyTaskListPresenter(mContext);
    }

    @Override
    protected void initViews() {
        homeworkMytaskRv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HomeWorkMyTaskListAdapter(R.layout.homework_mytask_child_layout);
        adapter.bindToRecyclerView(homeworkMytaskRv);
    }

    @Override
    protected void initListeners() {
        homeworkMytaskSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reads date when the refresh fires, so a setDate call made after creation applies
                // to the next refresh.
                mPresenter.doGetBabyHomeworkList(date);
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes the rows are HomeWorkMyTaskItemData, which is what the task
                // list set in getDataSuccess supplies.
                String actionurl = ((HomeWorkMyTaskItemData) adapter.getData().get(position)).getActionurl();
                UrlUtil.handelUrl(getContext(),actionurl,true);
            }
        });
    }

    @Override
    protected void initDatas() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Marks the view as ready so visibility hints may start an automatic refresh.
        isInit = true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.homework_mytask_list_layout;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // A hint that arrived before the view existed could not refresh, so the visibility check
        // is repeated once the activity is created.
        super.onActivityCreated(savedInstanceState);
        //刚创建Fragment时，是先执行setUserVisibleHint，然后执行onCreate
        if(getUserVisibleHint() && isVisible() && isInit){
            homeworkMytaskSmartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
            if(isVisibleToUser && isVisible() && isInit){
                homeworkMytaskSmartRefreshLayout.autoRefresh();
            }else {
                // After any call that does not refresh, later hints skip the automatic refresh
                // until the view is created again.
                isInit = false;
            }
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void doRefresh(){
    // The null check skips the call when the view is not bound yet or has been unbound, and no
    // refresh happens then.
    if (homeworkMytaskSmartRefreshLayout!=null){
        homeworkMytaskSmartRefreshLayout.autoRefresh();
    }
    }
    @Override
    public void finishRequest() {
        // Ends the refresh animation started by autoRefresh or by a pull.
        homeworkMytaskSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void getDataSuccess(Object object, String type) {
        if ("getBabyHomeworkList".equals(type)){
            GetBabyHomeworkListBean bean = (GetBabyHomeworkListBean) object;
            adapter.setNewData(bean.getTasklist());
            // An empty list shows the empty_view layout instead of a blank area.
            if (adapter.getData().size()==0){
                adapter.setEmptyView(R.layout.empty_view);
            }
        }
    }
}
