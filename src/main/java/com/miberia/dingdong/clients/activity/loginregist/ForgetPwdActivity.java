/*
 * Runs a two-step password reset screen: step one takes a phone number and verification code, and
 * step two takes a new password twice. Each button click checks its input locally, shows a loading
 * view and hands the request to the presenter. The presenter answers through getDataSuccess with a
 * tag that decides whether to start the resend countdown, switch to the step it returns, or close
 * the screen; finishRequest hides the loading view. currentStep is shared by setViewWithStep and
 * the text watcher, so only the active step's button is enabled, and only once both of its fields
 * have text.
 */
package com.miberia.dingdong.clients.activity.loginregist;

import android.os.CountDownTimer;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.mvp.base.NewBaseActivity;
import com.miberia.dingdong.module_common.mvp.presenter.ForgetPwdPresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveFinishView;
import com.miberia.dingdong.module_common.utils.ContactPhoneUtils;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.ToastUtil;

public class ForgetPwdActivity extends NewBaseActivity<HaveFinishView,ForgetPwdPresenter> implements HaveFinishView, TextWatcher {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.step1_flag_view)
    TextView step1Flag;
    @BindView(R.id.step1_tv_view)
    TextView step1Tv;
    @BindView(R.id.step2_flag_view)
    TextView step2Flag;
    @BindView(R.id.step2_tv_view)
    TextView step2Tv;
    @BindView(R.id.input_reget_pwd_phone_no)
    EditText phoneNoEt;
    @BindView(R.id.input_reget_pwd_code)
    EditText codeInputEt;
    @BindView(R.id.input_reget_pwd_get_code_btn)
    Button getCodeBtn;
    @BindView(R.id.input_reget_pwd_next_btn)
    Button nextBtn;
    @BindView(R.id.reg_pwd_step1_root_view)
    LinearLayout step1RootView;
    @BindView(R.id.input_reget_pwd_new_pwd)
    EditText newPwdEt;
    @BindView(R.id.input_reget_pwd_confrim_new_pwd)
    EditText confirmPwdEt;
    @BindView(R.id.input_reget_pwd_confrim_save_btn)
    Button saveBtn;
    @BindView(R.id.reg_pwd_step2_root_view)
    LinearLayout step2RootView;
    /**
     * Countdown that locks getCodeBtn after a code is requested; it is created in initViews and
     * cancelled in onDestroy.
     */
    private TimeCount time;
    /**
     * Holds the number from the last accepted Get Code press, and the reset request sends this
     * value. The number read when Next is pressed is not stored here.
     */
    private String currentPhone = null;
    /**
     * Stays 0 until initViews calls setViewWithStep(1); checkEditText reads it to choose which
     * pair of fields controls which button.
     */
    private int currentStep;
    /**
     * Captured when Next is pressed and sent again with the new password in step 2.
     */
    private String codeInput;

    @Override
    protected ForgetPwdPresenter createPresenter() {
        return new ForgetPwdPresenter(mContext);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.forget_pwd_layout;
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initViews() {
        // Runs for 60000 ms and ticks every 1000 ms, so the button counts down for about a minute.
        time = new TimeCount(60000, 1000);
        initToolbarHelper();
        // Step 1 must be set up here, because it is what attaches the text watchers to the phone
        // and code fields.
        setViewWithStep(1);
    }

    private void initToolbarHelper() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("忘记密码");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Shows one root layout and hides the other, recolours the two step markers, disables the
     * step's action button and attaches this activity as TextWatcher to that step's two fields.
     * Values other than 1 or 2 change nothing, and the step-1 watchers are not removed;
     * checkEditText ignores them through currentStep.
     */
    private void setViewWithStep(int step) {
        if (step == 1) {
            currentStep = 1;
            step1RootView.setVisibility(View.VISIBLE);
            step2RootView.setVisibility(View.GONE);
            step1Flag.setBackgroundResource(R.drawable.orange_circle_pre);
            step1Tv.setTextColor(getResources().getColor(R.color.orange_nor));
            step2Flag.setBackgroundResource(R.drawable.orange_circle_nor);
            step2Tv.setTextColor(getResources().getColor(R.color.common_font_color_3));

            // Only checkEditText makes this button clickable again, once both fields have text.
            nextBtn.setClickable(false);
            phoneNoEt.addTextChangedListener(this);
            codeInputEt.addTextChangedListener(this);
        } else if (step == 2) {
            currentStep = 2;
            step1RootView.setVisibility(View.GONE);
            step2RootView.setVisibility(View.VISIBLE);
            step1Flag.setBackgroundResource(R.drawable.orange_circle_nor);
            step1Tv.setTextColor(getResources().getColor(R.color.orange_pre));
            step2Flag.setBackgroundResource(R.drawable.orange_circle_pre);
            step2Tv.setTextColor(getResources().getColor(R.color.orange_nor));

            saveBtn.setClickable(false);
            newPwdEt.addTextChangedListener(this);
            confirmPwdEt.addTextChangedListener(this);
        }
    }

    /**
     * Sends the stored phone, the new password and the stored code; the loading view stays up
     * until finishRequest.
     */
    private void doModifyPwd(String pwd) {
        showLoadView();
        mPresenter.doModifyPwd(currentPhone,pwd,codeInput);
    }

    /**
     * Does not switch views itself; the switch happens when the presenter reports
     * "checkVerifyCode".
     */
    private void goToStep2(String phone, String code) {
        showLoadView();
        mPresenter.doCheckCode(phone, code);
    }

    private void doGetCode(String phone) {
        showLoadView();
        mPresenter.doGetCode(phone);
    }


    /**
     * One handler serves all three buttons and dispatches on the clicked view's id.
     */
    @OnClick({R.id.input_reget_pwd_confrim_save_btn, R.id.input_reget_pwd_get_code_btn, R.id.input_reget_pwd_next_btn})
    public void onClick(View view) {
        String phone;
        String pwd;
        switch (view.getId()) {
            case R.id.input_reget_pwd_confrim_save_btn:
                pwd = newPwdEt.getText().toString();
                String pwdConfirm = confirmPwdEt.getText().toString();
                // An exact, case-sensitive comparison; checkEditText has already made sure both
                // fields are non-empty before save can be clicked.
                if (!pwdConfirm.equals(pwd)) {
                    ToastUtil.showToast(mContext, "两次密码不一致！");
                    return;
                }
                doModifyPwd(pwd);
                break;
            case R.id.input_reget_pwd_get_code_btn:
                phone = phoneNoEt.getText().toString();
                // currentPhone is only remembered when isMobileNO accepts the number; rejected
                // input keeps the previous value.
                if (ContactPhoneUtils.isMobileNO(phone)) {
                    currentPhone = phone;
                    doGetCode(phone);
                } else {
                    ToastUtil.showToast(mContext, "请输入正确的手机号！");
                }
                break;
            case R.id.input_reget_pwd_next_btn:
                phone = phoneNoEt.getText().toString();
                // codeInput is stored even when the phone check below fails.
                codeInput = codeInputEt.getText().toString();
                if (ContactPhoneUtils.isMobileNO(phone)) {
                    goToStep2(phone, codeInput);
                } else {
                    ToastUtil.showToast(mContext, "请输入正确的手机号！");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void finishRequest() {
        hidLoadView();
    }

    /**
     * Dispatches presenter results by tag and ignores unknown tags.
     */
    @Override
    public void getDataSuccess(Object data,String tag) {
        switch (tag){
            case "requestVerifyCode":
                // Locked at once so the button cannot be pressed again before the first tick.
                getCodeBtn.setClickable(false);
                time.start();
                break;
            case "checkVerifyCode":
                // the presenter passes the step to show next
                setViewWithStep((Integer) data);
                break;
            case "ResetPassword":
                // Closing the activity ends the flow, and onDestroy then cancels the timer.
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * A non-static inner class, so its callbacks can reach getCodeBtn directly.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the label and clickability once the countdown has run out.
            getCodeBtn.setText("获取验证码");
            getCodeBtn.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getCodeBtn.setClickable(false);
            // Integer division truncates; for example, 45500 ms left shows "45秒".
            getCodeBtn.setText(millisUntilFinished / 1000 + "秒");
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * A change in any watched field re-checks the current step's button.
     */
    @Override
    public void afterTextChanged(Editable s) {
        checkEditText();
    }

    /**
     * The current step's button gets the enabled background and becomes clickable only when
     * neither of its fields is empty by HtUtils.isEmpty. Otherwise it gets the disabled background
     * and is made unclickable.
     */
    private void checkEditText() {
        if (currentStep == 1) {
            if (HtUtils.isEmpty(phoneNoEt.getText().toString()) || HtUtils.isEmpty(codeInputEt.getText().toString())) {
                nextBtn.setBackgroundResource(R.drawable.long_btn_unable);
                nextBtn.setClickable(false);
            } else {
                nextBtn.setBackgroundResource(R.drawable.long_btn);
                nextBtn.setClickable(true);
            }
        } else if (currentStep == 2) {
            if (HtUtils.isEmpty(newPwdEt.getText().toString()) || HtUtils.isEmpty(confirmPwdEt.getText().toString())) {
                saveBtn.setBackgroundResource(R.drawable.long_btn_unable);
                saveBtn.setClickable(false);
            } else {
                saveBtn.setBackgroundResource(R.drawable.long_btn);
                saveBtn.setClickable(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so they cannot touch the button after the activity is destroyed.
        time.cancel();
    }


}
