/*
 * Shows one homework task: onCreate reads the task id from the intent, sets up the toolbar and the
 * list, then asks HomeWorkTaskDetialPresenter for the details. The details come back through
 * loadData, and the presenter also drives the loading and error views through their callbacks.
 * loadData fills in the cover, the texts and the two action buttons. It then builds one tab for
 * each list that is present, finished first, and the tab listener switches the adapter between the
 * two lists. The title kept by loadData is also read by the app bar offset listener, which puts it
 * in the toolbar once the header starts to collapse, and the refresh button repeats the same
 * request with the same task id.
 */
package com.miberia.dingdong.clients.activity.homework;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.adapter.HomeWorkTaskDetialFinishedRecycleAdapter;
import com.miberia.dingdong.clients.util.StatusBarUtils;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetHomeWorkTaskDetailBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.TabEntity;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.HomeWorkTaskDetialPresenter;
import com.miberia.dingdong.module_common.mvp.view.HomeWorkTaskDetialView;
import com.miberia.dingdong.module_common.utils.GlideUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.view.roundImageView.RoundImageView;
import com.miberia.dingdong.module_common.view.scroll.MyDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：作业任务详情界面
 */
public class HomeWorkTaskDetailActivity extends BaseActivity implements HomeWorkTaskDetialView {

	private static final String TAG = HomeWorkTaskDetailActivity.class.getSimpleName();

	@BindView(R.id.homework_detial_cover_iv)
	RoundImageView homeworkDetialCoverIv;
	@BindView(R.id.homework_detial_title_tv)
	TextView homeworkDetialTitleTv;
	@BindView(R.id.homework_detial_classify_tv)
	TextView homeworkDetialClassifyTv;
	@BindView(R.id.homework_detial_dis_tv)
	TextView homeworkDetialDisTv;
	@BindView(R.id.homework_detial_send_btn)
	TextView homeworkDetialSendBtn;
	@BindView(R.id.homework_detial_check_btn)
	TextView homeworkDetialCheckBtn;
	@BindView(R.id.homework_detial_constraintlayout)
	ConstraintLayout constraintlayout;
	@BindView(R.id.homework_detial_toolbar)
	Toolbar toolbar;
	@BindView(R.id.homework_detial_rv)
	RecyclerView homeworkDetialRv;
	@BindView(R.id.homework_detial_tab_group)
	CommonTabLayout homeworkDetialTabGroup;
	@BindView(R.id.homework_detial_appbar)
	AppBarLayout appbar;
	@BindView(R.id.loading_layout)
	RelativeLayout loadingLayout;
	@BindView(R.id.error_layout)
	RelativeLayout errorLayout;

	/**
	 * Task id from the "taskid" intent extra; it stays null if the extra is missing, and it is
	 * sent unchanged with every request, including refreshes.
	 */
	private String taskid;
	private HomeWorkTaskDetialPresenter presenter;
	/**
	 * Finished flag of the list last assigned in loadData; initView passes its default false to
	 * the adapter before any data has arrived.
	 */
	private boolean status;
	private HomeWorkTaskDetialFinishedRecycleAdapter adapter;
	/**
	 * Set by loadData and read by the app bar offset listener; while it is null, collapsing does
	 * not change the toolbar title.
	 */
	private String title;
	/**
	 * Tab labels in display order, cleared and rebuilt on each loadData so that a refresh does not
	 * append duplicate tabs.
	 */
	private List<String> tabTitle = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homework_task_detial_layout);
		// Views must be bound before initView, which uses them, and the presenter is created only
		// after the adapter exists, so loadData always has a list to fill.
		ButterKnife.bind(this);

		parseIntent();
		initView();
		presenter = new HomeWorkTaskDetialPresenter(this, this);
		presenter.getHomeWorkTaskDetail(taskid);
	}

	private void initView() {
		initToolbarHelper();

		homeworkDetialRv.setNestedScrollingEnabled(true);
		adapter = new HomeWorkTaskDetialFinishedRecycleAdapter(R.layout.homework_taskdetial_finished_item);
		adapter.setStatus(status);
		homeworkDetialRv.setLayoutManager(new LinearLayoutManager(this));
		homeworkDetialRv.addItemDecoration(new MyDividerItemDecoration(this, LinearLayoutManager.VERTICAL));
		// An extra item row with blue, fake-bold text is added as a header so that it sits above
		// whichever list the adapter holds; it is inflated without a parent.
		View footView = LayoutInflater.from(this).inflate(R.layout.homework_taskdetial_finished_item, null);
		TextView name_tv = (TextView) footView.findViewById(R.id.homework_taskdetial_finished_name_tv);
		TextView time_tv = (TextView) footView.findViewById(R.id.homework_taskdetial_finished_time_tv);
		TextView status_tv = (TextView) footView.findViewById(R.id.homework_taskdetial_finished_status_tv);
		name_tv.setTextColor(getResources().getColor(R.color.blue_button_nor));
		name_tv.getPaint().setFakeBoldText(true);
		time_tv.setTextColor(getResources().getColor(R.color.blue_button_nor));
		time_tv.getPaint().setFakeBoldText(true);
		status_tv.setTextColor(getResources().getColor(R.color.blue_button_nor));
		status_tv.getPaint().setFakeBoldText(true);
		adapter.addHeaderView(footView);
		homeworkDetialRv.setAdapter(adapter);
	}

	@SuppressLint("PrivateResource")
	protected void initToolbarHelper() {
		// On API 19 fitsSystemWindows is turned off for the app bar and its layout, and on API 21
		// and up it is turned on; API 20 and levels below 19 keep the layout's own setting.
		if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.KITKAT) {
			LogUtil.d(TAG, "Build.VERSION.SDK_INT = Build.VERSION_CODES.KITKAT");
			appbar.setFitsSystemWindows(false);
			constraintlayout.setFitsSystemWindows(false);
		} else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			appbar.setFitsSystemWindows(true);
			constraintlayout.setFitsSystemWindows(true);
		}
		// The title starts empty so nothing shows over the expanded header; the offset listener
		// sets the real title later.
		toolbar.setTitle("");
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setHomeButtonEnabled(true);
		}
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			@Override
			public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
				// verticalOffset is 0 when the bar is expanded and goes negative as it collapses,
				// so its absolute value is compared with the scroll range; if the range is 0, an
				// offset of 0 already passes this test and the collapsed branch runs instead of
				// the expanded one.
				if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
					//当appbar完全折叠时
					if (title != null) {
						toolbar.setTitle(title);
					}
					// Collapsed: the title and a blue back icon are shown, and this is the only
					// branch that turns the light status bar on.
					toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_backup_blue));
					StatusBarUtils.from(HomeWorkTaskDetailActivity.this).
							setTransparentStatusbar(true).
							setTransparentNavigationbar(false).
							setLightStatusBar(true).
							process();
				} else if (verticalOffset == 0) {
					//当appbar完全展开时
					toolbar.setTitle("");
					// Fully expanded: the title is cleared, and the navigation icon stays as the
					// previous branch set it.
					StatusBarUtils.from(HomeWorkTaskDetailActivity.this).
							setTransparentStatusbar(true).
							setTransparentNavigationbar(false).
							setLightStatusBar(false).
							process();
				} else {
					//当appbar在展开过程中状态栏不能成为白色
					if (title != null) {
						// Partly collapsed: the title is shown with the white back icon, and the
						// light status bar stays off.
						toolbar.setTitle(title);
					}
					toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.icon_backup_white));
					StatusBarUtils.from(HomeWorkTaskDetailActivity.this).
							setTransparentStatusbar(true).
							setTransparentNavigationbar(false).
							setLightStatusBar(false).
							process();
				}
			}
		});
	}

	private void parseIntent() {
		if (getIntent() != null) {
			// If there is no intent, taskid stays null.
			taskid = getIntent().getStringExtra("taskid");
		}
	}

	@Override
	public void loadData(GetHomeWorkTaskDetailBean getHomeWorkTaskDetailBean) {
		// Every field is read before any view is touched; the URLs and lists are final so that the
		// click and tab listeners below can capture them.
		GetHomeWorkTaskDetailBean.HomeworkBean homework = getHomeWorkTaskDetailBean.getHomework();
		title = homework.getTitle();
		String summary = homework.getSummary();
		String subject = homework.getSubject();
		String image = homework.getImage();
		final String assignactionurl = homework.getAssignactionurl();
		final String detailactionurl = homework.getDetailactionurl();
		final List finishedlist = homework.getFinishedlist();
		final List unFinishedlist = homework.getUnfinishedlist();
		tabTitle.clear();

		GlideUtils.loadImageWithPlaceHolder(mContext, homeworkDetialCoverIv, image);
		// An empty or null text leaves the view's current text in place instead of blanking it.
		if (!TextUtils.isEmpty(title)) {
			homeworkDetialTitleTv.setText(title);
		}
		if (!TextUtils.isEmpty(summary)) {
			homeworkDetialClassifyTv.setText(summary);
		}
		if (!TextUtils.isEmpty(subject)) {
			homeworkDetialDisTv.setText(subject);
		}
		// Each button opens its own URL through UrlUtil; a reload sets new listeners in place of
		// the old ones, so the buttons use the latest URLs.
		homeworkDetialCheckBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UrlUtil.handelUrl(HomeWorkTaskDetailActivity.this, detailactionurl, true);
			}
		});
		homeworkDetialSendBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				UrlUtil.handelUrl(HomeWorkTaskDetailActivity.this, assignactionurl, true);
			}
		});
		// Tab titles are appended in order, so if finishedlist is null the only tab is "未完成" at
		// position 0, and position 0 then selects unFinishedlist.
		if (finishedlist != null) {
			tabTitle.add("已完成");
			status = true;
			// The finished list is shown on first load when present; otherwise the unfinished
			// list is shown.
			adapter.setStatus(true);
			adapter.setNewData(finishedlist);
		}
		if (unFinishedlist != null) {
			tabTitle.add("未完成");
			status = false;
			if (finishedlist == null) {
				adapter.setStatus(false);
				adapter.setNewData(unFinishedlist);
			}
		}
		// Each label becomes a tab whose two other arguments are 0; with both lists present this
		// gives 已完成 at position 0 and 未完成 at position 1.
		ArrayList<CustomTabEntity> customTabEntities = new ArrayList<>();
		for (int i=0;i<tabTitle.size();i++){
			customTabEntities.add(new TabEntity(tabTitle.get(i), 0, 0));
		}
		homeworkDetialTabGroup.setTabData(customTabEntities);
		// Worked cases: with both lists, position 0 gives finished = true and position 1 gives
		// false; with only the unfinished list, position 0 gives false because finishedlist is
		// null; with neither list there are no tabs.
		homeworkDetialTabGroup.setOnTabSelectListener(new OnTabSelectListener() {
			@Override
			public void onTabSelect(int position) {
				// each tab labels its rows with its own status
				boolean finished = position == 0 && finishedlist != null;
				adapter.setStatus(finished);
				if (finished){
					adapter.setNewData(finishedlist);
				}else {
					adapter.setNewData(unFinishedlist);
				}
			}

			@Override
			public void onTabReselect(int position) {

			}
		});
	}

	@Override
	public void showLoadingView() {
		// Each show or hide call is skipped when the bound field is null, as it is after unbind
		// has cleared it.
		if (loadingLayout != null) {
			loadingLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void hideLoadingView() {
		if (loadingLayout != null) {
			loadingLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void showErrorView() {
		if (errorLayout != null) {
			errorLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void hideErrorView() {
		if (errorLayout != null) {
			errorLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * The retry button sends the same detail request with the unchanged taskid, and loadData then
	 * rebuilds the tabs and the list.
	 */
	@OnClick(R.id.btn_refresh)
	public void onViewClicked() {
		presenter.getHomeWorkTaskDetail(taskid);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The presenter was created in onCreate, so it is set here; it is detached after the
		// superclass teardown.
		presenter.detachView();
	}
}
