/*
 * Paged list of messages of one type, with pull-to-refresh and load-more through
 * SmartRefreshLayout. onCreate reads the type and title, wires the refresh listener and the
 * adapter, creates MessageListPresenter and calls autoRefresh, which starts the first load at page
 * 0. Results come back through MessageListView: loadData replaces rows on refresh or appends them
 * otherwise, finishRefresh stops the matching spinner, setLoadmoreFinished turns load-more off or
 * on, and setUiStyle switches picture display. The presenter is detached in onDestroy.
 */
package com.miberia.dingdong.clients.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.adapter.MessageListAdapter;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.MessageListItemData;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.MessageListPresenter;
import com.miberia.dingdong.module_common.mvp.view.MessageListView;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class MessageListActivity extends BaseActivity implements MessageListView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.message_list_listview)
    ListView messageListListview;
    @BindView(R.id.message_list_smartrefreshlayout)
    SmartRefreshLayout messageListSmartRefreshLayout;


    private String type;
    private String title;
    /**
     * Zero-based page index: reset to 0 on refresh and raised by one on each load-more.
     */
    private int pageNumber = 0;//页码

    private MessageListPresenter presenter;
    private MessageListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_list_layout);
        ButterKnife.bind(this);
        parseIntent();
        initView();
        // Created after initView but before autoRefresh, because the refresh callback calls the
        // presenter.
        presenter = new MessageListPresenter(this, this);
        messageListSmartRefreshLayout.autoRefresh();
    }

    private void parseIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getStringExtra("type");
            title = intent.getStringExtra("title");
        }
    }

    private void initView() {
        initToolbarHelper();
        messageListSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request, so the first load-more after a refresh
                // asks for page 1.
                pageNumber++;
                doGetMessageList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 0 and passes true so loadData replaces the rows instead
                // of appending.
                pageNumber = 0;
                doGetMessageList(true);
            }
        });
        adapter = new MessageListAdapter(this);
        messageListListview.setAdapter(adapter);
    }

    /**
     * A missing or empty type falls back to the message_type_universal string and is stored back
     * into type, so later pages use the same value.
     */
    private void doGetMessageList(boolean isRefresh) {
        if (TextUtils.isEmpty(type)) {
            type = getString(R.string.message_type_universal);
        }
        presenter.doGetMessageList(type, pageNumber, isRefresh);
    }

    private void initToolbarHelper() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null && !HtUtils.isEmpty(title)) {
            getSupportActionBar().setTitle(title);
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public void finishRefresh(boolean isRefresh) {
        // Stops whichever animation the finished request started: the refresh header for true, the
        // load-more footer for false.
        if (isRefresh) {
            messageListSmartRefreshLayout.finishRefresh();
        } else {
            messageListSmartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void setLoadmoreFinished(boolean isFinish) {
        // true stops further load-more pulls; false allows them again.
        messageListSmartRefreshLayout.setNoMoreData(isFinish);
    }

    @Override
    public void loadData(boolean isRefresh, List<MessageListItemData> data) {
        // Refresh results replace the list; load-more results go after the existing rows.
        if (isRefresh) {
            adapter.clearAll();
        }
        adapter.appendToList(data);
    }

    @Override
    public void setUiStyle(String uistyle) {
        // Only the exact string "1" turns pictures on; any other value turns them off.
        if (uistyle.equals("1")) {
            adapter.setShowPic(true);
        } else {
            adapter.setShowPic(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching releases the presenter's link to this view once the activity is destroyed.
        presenter.detachView();
    }
}
