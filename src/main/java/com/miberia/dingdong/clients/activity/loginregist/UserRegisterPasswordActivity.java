/*
 * Last step of phone registration: the user types a password twice, and the activity sends the
 * phone number, the password and the SMS code it got from its intent to
 * UserRegisterPasswordPresenter. One text watcher on both fields turns the next button on only
 * while both are non-empty. A click either starts the register request or shows a mismatch toast.
 * For the "syslogin" result it saves the logged-in state, posts two RxBus events and closes this
 * screen together with the earlier register and login screens; finishRequest hides the loading
 * view again.
 */
package com.miberia.dingdong.clients.activity.loginregist;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.application.AppManager;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.base.NewBaseActivity;
import com.miberia.dingdong.module_common.mvp.presenter.UserRegisterPasswordPresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveFinishView;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.RxBus;
import com.miberia.dingdong.module_common.utils.ToastUtil;

public class UserRegisterPasswordActivity extends NewBaseActivity<HaveFinishView,UserRegisterPasswordPresenter> implements HaveFinishView, TextWatcher {

    @BindView(R.id.user_register_pwd_et)
    EditText pwdEt;//新密码;

    @BindView(R.id.user_register_pwd_again_et)
    EditText confirmPwdEt;//确认新密码;

    @BindView(R.id.user_register_pwd_next_btn)
    Button nextBtn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    /**
     * Taken from the intent extras "phone" and "smscode"; both stay null if the extras are absent,
     * and both are passed unchanged to doUserRegister.
     */
    private String phoneStr;
    private String codeStr;

    @Override
    protected int setLayoutId() {
        return R.layout.register_password_layout;
    }

    @Override
    protected void initIntentData() {
        Intent intent = getIntent();
        if (intent!=null){
            phoneStr =intent.getStringExtra("phone");
            codeStr = intent.getStringExtra("smscode");
        }
    }

    @Override
    protected void initViews() {

        initToolbarHelper();
    }

    @Override
    protected void initListeners() {
        // The same watcher serves both fields, so an edit in either one re-checks the pair.
        pwdEt.addTextChangedListener(this);
        confirmPwdEt.addTextChangedListener(this);
    }

    @Override
    protected void initDatas() {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Reads both fields again instead of using the Editable argument, because the edit may
        // have come from either field.
        checkEditText(pwdEt.getText().toString(), confirmPwdEt.getText().toString());
    }

    /**
     * Each call in which both fields are filled installs a new click listener holding the strings
     * as they are now. Since this runs after every edit, the listener always compares the latest
     * texts. Example: "abc" and "abd" shows the mismatch toast; "abc" and "abc" shows loading and
     * registers.
     */
    private void checkEditText(final String newpwd, final String confimpwd) {
        if (HtUtils.isEmpty(newpwd) || HtUtils.isEmpty(confimpwd)) {
            nextBtn.setBackgroundResource(R.drawable.long_btn_unable);
            // While either field is empty the button is made unclickable, so a listener left from
            // an earlier state does not get clicks.
            nextBtn.setClickable(false);
        } else {
            nextBtn.setBackgroundResource(R.drawable.long_btn);
            nextBtn.setClickable(true);
            nextBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (newpwd.equals(confimpwd)){
                        showLoadView();
                        mPresenter.doUserRegister(phoneStr,newpwd,codeStr);
                    }else {
                        ToastUtil.showToast(mContext,"两次密码不一致！");
                    }
                }
            });
        }
    }

    private void initToolbarHelper() {
        // Makes the toolbar the action bar, so the title and the home-as-up button below apply to
        // it.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("密码设置");
        }
        getSupportActionBar().setHomeButtonEnabled(true); //设置返回键可用
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected UserRegisterPasswordPresenter createPresenter() {
        return new UserRegisterPasswordPresenter(mContext);
    }

    @Override
    public void finishRequest() {
        hidLoadView();
    }

    @Override
    public void getDataSuccess(Object data, String tag) {
        switch (tag){
            // Only the "syslogin" tag is handled; any other tag is ignored.
            case "syslogin":
                BaseApplication.spUtil.setBoolPreference(this, "isLogined",true);
                // The phone number is stored as "loginName", the key AccountLoginFragment reads to
                // fill in its account field.
                BaseApplication.spUtil.setStrPreference(this,"loginName",phoneStr);
                RxBus.get().post("notifyLoginUpdateUI",1);
                RxBus.get().post("authorize_fetchinfo",1);
                // Closes the whole registration chain, including the third-party login screen,
                // once registration has logged the user in.
                AppManager.getAppManager().finishActivity(UserRegisterPasswordActivity.class);
                AppManager.getAppManager().finishActivity(UserRegisterCodeActivity.class);
                AppManager.getAppManager().finishActivity(UserRegisterActivity.class);
                AppManager.getAppManager().finishActivity(ThirdPartyLoginActivity.class);
                break;
        }
    }
}
