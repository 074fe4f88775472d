/*
 * Account-and-password login screen. It fills in the login name saved at the last successful login
 * and keeps the login button's look and clickability matched to whether both fields hold text. It
 * sends the credentials to LoginPresenter from either the login button or the keyboard's Done
 * action. For the "syslogin" result it stores the login state and name, posts RxBus events and
 * closes the host activity; two other links open forgot-password and registration.
 */
package com.miberia.dingdong.clients.activity.loginregist.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.loginregist.ForgetPwdActivity;
import com.miberia.dingdong.clients.activity.loginregist.UserRegisterActivity;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.base.NewBaseFragment;
import com.miberia.dingdong.module_common.mvp.presenter.LoginPresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveFinishView;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.RxBus;
import com.miberia.dingdong.module_common.utils.ToastUtil;

/**
 * 账号密码登录
 */
public class AccountLoginFragment extends NewBaseFragment<HaveFinishView,LoginPresenter> implements HaveFinishView,TextWatcher,TextView.OnEditorActionListener{

    @BindView(R.id.account_login_account)
    EditText loginNameEt;

    @BindView(R.id.account_login_password)
    EditText passwordEt;

    @BindView(R.id.account_login_btn)
    Button loginBtn;
    /**
     * Saved when the user submits, and reused in getDataSuccess as the name to store, so edits
     * made after submitting do not change the saved name.
     */
    private String account;
    private String password;

    public AccountLoginFragment() {

    }

    /**
     * Gives the fragment an empty argument bundle; nothing is read from it.
     */
    public static AccountLoginFragment getInstance() {
        AccountLoginFragment fragment = new AccountLoginFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.account_login_fragment_layout;
    }

    @Override
    protected void initViews() {
        loginNameEt.setText(BaseApplication.spUtil.getStrPreferenceByParamName(getContext(),"loginName"));
        // Sets the first button state right away: a filled-in name with an empty password must
        // still leave the button disabled.
        checkEditText();
    }

    @Override
    protected void initListeners() {
        loginNameEt.addTextChangedListener(this);
        passwordEt.addTextChangedListener(this);
        // Lets the keyboard's Done action on the password field submit the login.
        passwordEt.setOnEditorActionListener(this);
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(mContext);
    }

    private void checkEditText() {
        if (HtUtils.isEmpty(loginNameEt.getText().toString()) || HtUtils.isEmpty(passwordEt.getText().toString())) {
            loginBtn.setBackgroundResource(R.drawable.long_btn_unable);
            loginBtn.setClickable(false);
        } else {
            loginBtn.setBackgroundResource(R.drawable.long_btn);
            loginBtn.setClickable(true);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

        checkEditText();

    }

    /**
     * Returns false when the account or password is empty, after showing a toast; Done with both
     * filled starts the login. Any other action, and a successful submit, returns true and so is
     * consumed. Example: account "a", password "" gives the "请输入密码" toast and false.
     */
    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE){
            account = loginNameEt.getText().toString();
            password = passwordEt.getText().toString();
            if (HtUtils.isEmpty(account)) {
                ToastUtil.showToast(getContext(),"请输入用户名");
                return false;
            }
            if (HtUtils.isEmpty(password)) {
                ToastUtil.showToast(getContext(),"请输入密码");
                return false;
            }
            showLoadView();
            mPresenter.doLogin(account,password);
        }

        return true;
    }

    @OnClick({R.id.account_login_btn,R.id.account_login_user_register,R.id.account_login_forget_psw_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            // Has no empty check, because checkEditText makes the button unclickable while either
            // field is empty.
            case R.id.account_login_btn:
                account = loginNameEt.getText().toString();
                password = passwordEt.getText().toString();
                showLoadView();
                mPresenter.doLogin(account,password);
                break;
            case R.id.account_login_forget_psw_tv:
                startActivity(new Intent(getContext(),ForgetPwdActivity.class));
                break;
            case R.id.account_login_user_register:
                startActivity(new Intent(getContext(), UserRegisterActivity.class));
                break;
        }
    }

    @Override
    public void finishRequest() {
        // Hides the loading view shown when the login was submitted.
        hidLoadView();
    }

    @Override
    public void getDataSuccess(Object data, String tag) {
        // Only a "syslogin" result is handled; "loginName" is read again by initViews the next
        // time the fragment opens.
        if ("syslogin".equals(tag)) {
            BaseApplication.spUtil.setBoolPreference(getContext(), "isLogined",true);
            BaseApplication.spUtil.setStrPreference(getContext(),"loginName",account);
            RxBus.get().post("notifyLoginUpdateUI",1);
            RxBus.get().post("authorize_fetchinfo",1);
            // Closes the activity that hosts this fragment once login succeeds.
            getActivity().finish();
        }
    }

}
