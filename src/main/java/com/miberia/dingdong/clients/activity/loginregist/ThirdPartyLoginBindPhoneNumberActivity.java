/*
 * Lets a user who signed in through an outside account attach a phone number to that account.
 * Typing a number that isMobileNO accepts enables the get-code button. A successful code request
 * starts a 60-second countdown that keeps that button disabled. The finish button sends the
 * number, the code and the account fields from the launching Intent to the presenter, which
 * answers through getDataSuccess keyed by a request-type string; finishRequest hides the loading
 * view that each request shows first. The counting flag is shared by the timer and the text
 * watchers, so typing cannot re-enable the get-code button during the countdown.
 */
package com.miberia.dingdong.clients.activity.loginregist;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.base.NewBaseActivity;
import com.miberia.dingdong.module_common.mvp.presenter.ThirdPartyLoginBindPhoneNumberPresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveFinishView;
import com.miberia.dingdong.module_common.utils.ContactPhoneUtils;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.ToastUtil;

/**
 * 功能：第三方登陆手动绑定手机号
 */
public class ThirdPartyLoginBindPhoneNumberActivity extends NewBaseActivity<HaveFinishView, ThirdPartyLoginBindPhoneNumberPresenter> implements HaveFinishView {

    @BindView(R.id.third_party_login_bind_phone_number_mobile_number)
    EditText phoneNoEt;
    @BindView(R.id.third_party_login_bind_phone_number_get_code_btn)
    Button getCodeBtn;
    @BindView(R.id.third_party_login_bind_phone_number_verification_code)
    EditText codeInputEt;
    @BindView(R.id.third_party_login_bind_phone_number_finsh_btn)
    Button finshBtn;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Outside-account fields are copied from the Intent extras in initIntentData and all passed to
     * the bind request; each stays null if its extra or the Intent is missing.
     */
    private String uid;
    private String nickname;
    private String avatar;
    private String apptype;
    private String unionid;
    /**
     * A countdown of 60000 ms that ticks every 1000 ms; it is created in initViews and cancelled
     * in onDestroy.
     */
    private TimeCount time;
    /**
     * True from a successful code request until the countdown finishes; while it is set,
     * updateCodeBtnState returns early so the disabled look that onTick sets is not overwritten.
     */
    private boolean counting;

    @Override
    protected ThirdPartyLoginBindPhoneNumberPresenter createPresenter() {
        return new ThirdPartyLoginBindPhoneNumberPresenter(mContext);
    }


    @Override
    protected void initIntentData() {
        Intent intent = getIntent();
        if (null != intent) {
            uid = intent.getStringExtra("uid");
            nickname = intent.getStringExtra("nickname");
            avatar = intent.getStringExtra("avatar");
            apptype = intent.getStringExtra("apptype");
            unionid=intent.getStringExtra("unionid");
        }
    }

    @Override
    protected void initViews() {
        time = new TimeCount(60000, 1000);
        initToolbarHelper();
        // The get-code button starts unclickable, and updateCodeBtnState enables it once the
        // number is valid.
        getCodeBtn.setClickable(false);
        //更新按钮背景
        if ((ContactPhoneUtils.isMobileNO(phoneNoEt.getText().toString()) && !HtUtils.isEmpty(codeInputEt.getText().toString()))) {
            finshBtn.setBackgroundResource(R.drawable.long_btn);
            finshBtn.setClickable(true);
        } else {
            finshBtn.setBackgroundResource(R.drawable.long_btn_unable);
            finshBtn.setClickable(false);
        }
    }

    @Override
    protected void initListeners() {
        phoneNoEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An edit to the number affects both buttons: finish needs a valid number plus a
                // code, while get-code needs only a valid number.
                updateLoginBtnState();
                updateCodeBtnState();
            }
        });
        codeInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The code field affects only the finish button.
                updateLoginBtnState();
            }
        });
    }

    private void updateLoginBtnState() {
        // isMobileNO judges the number; the code only has to be non-empty, and its length is not
        // checked.
        if ((ContactPhoneUtils.isMobileNO(phoneNoEt.getText().toString()) && !HtUtils.isEmpty(codeInputEt.getText().toString()))) {
            finshBtn.setBackgroundResource(R.drawable.long_btn);
            finshBtn.setClickable(true);
        } else {
            finshBtn.setBackgroundResource(R.drawable.long_btn_unable);
            finshBtn.setClickable(false);
        }
    }

    /**
     * A valid number enables the button only when no countdown is running.
     */
    private void updateCodeBtnState() {
        if (counting) {
            return;
        }
        if (!ContactPhoneUtils.isMobileNO(phoneNoEt.getText().toString())) {
            getCodeBtn.setClickable(false);
            getCodeBtn.setBackgroundResource(R.drawable.gray_white_corner_normal);
            getCodeBtn.setTextColor(getResources().getColor(R.color.content_hint_text_color));
        } else {
            getCodeBtn.setBackgroundResource(R.drawable.gray_white_corner_pressed);
            getCodeBtn.setClickable(true);
            getCodeBtn.setTextColor(getResources().getColor(R.color.blue_button_nor));
        }
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.third_party_login_bind_phone_number_layout;
    }

    private void initToolbarHelper() {
        ThirdPartyLoginBindPhoneNumberActivity.this.setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("绑定手机");
        }
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @OnClick({R.id.third_party_login_bind_phone_number_get_code_btn, R.id.third_party_login_bind_phone_number_finsh_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.third_party_login_bind_phone_number_get_code_btn:
                // The number is sent as typed; its validity is enforced only by the button's
                // clickable state.
                String mobileNo = phoneNoEt.getText().toString();
                doGetCode(mobileNo);
                break;
            case R.id.third_party_login_bind_phone_number_finsh_btn:
                String mobile = phoneNoEt.getText().toString();
                String code = codeInputEt.getText().toString();
                // Only emptiness is checked here, so a malformed number with a code would still be
                // sent if the button were clickable.
                if (!HtUtils.isEmpty(mobile) && !HtUtils.isEmpty(code)) {
                    doNextStep(mobile, code);
                } else {
                    ToastUtil.showToast(this, "请先获取验证码！");
                }
                break;
            default:
                break;
        }
    }

    private void doNextStep(String mobile, String code) {
        showLoadView();
        // A null or empty unionid is sent as an empty string; the other account fields go through
        // as read, possibly null.
        mPresenter.doUserOuterSysBind(mobile, code, uid, nickname, avatar, apptype, TextUtils.isEmpty(unionid)?"":unionid);
    }

    private void doGetCode(String mobileNo) {
        // The loading view stays up until finishRequest; the countdown starts only when
        // getDataSuccess reports requestVerifyCode.
        showLoadView();
        mPresenter.doGetCode(mobileNo);
    }

    @Override
    public void finishRequest() {
        hidLoadView();
    }

    @Override
    public void getDataSuccess(Object object, String requestType) {
        // Any request type other than the two handled falls through and does nothing.
        switch (requestType) {
            case "requestVerifyCode":
                // The flag is set before start so that typing during the countdown cannot
                // re-enable the button.
                counting = true;
                time.start();
                break;
            case "UserOuterSysBind":
                // The result is unboxed as a Boolean, so a null or non-Boolean payload throws
                // here.
                boolean isSuccess = (boolean) object;
                if (isSuccess) {
                    BaseApplication.spUtil.setBoolPreference(this, "isLogined", true);
                    setResult(RESULT_OK);
                }
                // The screen closes whether or not the bind succeeded; the caller tells the two
                // apart only by RESULT_OK versus the default result.
                finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching the buttons after the screen is
        // destroyed.
        time.cancel();
    }

    /**
     * This is an inner class so that its callbacks can reach the activity's button and its
     * counting flag.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval); // 第一个参数表示总时间,第二个参数表示间隔时间
        }

        @Override
        public void onFinish() { // 计时完毕时触发

            getCodeBtn.setText("获取验证码");
            // The flag is cleared before updateCodeBtnState so that the button is restored from
            // the current number: enabled if the number is valid, greyed out otherwise.
            counting = false;
            updateCodeBtnState();
        }

        @Override
        public void onTick(long millisUntilFinished) { // 计时过程显示
            // Each tick keeps the disabled look while the countdown runs.
            getCodeBtn.setClickable(false);
            getCodeBtn.setBackgroundResource(R.drawable.gray_white_corner_normal);
            // Integer division floors the seconds; for example, 59400 ms remaining shows 59.
            getCodeBtn.setText(millisUntilFinished / 1000 + "秒后重试");
            getCodeBtn.setTextColor(getResources().getColor(R.color.content_hint_text_color));
        }
    }
}
