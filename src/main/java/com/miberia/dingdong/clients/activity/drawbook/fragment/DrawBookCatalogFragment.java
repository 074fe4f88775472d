/*
 * Shows one catalog of draw books in a pull-to-refresh list, fetched through
 * DrawBookCatalogFragmentPresenter for this fragment's typeId and the current ageCode. A refresh,
 * whether pulled by the user or started by doRefresh, sends the request to the presenter. The
 * presenter answers through getDataSuccess, which posts the age on RxBus and replaces the rows,
 * and through finishRequest, which ends the refresh animation. isInit records whether the view
 * exists, so a visibility hint starts a refresh only once the views are bound.
 */
package com.miberia.dingdong.clients.activity.drawbook.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.adapter.DrawBookCatalogAdapter;
import com.miberia.dingdong.module_common.mvp.base.NewBaseFragment;
import com.miberia.dingdong.module_common.mvp.presenter.DrawBookCatalogFragmentPresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.utils.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class DrawBookCatalogFragment extends NewBaseFragment<HaveErrorAndFinishView, DrawBookCatalogFragmentPresenter> implements HaveErrorAndFinishView {

    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.draw_book_catalog_national_smartrefreshlayout)
    SmartRefreshLayout drawBookCatalogNationalSmartRefreshLayout;
    private DrawBookCatalogAdapter adapter;
    /**
     * Read from the arguments in onCreate. It stays 0 when there are no arguments, and becomes 1
     * when the bundle lacks the key.
     */
    private int typeId;
    /**
     * setAgeCode does not refresh, so a new value takes effect at the next refresh.
     */
    private int ageCode = 0;
    private boolean isInit;

    @Override
    protected DrawBookCatalogFragmentPresenter createPresenter() {
        return new DrawBookCatalogFragmentPresenter(mContext);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.draw_book_catalog_fragment_layout;
    }

    @Override
    protected void initViews() {
        adapter = new DrawBookCatalogAdapter(R.layout.draw_book_catalog_item);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is bound here, before any data arrives, so getDataSuccess only has to
        // replace its rows.
        adapter.bindToRecyclerView(recyclerView);
    }


    @Override
    protected void initListeners() {
        drawBookCatalogNationalSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                doGetDrawBookCatalog(ageCode);
            }
        });
    }

    public void setAgeCode(int ageCode) {
        this.ageCode = ageCode;
    }

    public int getAgeCode() {
        return ageCode;
    }

    /**
     * typeId is stored in the arguments bundle so that it survives fragment recreation and is read
     * back in onCreate.
     */
    public static DrawBookCatalogFragment getInstance(int typeId) {
        DrawBookCatalogFragment gameFragment = new DrawBookCatalogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("typeId", typeId);
        gameFragment.setArguments(bundle);
        return gameFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            typeId = getArguments().getInt("typeId", 1);
        }
    }

    @Override
    protected void initDatas() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers the case where the visible hint arrived before the activity was created, at which
        // point setUserVisibleHint could not refresh.
        if (getUserVisibleHint() && isVisible() && isInit) {
            doRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A refresh needs the view to exist; otherwise isInit follows whether the view still exists,
        // so a retained view stays ready and a new one waits until onViewCreated sets it.
        if (isVisibleToUser && isVisible() && isInit) {
            doRefresh();
        } else {
            isInit = getView() != null;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


    /**
     * autoRefresh shows the header and fires the OnRefreshListener, which sends the request. The
     * null check skips the call while the views are not bound.
     */
    public void doRefresh() {
        if (drawBookCatalogNationalSmartRefreshLayout != null) {
            drawBookCatalogNationalSmartRefreshLayout.autoRefresh();
        }
    }

    private void doGetDrawBookCatalog(int ageCode) {
        // Both values go to the presenter as decimal strings; for example, ageCode 0 and typeId 1
        // become "0" and "1".
        mPresenter.doGetDrawBookCatalog(Integer.toString(ageCode), Integer.toString(typeId));
    }

    @Override
    public void onShowError() {

    }

    @Override
    public void finishRequest() {
        // Assumes the refresh layout is still bound when the presenter reports completion.
        drawBookCatalogNationalSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void getDataSuccess(Object data, String tag) {
        // Only the getDrawBookCatalog tag is handled, and other tags are ignored. The current
        // ageCode is posted on the agechange channel before the new rows replace the old ones.
        if ("getDrawBookCatalog".equals(tag)) {
            List result = (List) data;
            RxBus.get().post("agechange", ageCode);
            adapter.setNewData(result);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Marks the view ready, so that later visibility hints can start a refresh.
        isInit = true;
    }
}
