/*
 * Shows the user's paged list of purchase orders in a pull-to-refresh list and opens an order's
 * action link when a row is tapped. onCreate binds the views, wires the refresh and load-more
 * callbacks, subscribes to an RxBus tag, then asks PayRecordPresenter for page 0 as a refresh.
 * Requests pass true for a fresh first page and false for a further page. The PayRecordView
 * callbacks take the same flag to choose between replacing and appending rows and to pick which
 * spinner to stop. onDestroy unregisters the bus stream and detaches the presenter.
 */
package com.miberia.dingdong.clients.activity.pay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.adapter.PayRecordRecycleAdapter;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetOrderListBean;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.PayRecordPresenter;
import com.miberia.dingdong.module_common.mvp.view.PayRecordView;
import com.miberia.dingdong.module_common.utils.DisplayUtil;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.RxBus;
import com.miberia.dingdong.module_common.view.scroll.MyDividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

public class PayRecordActivity extends BaseActivity implements PayRecordView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pay_record_rv)
    RecyclerView payRecordRv;
    @BindView(R.id.pay_record_smrfl)
    SmartRefreshLayout payRecordSmrfl;

    /**
     * Created after the views and bus are wired; the listeners and the bus consumer read it only
     * when they fire.
     */
    private PayRecordPresenter presenter;
    private PayRecordRecycleAdapter adapter;

    /**
     * Index of the last page requested: it starts at 0, goes up by one per load-more and goes back
     * to 0 on pull-to-refresh.
     */
    private int pageNum;

    /**
     * Kept so onDestroy can unregister this exact stream from the "live_video_refresh" tag.
     */
    private Observable<Integer> observable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_record_layout);
        ButterKnife.bind(this);

        initView();

        init();

        presenter = new PayRecordPresenter(this, this);
        presenter.getOrderList(0, true);
    }

    @SuppressLint("CheckResult")
    private void init() {
        // Any sender posting 1 on the "live_video_refresh" tag makes this screen reload its first
        // page; other values are ignored. Delivery moves to the main thread because the reload
        // ends in view updates.
        observable = RxBus.get().register("live_video_refresh", Integer.class);
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                if (integer == 1){
                    pageNum = 0;
                    presenter.getOrderList(pageNum, true);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors are only logged, and after an error RxJava delivers no further events on
                // this subscription.
                LogUtil.d("LiveVideoActivity", throwable.getMessage());
            }
        });
    }

    private void initView() {
        initToolbarHelper();

        payRecordSmrfl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The counter goes up before the request, so after the first page (0), load-more
                // asks for 1, then 2, and so on. Passing false makes the results append and stops
                // the footer spinner.
                pageNum++;
                presenter.getOrderList(pageNum, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting the counter means a later load-more continues from page 1 again.
                pageNum = 0;
                presenter.getOrderList(pageNum, true);
            }
        });

        adapter = new PayRecordRecycleAdapter(R.layout.pay_record_item);
        payRecordRv.setLayoutManager(new LinearLayoutManager(this));
        // Spaces rows 10dp apart, converted to pixels for the screen density and painted in the
        // activity background colour.
        payRecordRv.addItemDecoration(new MyDividerItemDecoration(this, LinearLayoutManager.VERTICAL, DisplayUtil.dp2px(
                this, 10.0F), getResources().getColor(R.color.theme_activity_bg)));
        payRecordRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is looked up by position in the adapter's current data, so it matches
                // what is drawn after any replace or append; its action URL is handed to
                // UrlUtil.handelUrl.
                GetOrderListBean.OrderlistBean item = (GetOrderListBean.OrderlistBean) adapter.getData().get(position);
                UrlUtil.handelUrl(PayRecordActivity.this, item.getActionurl(), true);
            }
        });
    }

    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("购买记录");
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * Launcher that puts no extras in the intent, because the screen loads everything through the
     * presenter.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PayRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void finishRefresh(boolean isRefresh) {
        if (isRefresh){
            payRecordSmrfl.finishRefresh();
        }else{
            payRecordSmrfl.finishLoadMore();
        }
    }

    @Override
    public void loadData(boolean isRefresh, List<GetOrderListBean.OrderlistBean> data) {
        // A refresh replaces the whole list, so rows from earlier loaded pages disappear; a
        // further page is appended to the end.
        if (isRefresh){
            adapter.setNewData(data);
        }else{
            adapter.addData(data);
        }
    }

    @Override
    public void setLoadmoreFinished(boolean finished) {
        // Passing true shows the no-more-data footer so load-more stops triggering; passing false
        // enables it again.
        payRecordSmrfl.setNoMoreData(finished);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the same tag and stream that init registered, so refresh events stop
        // reaching this activity, then detaches it from the presenter.
        RxBus.get().unregister("live_video_refresh", observable);
        presenter.detachView();
    }
}
