/*
 * Shows a paged two-column grid of course DVD resources for one category, filtered by an age
 * option the user picks from a bottom sheet. The title, category and filter options come from
 * intent extras. The last confirmed option index is stored in shared preferences per category and
 * user id, so the screen reopens on that option. Requests go through the presenter, which answers
 * through getDataSuccess, onShowError and finishRequest. A newly picked option waits in checkNum
 * until its data arrives; only then does updateAge commit it to pos, the preferences and the menu
 * label.
 */
package com.miberia.dingdong.clients.activity.course;

import android.support.v7.widget.GridLayoutManager;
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
import com.miberia.dingdong.clients.adapter.CouresDvdResourceGvAdapter;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.base.NewBaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.CourseFilter;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetCourseDvdResourceListBean;
import com.miberia.dingdong.module_common.mvp.presenter.CourseDvdResourceListPresenter;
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

public class CourseDvdResourceActivity extends NewBaseActivity<HaveErrorAndFinishView, CourseDvdResourceListPresenter>
		implements HaveErrorAndFinishView {

	private final static String TAG = CourseDvdResourceActivity.class.getSimpleName();

	@BindView(R.id.toolbar)
	Toolbar toolbar;

	@BindView(R.id.recycleView)
	RecyclerView recyclerView;

	@BindView(R.id.course_dvd_resource_smartrefreshlayout)
	SmartRefreshLayout courseDvdResourceSmartrefreshlayout;

	private CouresDvdResourceGvAdapter adapter;

	/**
	 * Filter options parsed from the "filters" extra; their trimmed names fill names and the id at
	 * pos becomes currentAgeID.
	 */
	private List<CourseFilter> filterList;

	private String title;

	private String category;

	/**
	 * Index into filterList of the confirmed option, shown on the menu action view and persisted.
	 */
	private int pos;

	/**
	 * Index of the option whose data was last requested; updateAge copies it into pos once that
	 * request succeeds.
	 */
	private int checkNum;

	private String[] names;

	private String currentAgeID;

	/**
	 * Zero-based page sent to the presenter; zero means the adapter's data is replaced rather than
	 * appended to.
	 */
	private int pageNumber;

	/**
	 * Page reached on the confirmed option before a switch was requested; restored if it fails.
	 */
	private int previousPageNumber;

	private MenuItem menuItemView;

	@Override
	protected int setLayoutId() {
		return R.layout.course_dvd_resource_list_layout;
	}

	@Override
	protected CourseDvdResourceListPresenter createPresenter() {
		return new CourseDvdResourceListPresenter(mContext);
	}

	@Override
	protected void initIntentData() {
		if (null != getIntent()) {
			title = getIntent().getStringExtra("title");
			category = getIntent().getStringExtra("category");
			String filters = getIntent().getStringExtra("filters");
			if (null != filters) {
				LogUtil.d(TAG, filters);
				try {
					filterList = JSON.parseArray(filters, CourseFilter.class);
					// The stored index is read under a key built from the category and user id, so
					// each category and user keeps its own choice; zero or less falls back to
					// option 0.
					int id_pos = BaseApplication.spUtil.getIntPreferenceByParamName(BaseApplication.getInstance(),
							"course_dvd_resource_pos" + category
									+ BaseApplication.spUtil.getStrPreferenceByParamName(this, "userid"));
					pos = id_pos > 0 ? BaseApplication.spUtil.getIntPreferenceByParamName(BaseApplication.getInstance(),
							"course_dvd_resource_pos" + category
									+ BaseApplication.spUtil.getStrPreferenceByParamName(this, "userid"))
							: 0;
					if (null != filterList && !filterList.isEmpty()) {
						// A stored index can outlive a shorter list, for example index 5 with
						// three options, so any index past the last one resets to the first
						// option.
						if (pos > filterList.size() - 1)
							pos = 0;
						names = new String[filterList.size()];
						for (int i = 0; i < filterList.size(); i++) {
							names[i] = filterList.get(i).getName().trim();
						}
						currentAgeID = filterList.get(pos).getId();
					}
				} catch (Exception e) {
					// A parse or lookup failure is only printed; the screen still opens with
					// whatever fields were set before it.
					e.printStackTrace();
				}

			}
			// checkNum starts equal to pos, so the first successful load re-commits the same
			// option.
			checkNum = pos;
		}
	}

	@Override
	protected void initViews() {
		initToolbarHelper();
		adapter = new CouresDvdResourceGvAdapter(R.layout.coures_dvd_resource_gv_item);
		recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
		recyclerView.setAdapter(adapter);
	}

	@Override
	protected void initDatas() {
		// The first load shows the full-screen loading view, which finishRequest hides.
		showLoadView();
		requestData();
	}

	@Override
	protected void requestData() {
		mPresenter.doGetCourseDvdResourceList(category, currentAgeID, pageNumber);
	}

	@Override
	protected void initListeners() {
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				GetCourseDvdResourceListBean.DvdlistBean item = (GetCourseDvdResourceListBean.DvdlistBean) adapter
						.getItem(position);
				UrlUtil.handelUrl(CourseDvdResourceActivity.this, item.getActionurl(), true);
			}
		});
		// Pull-to-refresh restarts at page 0; load-more asks for the next page with the same
		// category and option.
		courseDvdResourceSmartrefreshlayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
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
		// Keeps the catalog item so updateAge can relabel it; its custom action view gets its own
		// click listener that forwards taps to onOptionsItemSelected.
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

		// With no option names, because the extra was missing or unparsable, a one-button dialog
		// reports a load failure instead of opening an empty sheet.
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
				// Picking the confirmed option again does nothing; any other option restarts at
				// page 0 and is only confirmed when its data returns.
				if (pos != position) {
					previousPageNumber = pageNumber;
					pageNumber = 0;
					checkNum = position;
					currentAgeID = filterList.get(position).getId();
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
	 * Commits an option: stores it in pos, persists it under the same key read in initIntentData,
	 * refreshes currentAgeID and relabels the menu action view; a menu not made yet takes the label
	 * from pos in onPrepareOptionsMenu.
	 */
	private void updateAge(int position) {
		pos = position;
		BaseApplication.spUtil.setIntPreference(BaseApplication.getInstance(),
				"course_dvd_resource_pos" + category
						+ BaseApplication.spUtil.getStrPreferenceByParamName(this, "userid"),
				pos);
		if (null != filterList && !filterList.isEmpty())
			currentAgeID = filterList.get(position).getId();
		LogUtil.d(TAG, "updateAge currentPosition:" + pos);
		if (null != filterList && !filterList.isEmpty() && null != menuItemView)
			((TextView) menuItemView.getActionView()).setText(filterList.get(pos).getName().trim());
	}

	@Override
	public void finishRequest() {
		// Runs after either outcome, so both the refresh and the load-more indicators are stopped,
		// whichever one was running.
		hidLoadView();
		courseDvdResourceSmartrefreshlayout.finishRefresh();
		courseDvdResourceSmartrefreshlayout.finishLoadMore();
	}

	@Override
	public void onShowError() {
		// A failed option switch keeps the confirmed option, its list and its page; a failed later
		// page keeps the list already shown; only a failed first load switches to the error view.
		if (checkNum != pos) {
			checkNum = pos;
			currentAgeID = filterList.get(pos).getId();
			pageNumber = previousPageNumber;
		} else if (pageNumber == 0)
			showErrorView();
		else
			pageNumber = pageNumber - 1;
	}

	@Override
	public void getDataSuccess(Object data, String tag) {
		if (tag.equals("getCourseDvdResourceList")) {
			List<GetCourseDvdResourceListBean.DvdlistBean> dvdlist = (List<GetCourseDvdResourceListBean.DvdlistBean>) data;
			// Success is what confirms the pending option, so a failed switch leaves the previous
			// option and label in place.
			updateAge(checkNum);
			if (pageNumber == 0) {
				adapter.setNewData(dvdlist);
				courseDvdResourceSmartrefreshlayout.setNoMoreData(false);
			} else {
				// An empty later page marks the end of the data and stops further load-more calls;
				// a page-0 response clears that mark.
				if (dvdlist.size() == 0) {
					courseDvdResourceSmartrefreshlayout.setNoMoreData(true);
				} else {
					adapter.addData(dvdlist);
				}
			}
			// Shows the empty layout when the adapter holds no items after this response.
			if (adapter.getData().size() == 0)
				adapter.setEmptyView(R.layout.empty_view);
		}
	}
}
