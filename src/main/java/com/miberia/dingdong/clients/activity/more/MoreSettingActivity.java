/*
 * Each row's click opens its own screen, except logout. Logout shows a load dialog and waits for
 * the presenter to call onSysLogoutFinish. The password row's label is read from the preferences
 * in onResume rather than onCreate, so it updates when the user comes back from setting a first
 * password. The presenter is detached in onDestroy.
 */
package com.miberia.dingdong.clients.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl.MoreSettingPresenter;
import com.miberia.dingdong.module_common.mvp.view.MoreSettingView;
import com.miberia.dingdong.module_common.utils.RxBus;

/**
 * Settings of a signed-in user (opened from the "mine" tab): change or set the password, bind
 * social accounts, send feedback, and log out. Logging out tells the server first, then clears the
 * session kept in the preferences and tells the tab with "notifyLoginUpdateUI" 2.
 */
public class MoreSettingActivity extends BaseActivity implements MoreSettingView, View.OnClickListener {

    /**
     * The user's keys written at login (LoginDataUtils) and by the "mine" tab; the app-wide keys
     * (start-up data, device and push ids) stay.
     */
    private static final String[] USER_KEYS = {
            "token", "haspwd",
            "userid", "userPhone", "userName", "userImage", "complete", "userlevel", "groupid", "isvip",
            "babyid", "babyname", "sex", "birthday", "userChengwei", "babyAvatar", "babyage",
            "scorepage"
    };

    /**
     * Kept as a field because onResume relabels it each time the screen shows.
     */
    private TextView changePasswordTv;
    private MoreSettingPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_setting_layout);
        presenter = new MoreSettingPresenter(this, this);
        initView();
    }

    private void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("设置");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        changePasswordTv = (TextView) findViewById(R.id.more_setting_change_password_tv);
        changePasswordTv.setOnClickListener(this);
        findViewById(R.id.more_setting_bind_social_account_tv).setOnClickListener(this);
        findViewById(R.id.more_setting_feed_back_tv).setOnClickListener(this);
        findViewById(R.id.more_setting_logout_btn).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The password screen sets "haspwd" to "1" once a first password is set.
        boolean hasPwd = "1".equals(BaseApplication.spUtil.getStrPreferenceByParamName(this, "haspwd"));
        // "1" shows the change-password label; any other value, including the null left by logout,
        // shows set-password.
        changePasswordTv.setText(hasPwd ? R.string.more_account_security_change_password : R.string.more_account_security_set_password);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more_setting_change_password_tv:
                startActivity(new Intent(this, MoreChangePasswordActivity.class));
                break;
            case R.id.more_setting_bind_social_account_tv:
                startActivity(new Intent(this, MoreBindSocialAccountActivity.class));
                break;
            case R.id.more_setting_feed_back_tv:
                startActivity(new Intent(this, MoreFeedBackActivity.class));
                break;
            case R.id.more_setting_logout_btn:
                // The dialog stays up until onSysLogoutFinish dismisses it.
                showLoadDialog();
                presenter.doSysLogout();
                break;
        }
    }

    @Override
    public void onSysLogoutFinish() {
        dismissLoadDialog();
        // The local session ends here: isLogined is set to false and each key in USER_KEYS is set
        // to null, while keys outside that list stay.
        BaseApplication.spUtil.setBoolPreference(this, "isLogined", false);
        for (String key : USER_KEYS) {
            BaseApplication.spUtil.setStrPreference(this, key, null);
        }
        // agecode is an int preference, so it is reset to 0 separately rather than inside the
        // string loop.
        BaseApplication.spUtil.setIntPreference(this, "agecode", 0);
        // Posted after the preferences are cleared, so a subscriber that reloads from them already
        // sees the logged-out state.
        RxBus.get().post("notifyLoginUpdateUI", 2);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases this screen from the presenter once it is gone.
        presenter.detachView();
    }
}
