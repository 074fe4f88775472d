/*
 * Shows a paged list of courses for one category, filtered by a volume option the user picks from
 * a bottom sheet. The title, category and filter options come from intent extras. The last
 * confirmed option index is stored in shared preferences per category and user id. The first load
 * is started through the refresh layout, and results come back from the presenter through
 * getDataSuccess, onShowError and finishRequest. A picked option waits in leftNum until its data
 * arrives; updateAge then commits it to pos, the preferences and the menu label.
 */
package com.miberia.dingdong.clients.activity.course;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.adapter.CourseListAdapter;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.base.NewBaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.CourseFilter;
import com.miberia.dingdong.module_common.mvp.bean.localbean.CourselistItem;
import com.miberia.dingdong.module_common.mvp.presenter.CourseListPresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.view.dialog.MyBottomSheetDialog;
import com.miberia.dingdong.module_common.view.dialog.OneBtnDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CourseListActivity extends NewBaseActivity<HaveErrorAndFinishView, CourseListPresenter>
		implements HaveErrorAndFinishView {

	@BindView(R.id.toolbar)
	Toolbar toolbar;

	@BindView(R.id.recycleView)
	RecyclerView recyclerView;

	@BindView(R.id.course_smartrefreshlayout)
	SmartRefreshLayout courseSmartRefreshLayout;

	private CourseListAdapter adapter;

	/**
	 * Volume options parsed from the "filters" extra; their trimmed names fill names and the id at
	 * pos becomes currentVolumeID.
	 */
	private List<CourseFilter> filterList;

	private String title;

	private String category;

	/**
	 * Index into filterList of the confirmed volume, shown on the menu action view and persisted.
	 */
	private int pos;

	/**
	 * Index of the volume whose data was last requested; updateAge copies it into pos on success.
	 */
	private int leftNum;

	private String[] names;

	private String currentVolumeID;

	/**
	 * Zero-based page sent to the presenter; zero replaces the list instead of appending.
	 */
	private int pageNumber;

	/**
	 * Page reached on the confirmed volume before a switch was requested; restored if it fails.
	 */
	private int previousPageNumber;

	private MenuItem menuItemView;

	@Override
	protected int setLayoutId() {
		return R.layout.course_list_layout;
	}

	@Override
	protected CourseListPresenter createPresenter() {
		return new CourseListPresenter(mContext);
	}

	@Override
	protected void initIntentData() {
		if (null != getIntent()) {
			title = getIntent().getStringExtra("title");
			category = getIntent().getStringExtra("category");
			String filters = getIntent().getStringExtra("filters");
			if (null != filters) {
				LogUtil.d("CourseListActivity", filters);
				try {
					filterList = JSON.parseArray(filters, CourseFilter.class);
					// The stored index is keyed by category plus user id, so each category and
					// user keeps its own choice; zero or less becomes option 0.
					int id_pos = BaseApplication.spUtil.getIntPreferenceByParamName(BaseApplication.getInstance(),
							"course_volume_pos" + category
									+ BaseApplication.spUtil.getStrPreferenceByParamName(this, "userid"));
					pos = id_pos > 0 ? BaseApplication.spUtil.getIntPreferenceByParamName(BaseApplication.getInstance(),
							"course_volume_pos" + category
									+ BaseApplication.spUtil.getStrPreferenceByParamName(this, "userid"))
							: 0;
					if (null != filterList && !filterList.isEmpty()) {
						// An index beyond the current list, for example 4 with two options, resets
						// to the first option.
						if (pos > filterList.size() - 1)
							pos = 0;
						names = new String[filterList.size()];
						for (int i = 0; i < filterList.size(); i++) {
							names[i] = filterList.get(i).getName().trim();
						}
						currentVolumeID = filterList.get(pos).getId();
					}
				} catch (Exception e) {
					// A parse failure is only printed, leaving the fields set before it.
					e.printStackTrace();
				}

			}
			// leftNum starts at pos, so the first successful load confirms the restored volume.
			leftNum = pos;
		}
	}

	@Override
	protected void initViews() {
		initToolbarHelper();
		adapter = new CourseListAdapter(R.layout.course_list_item);
		recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		adapter.bindToRecyclerView(recyclerView);
	}

	@Override
	protected void initDatas() {
		// Starts the refresh animation, whose onRefresh callback issues the first page-0 request.
		courseSmartRefreshLayout.autoRefresh();
	}

	@Override
	protected void requestData() {
		mPresenter.doGetCourseList(currentVolumeID, category, pageNumber);
	}

	@Override
	protected void initListeners() {
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				CourselistItem item = (CourselistItem) adapter.getItem(position);
				UrlUtil.handelUrl(CourseListActivity.this, item.getActionurl(), true);
			}
		});
		// Refresh resets to page 0; load-more requests the following page for the same category
		// and volume.
		courseSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				pageNumber = 0;
				requestData();
			}

			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {

				pageNumber = pageNumber + 1;

				requestData();
			}
		});
	}

	private void initToolbarHelper() {
		setSupportActionBar(toolbar);
		if (null != getSupportActionBar()) {
			if (!HtUtils.isEmpty(title)) {
				getSupportActionBar().setTitle(title);
			}
		}
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_drawbook_catalog, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Keeps the catalog item for updateAge to relabel; taps on its custom action view are
		// forwarded to onOptionsItemSelected.
		menuItemView = menu.findItem(R.id.menu_catalog_all);
		if (null != filterList && !filterList.isEmpty())
			((TextView) menuItemView.getActionView()).setText(filterList.get(pos).getName().trim());
		menuItemView.getActionView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onOptionsItemSelected(menuItemView);
			}
		});
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_catalog_all:
				showAgeSelectDialog();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	private void showAgeSelectDialog() {

		// With no option names, a one-button dialog reports a load failure instead of opening an
		// empty sheet.
		if (null != names && names.length > 0) {
			showBottomSheet(names);
		} else {
			OneBtnDialog oneBtnDialog = new OneBtnDialog(this);
			oneBtnDialog.setMessage("加载失败");
			oneBtnDialog.show();
		}
	}

	private void showBottomSheet(String[] items) {

		MyBottomSheetDialog mMyBottomSheetDialog = new MyBottomSheetDialog(this);
		mMyBottomSheetDialog.setListener(new MyBottomSheetDialog.OnSheetItemClickListener() {
			@Override
			public void onSheetItemClick(View view, int position) {
				// Choosing the confirmed volume again is ignored; another volume restarts at page
				// 0 and is confirmed only when its data arrives.
				if (pos != position) {
					leftNum = position;
					previousPageNumber = pageNumber;
					pageNumber = 0;
					currentVolumeID = filterList.get(position).getId();
					requestData();
				}
			}

			@Override
			public void onCancelClick() {

			}
		});

		mMyBottomSheetDialog.setList(new ArrayList<>(Arrays.asList(items)));

		mMyBottomSheetDialog.show();
	}

	/**
	 * Commits a volume: stores it in pos, persists it under the key read in initIntentData,
	 * refreshes currentVolumeID and relabels the menu action view.
	 */
	private void updateAge(int position) {
		pos = position;
		BaseApplication.spUtil.setIntPreference(BaseApplication.getInstance(), "course_volume_pos" + category
				+ BaseApplication.spUtil.getStrPreferenceByParamName(this, "userid"), pos);
		if (null != filterList && !filterList.isEmpty())
			currentVolumeID = filterList.get(position).getId();
		LogUtil.e("CourseListActivity", "currentVolumeID:" + currentVolumeID);
		LogUtil.d("CourseListActivity", "updateAge currentPosition:" + pos);
		if (null != filterList && !filterList.isEmpty())
			((TextView) menuItemView.getActionView()).setText(filterList.get(pos).getName().trim());
	}

	@Override
	public void finishRequest() {
		// Runs after success or failure, so both the refresh and the load-more indicators are
		// stopped.
		hidLoadView();
		courseSmartRefreshLayout.finishRefresh();
		courseSmartRefreshLayout.finishLoadMore();
	}

	@Override
	public void onShowError() {
		// A failed volume switch keeps the confirmed volume, its list and its page; a failed later
		// page leaves the current list visible; only a failed first load shows the error view.
		if (leftNum != pos) {
			leftNum = pos;
			currentVolumeID = filterList.get(pos).getId();
			pageNumber = previousPageNumber;
		} else if (pageNumber == 0) {
			showErrorView();
		} else {
			pageNumber = pageNumber - 1;
		}
	}

	@Override
	public void getDataSuccess(Object data, String tag) {
		if ("getCourseList".equals(tag)) {
			List<CourselistItem> couselist = (List<CourselistItem>) data;
			// Success confirms the pending volume; after a failed switch, the previous volume and
			// label stay in place.
			updateAge(leftNum);
			if (pageNumber == 0) {
				adapter.setNewData(couselist);
				courseSmartRefreshLayout.setNoMoreData(false);
			} else {
				// Later pages are appended first; an empty page then marks the end of the data and
				// stops further load-more calls.
				adapter.addData(couselist);
				if (couselist.size() == 0) {
					courseSmartRefreshLayout.setNoMoreData(true);
				}
			}
			// Shows the empty layout when the adapter holds no items after this response.
			if (adapter.getData().size() == 0)
				adapter.setEmptyView(R.layout.empty_view);
		}
	}
}
