/*
 * Lists users waiting to join a kindergarten and lets the current user approve or reject each one.
 * onCreate binds the views, reads the kindergarten id, builds the list adapter whose row buttons
 * open a confirmation dialog, and asks the presenter for the pending members of that id.
 * Confirming sends the decision together with the row position. The presenter reports back through
 * loadSuccess, which shows a toast, removes that row and, after an approval, posts an update event
 * on RxBus. LoadData replaces the rows on each load, and the refresh button repeats the list
 * request.
 */
package com.miberia.dingdong.clients.activity.vip;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.adapter.MoreVipMemberReviewListAdapter;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetUnauthenticatedVipMemberListBean;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.MoreVipMemberReviewPresenter;
import com.miberia.dingdong.module_common.mvp.view.MoreVipMemberReviewView;
import com.miberia.dingdong.module_common.utils.RxBus;
import com.miberia.dingdong.module_common.utils.ToastUtil;
import com.miberia.dingdong.module_common.view.dialog.ConfirmDialog;

import java.util.List;

/**
 * 会员-待审批用户界面
 */
public class MoreVipMemberReviewActivity extends BaseActivity implements MoreVipMemberReviewView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.more_vip_memberreview_lv)
    ListView moreVipMemberreviewLv;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    private MoreVipMemberReviewPresenter presenter;
    private MoreVipMemberReviewListAdapter adapter;
    /**
     * Defaults to the empty string, so the first request carries a non-null id when the intent
     * lacks a "kinderid" extra.
     */
    private String kinderid = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_vip_memberreview_layout);
        ButterKnife.bind(this);
        parseIntent();
        initView();
        presenter = new MoreVipMemberReviewPresenter(this, this);
        presenter.doGetUnauthenticatedVipMemberList(kinderid);

    }

    private void parseIntent() {
        if (getIntent() != null) {
            if (getIntent().hasExtra("kinderid")) {
                kinderid = getIntent().getStringExtra("kinderid");
            }
        }
    }

    protected void initToolbarHelper() {
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.vip_wait_for_review);
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    private void initView() {
        initToolbarHelper();
        // Row button taps arrive with the applicant id, a status string, the applicant name and
        // the row index, and always pass through the confirmation dialog first.
        adapter = new MoreVipMemberReviewListAdapter(this, new MoreVipMemberReviewListAdapter.BtnOnClickListener() {
            @Override
            public void onBtnClick(String apply_person_id, String status, String apply_person_name, int position) {
                showDialog(apply_person_id, status, apply_person_name, position);
            }
        });
        moreVipMemberreviewLv.setAdapter(adapter);
    }

    private void showDialog(final String apply_person_id, final String status, String apply_person_name, final int position) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setNegativeBtnStr("我再想想");
        // Status "1" builds the question asking whether to agree to the applicant joining my
        // certified kindergarten; any other status builds the same question with refuse.
        dialog.setMessageStr("是否"
                + (status.equals("1") ? "同意" : "拒绝")
                + apply_person_name
                + "加入我的认证园所");
        // The negative button reads "let me think again"; only the confirm branch sends anything.
        dialog.setLsn(new ConfirmDialog.onConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // The position goes through the presenter so that loadSuccess can remove the same
                // row once the request completes.
                presenter.doAuthenticateVipMember(kinderid, apply_person_id, status,position);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }


    @Override
    public void dismissLoading() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideError() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void LoadData(GetUnauthenticatedVipMemberListBean bean) {
        // A null list is treated as a failure and shows the error panel, leaving the existing rows
        // untouched.
        List<GetUnauthenticatedVipMemberListBean.MemberlistBean> memberlistBeanList = bean.getMemberlist();
        if (memberlistBeanList != null) {
            // An empty list clears the current rows and shows a toast.
            if (memberlistBeanList.isEmpty()) {
                adapter.clearAll();
                ToastUtil.showToast(this, getString(R.string.empty_data));
            } else {
                // Clearing before appending replaces the rows, so repeated refreshes do not
                // duplicate members.
                adapter.clearAll();
                adapter.appendToList(memberlistBeanList);
            }
        } else {
            showError();
        }

    }

    @Override
    public void loadSuccess(String status, int position) {
        // An empty or null status means the request was not handled: a toast reports the error and
        // the row stays.
        if (!TextUtils.isEmpty(status)) {
            if (status.equals("1")) {
                ToastUtil.showToast(this, getString(R.string.accept_succeed));
                // Only approvals post the "vipupdateui" tag with value 1 for RxBus subscribers;
                // rejections post nothing.
                RxBus.get().post("vipupdateui", 1);
            } else {
                ToastUtil.showToast(this, getString(R.string.refuse_succeed));
            }
            // Removes the row at the index captured when its button was tapped; handling row 2 of
            // 5 leaves 4 rows.
            adapter.removeItem(position);
        } else {
            ToastUtil.showToast(this, getString(R.string.handle_error));
        }

    }

    @Override
    public void showDialog() {
        showLoadDialog();
    }

    @Override
    public void dismissDialog() {
        dismissLoadDialog();
    }

    @OnClick(R.id.btn_refresh)
    public void onViewClicked() {
        presenter.doGetUnauthenticatedVipMemberList(kinderid);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the presenter after the superclass teardown.
        presenter.detachView();
    }
}
