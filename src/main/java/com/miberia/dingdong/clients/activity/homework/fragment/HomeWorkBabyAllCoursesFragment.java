/*
 * Shows a pull-to-refresh list of a baby's courses. A refresh, whether pulled by the user or
 * started automatically, calls the presenter's getBabyCourseList. A getDataSuccess result of type
 * "getBabyCourseList" replaces the adapter's rows with the bean's cells, and finishRequest ends
 * the refresh animation. The isInit flag is set once the view exists and cleared whenever a
 * visibility hint does not refresh, so an automatic refresh only starts for a fragment whose view
 * has been created.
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
import com.miberia.dingdong.clients.adapter.HomeWorkMyCourseRecycleAdapter;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.mvp.base.NewBaseFragment;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetBabyCourseListBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.HomeWorkMyTaskCell;
import com.miberia.dingdong.module_common.mvp.presenter.HomeWorkBabyAllCoursePresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveFinishView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 所有课程
 */
public class HomeWorkBabyAllCoursesFragment extends NewBaseFragment<HaveFinishView,HomeWorkBabyAllCoursePresenter> implements HaveFinishView {

    /**
     * Assigned by HomeWorkBabyAllCoursesFragment_ViewBinding from the inflated layout, and set
     * back to null on unbind.
     */
    @BindView(R.id.homework_baby_allcourse_rv)
    RecyclerView homeworkBabyAllcourseRv;
    @BindView(R.id.homework_baby_allcourse_smartrefreshlayout)
    SmartRefreshLayout homeworkBabyAllcourseSmartrefreshlayout;
    /**
     * Created in initViews, so it must exist before initListeners attaches the row click listener
     * to it.
     */
    private HomeWorkMyCourseRecycleAdapter adapter;
    /**
     * True from onViewCreated until a setUserVisibleHint call takes the non-refresh branch; after
     * that, hints no longer refresh until the view is created again.
     */
    private boolean isInit;

    @Override
    protected HomeWorkBabyAllCoursePresenter createPresenter() {
        return new HomeWorkBabyAllCoursePresenter(mContext);
    }

    @Override
    protected void initViews() {
        homeworkBabyAllcourseRv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HomeWorkMyCourseRecycleAdapter(R.layout.course_catalog_list_item);
        // Binding attaches the adapter to the RecyclerView, so later setNewData calls redraw the
        // list directly.
        adapter.bindToRecyclerView(homeworkBabyAllcourseRv);
    }

    @Override
    protected void initListeners() {
        homeworkBabyAllcourseSmartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Each refresh reloads the whole course list; no paging state is kept here.
                mPresenter.getBabyCourseList();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which holds the
                // HomeWorkMyTaskCell objects that setNewData put there.
                String actionurl = ((HomeWorkMyTaskCell) adapter.getData().get(position)).getActionurl();
                UrlUtil.handelUrl(getContext(),actionurl,true);
            }
        });
    }

    @Override
    protected void initDatas() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // A hint that came before the view existed could not refresh, so the same visibility check
        // is repeated here once the activity is created.
        super.onActivityCreated(savedInstanceState);
        //刚创建Fragment时，是先执行setUserVisibleHint，然后执行onCreate
        if(getUserVisibleHint() && isVisible() && isInit){
            homeworkBabyAllcourseSmartrefreshlayout.autoRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // All three must hold: the page is shown to the user, the fragment is added and visible,
        // and its view has been created.
        if(isVisibleToUser && isVisible() && isInit){
            homeworkBabyAllcourseSmartrefreshlayout.autoRefresh();
        }else {
            // Also runs when the page is hidden, so any later hint skips the refresh until
            // onViewCreated sets the flag again.
            isInit = false;
        }
        // The parent is updated after the check, so getUserVisibleHint still returns the previous
        // value during the check above.
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isInit = true;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.homework_baby_allcourse_layout;
    }

    @Override
    public void finishRequest() {
        // Stops the refresh header whether the request succeeded or not, as long as the presenter
        // calls this.
        homeworkBabyAllcourseSmartrefreshlayout.finishRefresh();
    }

    @Override
    public void getDataSuccess(Object object, String type) {
        // Results of any other type are ignored.
        if ("getBabyCourseList".equals(type)){
            GetBabyCourseListBean bean = (GetBabyCourseListBean) object;
            // Replaces the rows rather than appending to them, so a refresh never duplicates
            // entries.
            adapter.setNewData(bean.getCells());
        }
    }
}
