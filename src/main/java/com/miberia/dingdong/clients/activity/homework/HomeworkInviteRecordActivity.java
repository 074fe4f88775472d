/*
 * Lists homework invitations page by page with pull-to-refresh and load-more, for the kind of list
 * chosen by the "type" extra. A refresh resets pageNum to 0 and a load-more adds 1, and both send
 * a request through the presenter. The presenter answers through loadData, finishRefresh and
 * setLoadmoreFinished, and each is told by isFirstGet whether it serves a refresh or a next page.
 * A button in a row sends that invitation's id and status to the presenter, and loadInviteState
 * then reloads the list from page 0.
 */
package com.miberia.dingdong.clients.activity.homework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.adapter.HomeWorkInviteRecordListAdapter;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.HomeworkInvitationListBean;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.HomeworkInviteRecordPresenter;
import com.miberia.dingdong.module_common.mvp.view.HomeworkInviteRecordView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * Description：作业邀请记录
 */
public class HomeworkInviteRecordActivity extends BaseActivity implements HomeworkInviteRecordView {
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.listview)
	ListView listview;
	@BindView(R.id.smartrefreshlayout)
	SmartRefreshLayout smartrefreshlayout;

	private HomeworkInviteRecordPresenter presenter;
	/**
	 * The page requested last: 0 after a refresh, plus 1 for each load-more, so two load-mores
	 * after a refresh request page 2.
	 */
	private int pageNum;
	private HomeWorkInviteRecordListAdapter adapter;
	/**
	 * The kind of record list, read from the intent; 1 and 2 choose the toolbar title, and any
	 * other value, including the default 0, leaves the title empty; it is also sent with every
	 * page request.
	 */
	private int type;

	/**
	 * Starts this screen with the given type stored as the "type" extra.
	 */
	public static void startActivity(Context context, int type) {
		Intent intent = new Intent(context, HomeworkInviteRecordActivity.class);
		intent.putExtra("type", type);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_work_invite_record_layout);
		ButterKnife.bind(this);

		parseIntent();
		// type must be read before initView, because the toolbar title depends on it.
		initView();
		presenter = new HomeworkInviteRecordPresenter(this, this);
		// autoRefresh runs the refresh listener, so the first page is requested here, after the
		// presenter has been created.
		smartrefreshlayout.autoRefresh();
	}

	private void parseIntent() {
		Intent intent = getIntent();
		if (intent != null) {
			type = intent.getIntExtra("type", 0);
		}
	}

	private void initView() {
		initToolbarHelper();
		smartrefreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				pageNum += 1;
				doGetHomeWorkInviteRecordList(false);
			}

			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				// isFirstGet is true only on this path, so the reply clears the list and ends the
				// refresh animation rather than the load-more one.
				pageNum = 0;
				doGetHomeWorkInviteRecordList(true);
			}
		});

		adapter = new HomeWorkInviteRecordListAdapter(this);
		listview.setAdapter(adapter);
		adapter.setListener(new HomeWorkInviteRecordListAdapter.HomeWorkInviteRecordItemClickListener() {
			@Override
			public void onInviteRecordBtnClick(String applyId, String status) {
				presenter.doProcessInvitation(applyId, status);
			}
		});
	}

	private void doGetHomeWorkInviteRecordList(boolean isFirstGet) {
		presenter.doGetHomeworkInvitation(type, pageNum, isFirstGet);
	}

	protected void initToolbarHelper() {
		toolbar.setTitle("");
		setSupportActionBar(toolbar);
		if (type == 1) {
			getSupportActionBar().setTitle("邀请记录");
		} else if (type == 2) {
			getSupportActionBar().setTitle("老师邀请");
		}
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
	}

	@Override
	public void finishRefresh(boolean isFirstGet) {
		if (isFirstGet) {
			smartrefreshlayout.finishRefresh();
		} else {
			smartrefreshlayout.finishLoadMore();
		}
	}

	@Override
	public void setLoadmoreFinished(boolean success) {
		// A value of true tells the layout there is no more data, which stops further load-more.
		smartrefreshlayout.setNoMoreData(success);
	}

	@Override
	public void loadData(boolean isFirstGet, List<HomeworkInvitationListBean> datas) {
		if (isFirstGet) {
			// A refresh replaces the rows, while a later page is appended after the existing ones.
			adapter.clearAll();
		}
		adapter.appendToList(datas);
	}

	@Override
	public void loadInviteState() {
		// After an invitation is processed, the list reloads from page 0 through the same refresh
		// path.
		smartrefreshlayout.autoRefresh();
	}

	@Override
	public void showLoading() {
		showLoadDialog();
	}

	@Override
	public void dismissLoading() {
		dismissLoadDialog();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		presenter.detachView();
	}
}
