/*
 * Binds a child to the account by id. The id is either typed in, prefilled from the "babyid"
 * extra, or read from a scanned QR code. On confirm, a non-empty id is sent to the presenter for
 * checking. When the presenter reports success through LoadData, the activity opens
 * AddBabyBoundCompleteActivity with the id, name and avatar. showLoading and dismissLoading let
 * the presenter drive the loading dialog during the check.
 */
package com.miberia.dingdong.clients.activity.loginregist;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.guide.QRCodeScannerActivity;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.ChildInfo;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.AddBabyBoundPresenter;
import com.miberia.dingdong.module_common.mvp.view.AddBabyBoundView;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.ToastUtil;

	public class AddBabyBoundActivity extends BaseActivity implements AddBabyBoundView {

		@BindView(R.id.toolbar) Toolbar toolbar;
		@BindView(R.id.app_bar_layout) AppBarLayout appBarLayout;

		@BindView(R.id.add_baby_bound_et) EditText addBabyBoundEt;

		private String babyid;
		private AddBabyBoundPresenter presenter;
		/**
		 * Holds the id captured at confirm time. LoadData forwards this value, even if the text
		 * field has been edited since.
		 */
		private String childid;

		@Override protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.add_baby_bound_layout);
			ButterKnife.bind(this);
			parseIntent();//解析Intent
			// Runs after parseIntent so babyid is already read when the field is prefilled.
			initView();
			presenter = new AddBabyBoundPresenter(this, this);
		}

		private void parseIntent() {
			if (getIntent() != null) {
				babyid = getIntent().getStringExtra("babyid");
			}
		}
		private void initView() {
			initToolbarHelper();
			if (!TextUtils.isEmpty(babyid)){
				addBabyBoundEt.setText(babyid);
			}

		}
		private void initToolbarHelper() {
			setSupportActionBar(toolbar);
			if (getSupportActionBar() != null) {
				getSupportActionBar().setTitle("绑定宝宝");
			}
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
		}


	@OnClick({R.id.add_baby_bound_qr_btn, R.id.add_baby_bound_conform_btn})
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.add_baby_bound_qr_btn:
					// Uses request code 0. onActivityResult does not check the code, so any
					// RESULT_OK result carrying a "result" extra is parsed as a scan.
					QRCodeScannerActivity.startActivityForResult(this, 0);
					break;
				case R.id.add_baby_bound_conform_btn:
					doAddBabyCheck();//发起添加宝宝检查
					break;
			}
		}

	private void doAddBabyCheck() {
		childid = addBabyBoundEt.getText().toString();
		// An empty id shows a toast and makes no presenter call.
		if (!HtUtils.isEmpty(childid)) {
			presenter.doAddBabyCheck(childid);
		} else {
			ToastUtil.showToast(this, "请输入id哦");
		}
	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getExtras();
				String result = null;
				if (bundle != null) {
					result = bundle.getString("result");
				}
				LogUtil.d(result);
				// Both substrings must be present. Other scanned text is logged but leaves the
				// input field unchanged.
				if (result != null && result.contains("tiandilixin") && result.contains("babyid=")) {
					int temp = result.indexOf("babyid=");//出现的位置
					// Takes everything after "babyid=", e.g. "x?babyid=42" gives "42"; codes
					// without "babyid=" are not used.
					String substring = result.substring(temp + "babyid=".length());
					LogUtil.e("AddBabyBoundActivity", "substring: " + substring);
					addBabyBoundEt.setText(substring);
				}
			}
		}

	@Override public void showLoading() {
		showLoadDialog();
	}

	@Override public void dismissLoading() {
		dismissLoadDialog();
	}

	@Override
	public void LoadData(ChildInfo info) {
		// Called by the presenter once the check for childid succeeds.
		String childname = info.getChildname();
		String childavatar = info.getChildavatar();
		Intent intent = new Intent(this, AddBabyBoundCompleteActivity.class);
		intent.putExtra("childid", childid);
		intent.putExtra("childname", childname);
		intent.putExtra("childavatar", childavatar);
		startActivity(intent);
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		// Detaches the view so the presenter stops calling back into the destroyed activity.
		presenter.detachView();
	}
}
