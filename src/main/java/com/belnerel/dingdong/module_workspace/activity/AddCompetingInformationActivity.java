/*
 * Screen for editing a record's competitor products, one adapter row per product, loaded by
 * recordid. A row's company and product are picked in AddCompanyActivity and
 * AddProjectAndPriceActivity and written back in onActivityResult. Submit and delete go through
 * the presenter, and their answers come back to getDataSuccess, told apart by methodName.
 * clickPosition keeps the row of the latest tap so that each answer lands on that row.
 */
package com.belnerel.dingdong.module_workspace.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.belnerel.dingdong.module_workspace.R;
import com.belnerel.dingdong.module_workspace.adapter.AddCompetingInformationAdapter;
import com.miberia.dingdong.module_common.mvp.base.NewBaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.AddCompetingData;
import com.miberia.dingdong.module_common.mvp.presenter.AddCompetingInformationPresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class AddCompetingInformationActivity extends NewBaseActivity<HaveErrorAndFinishView, AddCompetingInformationPresenter> implements HaveErrorAndFinishView {
	private Toolbar toolbar;

	private RecyclerView recyclerView;
	private AddCompetingInformationAdapter adapter;
	private MenuItem menuItem;
	private Button btnNext;

	private String recordid, schoolid;
	/**
	 * Every row callback sets this before it starts a child screen or a request, and the answer
	 * reads it later. A second tap before the answer arrives moves it, so the answer goes to the
	 * later row.
	 */
	private int clickPosition;
	private String role;
	/**
	 * Service times sent with the latest submit; they are copied into the row only when that
	 * submit succeeds.
	 */
	private String times;
	/**
	 * startActivity puts no fromType extra, so screens opened through it keep the default 0 and go
	 * on to SubmitAssessorActivity.
	 */
	private int fromType = 0;//为1时不进入提交审核页

	@Override
	protected int setLayoutId() {
		return R.layout.activity_add_competing_information;
	}

	public static void startActivity(Context context, String recordid, String schoolid, String role) {
		Intent intent = new Intent(context, AddCompetingInformationActivity.class);
		intent.putExtra("recordid", recordid);
		intent.putExtra("schoolid", schoolid);
		intent.putExtra("role", role);
		context.startActivity(intent);
	}

	@Override
	protected void initIntentData() {
		if (getIntent() != null) {
			recordid = getIntent().getStringExtra("recordid");
			schoolid = getIntent().getStringExtra("schoolid");
			role = getIntent().getStringExtra("role");
			fromType = getIntent().getIntExtra("fromType", 0);
		}
	}

	@Override
	protected AddCompetingInformationPresenter createPresenter() {
		return new AddCompetingInformationPresenter(mContext);
	}


	@Override
	protected void initViews() {
		toolbar = findView(R.id.toolbar);
		recyclerView = findView(R.id.recycleView);
		btnNext = findView(R.id.btn_next);
		recyclerView.setLayoutManager(new LinearLayoutManager(mContext));//构建线性管理器
		adapter = new AddCompetingInformationAdapter(R.layout.item_add_competing_information);
		adapter.bindToRecyclerView(recyclerView);
		initToolbarHelper();
	}

	private void initToolbarHelper() {
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle("添加竞品信息");
		getSupportActionBar().setHomeButtonEnabled(true); //设置返回键可用
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
	}

	@Override
	protected void initDatas() {
		showLoadView();
		requestData();
	}

	@Override
	protected void requestData() {
		mPresenter.getKindergartenCompetitiveProductList(recordid);
	}

	@Override
	protected void initListeners() {
		adapter.setOnClick(new AddCompetingInformationAdapter.OnClick() {
			@Override
			public void getCompanyStr(int position) {//公司
				clickPosition = position;
				// The cast needs mContext to be an Activity for startActivityForResult; code 111
				// is matched in onActivityResult, which fills in the row's company.
				AddCompanyActivity.startActivityForResult((Activity) mContext, 111);
			}

			@Override
			public void getProjextStr(int position, String companyid) {//项目
				clickPosition = position;
				// Code 112 is matched in onActivityResult, which fills in the row's product id,
				// name and price.
				AddProjectAndPriceActivity.startActivityForResult((Activity) mContext, companyid, 112);
			}

			@Override
			public void inputItem(int position, String price, String times) {
				clickPosition = position;
				AddCompetingInformationActivity.this.times = times;
				showLoadView();
				// price holds the row's product id (the adapter passes getProductid()); the server
				// finds the company from it, so it goes with times, recordid and schoolid.
				mPresenter.manageKindergartenCompetitiveProduct(recordid, schoolid, price, times);
			}

			@Override
			public void deleteItem(int position, String competitiveproductid, String productprice) {
				clickPosition = position;
				showLoadView();
				// When this succeeds, getDataSuccess removes the row at clickPosition.
				mPresenter.deleteKindergartenCompetitiveProduct(recordid, schoolid, competitiveproductid, productprice);
			}
		});
		btnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (fromType != 1) {
					SubmitAssessorActivity.startActivity(mContext, recordid, role);
				}
				finish();
			}
		});
	}

	@Override
	public void finishRequest() {
		hidLoadView();
	}

	@Override
	public void onShowError() {
		showErrorView();
	}

	@Override
	public void getDataSuccess(Object object, String methodName) {
		// methodName names the presenter call that finished, so each branch must match it exactly;
		// a name that matches no branch changes nothing.
		if (methodName.equals("getKindergartenCompetitiveProductList")) {
			List<AddCompetingData.DataBean.ListBean> dataList = (List<AddCompetingData.DataBean.ListBean>) object;
			// An empty list still gets one blank row from addItem, so there is always a row to
			// fill in.
			if (dataList.size() > 0) {
				adapter.setNewData(dataList);
			} else {
				addItem();
			}
		} else if (methodName.equals("manageKindergartenCompetitiveProduct")) {
			// Clearing the new flag lets the add menu item add another row; times is the value
			// stored when this submit was sent.
			adapter.getData().get(clickPosition).setThisNew(false);
			adapter.getData().get(clickPosition).setServicetimes(times);
			adapter.notifyItemChanged(clickPosition);
			ToastUtil.showToast(mContext,"提交成功");
		} else if (methodName.equals("deleteKindergartenCompetitiveProduct")) {
			// If the last row is deleted, a blank one is added, so the list is never left with no
			// rows.
			adapter.remove(clickPosition);
			if (adapter.getData().size() == 0) {
				addItem();
			}
			ToastUtil.showToast(mContext, "删除成功");
		}
	}

	/**
	 * 选择项目 或者公司 返回
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 111) {
			if (resultCode == RESULT_OK) {
				Bundle extras = data.getExtras();
				String companyId = extras != null ? extras.getString("companyid") : null;
				String companyName = extras != null ? extras.getString("companyname") : null;
				// Both extras must be present or the row keeps its old company; a canceled pick
				// changes nothing.
				if (companyId != null && companyName != null) {
					adapter.getData().get(clickPosition).setCompanyid(companyId);
					adapter.getData().get(clickPosition).setCompanyname(companyName);
					adapter.notifyItemChanged(clickPosition);
				}
			}
		} else if (requestCode == 112) {
			if (resultCode == RESULT_OK) {
				Bundle extras = data.getExtras();
				String productId = extras != null ? extras.getString("productid") : null;
				String productName = extras != null ? extras.getString("productname") : null;
				String productPrice = extras != null ? extras.getString("productprice") : null;
				// The product pick changes the row only when all three extras came back.
				if (productId != null && productName != null&&productPrice!=null) {
					adapter.getData().get(clickPosition).setProductid(productId);
					adapter.getData().get(clickPosition).setProductname(productName);
					adapter.getData().get(clickPosition).setProductprice(productPrice);
					adapter.notifyItemChanged(clickPosition);
				}
			}
		}
	}

	private void addItem() {
		// Inserts a blank row at the top. The add menu treats any row whose isThisNew() is true as
		// not yet submitted.
		adapter.addData(0, new AddCompetingData.DataBean.ListBean("", "", "", "", "", "", true));
	}


	/**
	 * -------------------菜单相关----------------
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_add_competing_information, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		menuItem = menu.findItem(R.id.menu_add);
		// Same menu resource as AddCompanyActivity, given this screen's title each time the menu
		// is prepared.
		menuItem.setTitle("添加竞品信息");
		menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				if (adapter != null) {
					// While any row has isThisNew() true, a toast asks for it to be submitted
					// first and no row is added.
					for (int i = 0; i < adapter.getData().size(); i++) {
						if (adapter.getData().get(i).isThisNew()) {
							ToastUtil.showToast(mContext, "您还有未提交的竞品信息，请先提交后再添加");
							return true;
						}
					}
					addItem();
					// The new row sits at index 0, so scrolling there brings it into view.
					recyclerView.scrollToPosition(0);
				}
				return true;
			}
		});
		return super.onPrepareOptionsMenu(menu);
	}


}
