package com.miberia.dingdong.clients.activity.download;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.adapter.DowloadListAdapter;
import com.miberia.dingdong.clients.adapter.DowloadLocaListAdapter;
import com.miberia.dingdong.clients.adapter.DowloadUpdateListAdapter;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.download.DownloadManager;
import com.miberia.dingdong.module_common.mvp.bean.localbean.DownloadInfo;
import com.miberia.dingdong.module_common.mvp.bean.localbean.LocalGmaeInfo;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.DownloadUpdatePresenter;
import com.miberia.dingdong.module_common.mvp.view.DownloadUpdateView;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 下载管理: three tabs — the downloads not yet unpacked (live progress through DowloadListAdapter),
 * the picture books and games on the device, and those with an update (checked with the server
 * through compareVersion; pull to check again). An update that is started moves to the downloads
 * through RxBus "refreshDwonloadList".
 */
public class DownloadMangerActivity extends BaseActivity implements DownloadUpdateView {
    private static final int TAB_DOWNLOAD = 0;
    private static final int TAB_LOCAL = 1;
    private static final int TAB_UPDATE = 2;

    private ListView downloadListView;
    private ListView localListView;
    private SmartRefreshLayout updateRefreshLayout;
    private View emptyView;

    private DowloadListAdapter downloadAdapter;
    private DowloadLocaListAdapter localAdapter;
    private DowloadUpdateListAdapter updateAdapter;
    private DownloadUpdatePresenter presenter;
    private Observable<DownloadInfo> refreshObservable;
    private int currentTab = TAB_DOWNLOAD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_manger);
        initView();
        presenter = new DownloadUpdatePresenter(this, this);
        startObserver();
        loadDownloadList();
        loadLocalList();
        loadData();
        presenter.getServerData();
    }

    private void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("下载管理");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        downloadListView = (ListView) findViewById(R.id.download_manger_download_lv);
        localListView = (ListView) findViewById(R.id.download_manger_local_lv);
        ListView updateListView = (ListView) findViewById(R.id.download_manger_update_lv);
        updateRefreshLayout = (SmartRefreshLayout) findViewById(R.id.download_manger_update_refresh);
        emptyView = findViewById(R.id.download_manger_empty_tv);

        downloadAdapter = new DowloadListAdapter(this, downloadListView);
        downloadListView.setAdapter(downloadAdapter);
        downloadAdapter.startObserver();
        localAdapter = new DowloadLocaListAdapter(this);
        localListView.setAdapter(localAdapter);
        updateAdapter = new DowloadUpdateListAdapter(this);
        updateListView.setAdapter(updateAdapter);

        updateRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                presenter.getServerData();
            }
        });

        TabLayout tabLayout = (TabLayout) findViewById(R.id.download_manger_tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText("下载中"));
        tabLayout.addTab(tabLayout.newTab().setText("本地"));
        tabLayout.addTab(tabLayout.newTab().setText("更新"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        showTab(TAB_DOWNLOAD);
    }

    private void showTab(int position) {
        currentTab = position;
        if (position == TAB_LOCAL) {
            // Downloads finished meanwhile are on the device now.
            loadLocalList();
        }
        downloadListView.setVisibility(position == TAB_DOWNLOAD ? View.VISIBLE : View.GONE);
        localListView.setVisibility(position == TAB_LOCAL ? View.VISIBLE : View.GONE);
        updateRefreshLayout.setVisibility(position == TAB_UPDATE ? View.VISIBLE : View.GONE);
        updateEmptyView();
    }

    private void updateEmptyView() {
        int count;
        if (currentTab == TAB_DOWNLOAD) {
            count = downloadAdapter.getCount();
        } else if (currentTab == TAB_LOCAL) {
            count = localAdapter.getCount();
        } else {
            count = updateAdapter.getCount();
        }
        emptyView.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Adds an update that was started to the downloads (once per game id).
     */
    @SuppressLint("CheckResult")
    private void startObserver() {
        refreshObservable = RxBus.get().register("refreshDwonloadList", DownloadInfo.class);
        refreshObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<DownloadInfo>() {
            @Override
            public void accept(DownloadInfo info) throws Exception {
                List<DownloadInfo> list = downloadAdapter.getList();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getGameId() == info.getGameId()) {
                        list.set(i, info);
                        downloadAdapter.notifyDataSetChanged();
                        return;
                    }
                }
                list.add(info);
                downloadAdapter.notifyDataSetChanged();
                updateEmptyView();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.d("DownloadMangerActivity", "observable error: " + throwable.getMessage());
            }
        });
    }

    /**
     * The downloads recorded and not yet unpacked (state 7 = unpacked), as the download manager
     * holds them (the live objects its tasks update; one left running by an earlier run is paused).
     */
    private void loadDownloadList() {
        List<DownloadInfo> list = BaseApplication.db.findAllByWhere(DownloadInfo.class, "downloadState<>7");
        for (int i = 0; i < list.size(); i++) {
            list.set(i, DownloadManager.getInstance().getTaskByUrl(list.get(i).getGameId()));
        }
        downloadAdapter.clearAll();
        downloadAdapter.appendToList(list);
        updateEmptyView();
    }

    /**
     * The picture books and games on the device, grouped by type for the adapter's section heads.
     */
    private void loadLocalList() {
        List<LocalGmaeInfo> list = BaseApplication.db.findAllByWhere(LocalGmaeInfo.class, "type=1 or type=2");
        Collections.sort(list, new Comparator<LocalGmaeInfo>() {
            @Override
            public int compare(LocalGmaeInfo a, LocalGmaeInfo b) {
                return a.getType() - b.getType();
            }
        });
        localAdapter.clearAll();
        localAdapter.appendToList(list);
        updateEmptyView();
    }

    /**
     * Shows the entries marked as having an update.
     */
    @Override
    public void loadData() {
        List<LocalGmaeInfo> list = BaseApplication.db.findAllByWhere(LocalGmaeInfo.class, "isUpdate=1");
        updateAdapter.clearAll();
        updateAdapter.appendToList(list);
        updateEmptyView();
    }

    @Override
    public void finishRefresh() {
        updateRefreshLayout.finishRefresh();
    }

    @Override
    protected void onDestroy() {
        downloadAdapter.stopObserver();
        RxBus.get().unregister("refreshDwonloadList", refreshObservable);
        presenter.detachView();
        super.onDestroy();
    }
}
