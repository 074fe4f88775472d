/*
 * Collects free-text feedback and sends it through the presenter. A click on the submit view,
 * routed to onClick, checks that the text is non-empty and shows a prompt toast otherwise.
 * Non-empty text goes to doLeaveMessage. The presenter shows and hides the loading dialog through
 * showLoading and dismissLoading, and closes the screen through FinishActivity.
 */
package com.miberia.dingdong.clients.activity.more;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.MoreFeedBackPresenter;
import com.miberia.dingdong.module_common.mvp.view.MoreFeedBackView;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.ToastUtil;

public class MoreFeedBackActivity extends BaseActivity implements MoreFeedBackView {

    //--------------Toolbar---------------
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    private MoreFeedBackPresenter presenter;
    @BindView(R.id.person_data_et)
    EditText personDataEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_feed_back_layout);
        // Binding must come before initToolbarHelper, which uses the bound toolbar.
        ButterKnife.bind(this);
        initToolbarHelper();
        presenter = new MoreFeedBackPresenter(MoreFeedBackActivity.this, this);
    }

    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getResources().getString(R.string.more_feed_back));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    /**
     * The click is wired by the binding class below through a debouncing listener, so rapid repeat
     * taps do not send the same feedback twice in one burst.
     */
    @OnClick(R.id.person_data_login_out_btn)
    public void onClick() {
        doLeaveMes();
    }

    private void doLeaveMes() {
        final String content = personDataEt.getText().toString();
        // Empty text shows a toast and sends nothing, so the presenter receives only text that
        // passes HtUtils.isEmpty.
        if (HtUtils.isEmpty(content)) {
            ToastUtil.showToast(MoreFeedBackActivity.this, "请输入内容");
        } else {
            presenter.doLeaveMessage(content);
        }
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
    public void FinishActivity() {
        // Called by the presenter; the activity does not close itself after sending.
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
