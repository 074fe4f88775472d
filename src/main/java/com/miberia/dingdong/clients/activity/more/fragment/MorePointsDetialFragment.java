/*
 * Shows a paged list of score records for one record type in a pull-to-refresh layout, loading
 * data only while the fragment is visible to the user. Refresh and load-more gestures set
 * pageNumber and ask MorePointsDetialPresenter for that page. The presenter answers through the
 * MorePointsDetialView callbacks, which add rows, stop the spinner and mark when no more pages
 * exist. isInit, set once the view exists, gates the automatic refresh from both onActivityCreated
 * and setUserVisibleHint.
 */
package com.miberia.dingdong.clients.activity.more.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.adapter.MorePointsDetialListAdapter;
import com.miberia.dingdong.module_common.base.BaseFragment;
import com.miberia.dingdong.module_common.mvp.bean.localbean.ScoreRecordListData;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.MorePointsDetialPresenter;
import com.miberia.dingdong.module_common.mvp.view.MorePointsDetialView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class MorePointsDetialFragment extends BaseFragment implements MorePointsDetialView {
    @BindView(R.id.more_points_detial_smartrefreshlayout)
    SmartRefreshLayout morePointsDetialSmartRefreshLayout;
    @BindView(R.id.more_points_detial_list)
    ListView morePointsDetialList;

    private MorePointsDetialListAdapter adapter;
    private MorePointsDetialPresenter presenter;
    /**
     * Page to request: 0 after a refresh, then one higher per load-more, so a refresh followed by
     * two load-mores asks for pages 0, 1 and 2.
     */
    private int pageNumber;
    /**
     * True from onViewCreated until a setUserVisibleHint call that does not refresh; only while it
     * is true do the visibility checks call autoRefresh.
     */
    private boolean isInit;
    /**
     * Record type passed to the presenter: 1 when the arguments lack "type", and 0 when there are
     * no arguments at all.
     */
    private int type;


    public static MorePointsDetialFragment newInstance(int type) {
        MorePointsDetialFragment fragment = new MorePointsDetialFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type", 1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.more_points_detial_fragment_layout, container, false);
        ButterKnife.bind(this, view);
        // The listeners are set here, before onActivityCreated creates the presenter; they only
        // reach the presenter once a refresh or load-more fires.
        initView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter must exist before the autoRefresh below, because the refresh listener
        // calls it.
        presenter = new MorePointsDetialPresenter(getContext(), this);
        // 页面已可见时直接刷新
        if (getUserVisibleHint() && isVisible() && isInit) {
            morePointsDetialSmartRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // 变为可见且视图已创建时刷新数据
        if (isVisibleToUser && isVisible() && isInit) {
            morePointsDetialSmartRefreshLayout.autoRefresh();
        } else {
            isInit = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isInit = true;

    }

    private void initView() {
        morePointsDetialSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNumber++;
                doGetScoreRecord(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNumber = 0;
                doGetScoreRecord(true);
            }
        });

        adapter = new MorePointsDetialListAdapter(getContext());
        morePointsDetialList.setAdapter(adapter);
    }

    private void doGetScoreRecord(boolean isRefersh) {
        // isRefersh is passed through so the presenter's callbacks know whether to end the refresh
        // or the load-more and whether to replace the rows.
        presenter.doGetMyScoreRecord(pageNumber, type, isRefersh);
    }

    @Override
    public void finishRefresh(boolean isRefersh) {
        if (isRefersh) {
            morePointsDetialSmartRefreshLayout.finishRefresh();
        } else {
            morePointsDetialSmartRefreshLayout.finishLoadMore();
        }

    }

    @Override
    public void setLoadmoreFinished(boolean loadmoreFinished) {
        // Passing true turns off further load-more once the presenter reports the last page.
        morePointsDetialSmartRefreshLayout.setNoMoreData(loadmoreFinished);
    }

    @Override
    public void loadData(boolean isRefersh, List<ScoreRecordListData> data) {
        if (isRefersh) {
            // A refresh replaces the rows, while a load-more adds its rows after those already
            // shown.
            adapter.clearAll();
        }
        adapter.appendToList(data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached here so it is released along with the destroyed fragment.
        presenter.detachView();
    }
}
