/*
 * A phone-number login screen: the user types a mobile number, asks for an SMS verification code,
 * then logs in with the number and the code. Text watchers on both fields decide whether the login
 * and get-code buttons are clickable and how they are styled. The `counting` flag stops the phone
 * watcher from touching the code button while a countdown runs. Each request shows a loading view
 * before calling the presenter, and finishRequest hides it. getDataSuccess branches on the tag: a
 * code result starts a 60-second countdown, and a login result stores a logged-in flag, posts two
 * RxBus events and finishes the host activity.
 */
package com.miberia.dingdong.clients.activity.loginregist.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.webbrowser.WebActivity;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.base.NewBaseFragment;
import com.miberia.dingdong.module_common.mvp.presenter.MobileFastLoginPresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveFinishView;
import com.miberia.dingdong.module_common.utils.ContactPhoneUtils;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.RxBus;
import com.miberia.dingdong.module_common.utils.ToastUtil;

public class MobileFastLoginFragment extends NewBaseFragment<HaveFinishView, MobileFastLoginPresenter> implements HaveFinishView {
    @BindView(R.id.mobile_fast_login_mobile_number)
    EditText phoneNoEt;
    @BindView(R.id.mobile_fast_login_verification_code)
    EditText codeInputEt;
    @BindView(R.id.mobile_fast_login_get_code_btn)
    Button getCodeBtn;
    @BindView(R.id.mobile_fast_login_btn)
    Button loginBtn;

    /**
     * Written on each login click just before it is passed to doFastLogin.
     */
    private String codeInput;

    /**
     * Created in initViews, started when a code request succeeds, and cancelled in onDestroy.
     */
    private TimeCount time;

    /**
     * True from a successful code request until TimeCount.onFinish runs. While it is true, phone
     * edits leave the code button alone, so the countdown's disabled look is not overwritten.
     */
    private boolean counting;

    /**
     * Attaches an empty Bundle; nothing in this class reads arguments.
     */
    public static MobileFastLoginFragment getInstance(){
        MobileFastLoginFragment fast = new MobileFastLoginFragment();
        Bundle args = new Bundle();
        fast.setArguments(args);
        return fast;
    }

    @Override
    protected MobileFastLoginPresenter createPresenter() {
        return new MobileFastLoginPresenter(mContext);
    }

    @Override
    protected void initViews() {
        // The code button starts unclickable. It only becomes clickable once the phone watcher
        // sees a number that passes isMobileNO.
        getCodeBtn.setClickable(false);
        // Same rule as updateLoginBtnState, applied to whatever text the fields hold when the
        // views are set up.
        if (ContactPhoneUtils.isMobileNO(phoneNoEt.getText().toString()) && !HtUtils.isEmpty(codeInputEt.getText().toString())) {
            //手机号和验证码都满足条件时 可以点击
            loginBtn.setBackgroundResource(R.drawable.long_btn);
            loginBtn.setClickable(true);
        } else {
            loginBtn.setBackgroundResource(R.drawable.long_btn_unable);
            loginBtn.setClickable(false);
        }

        //第一个参数表示总时间，第二个参数表示间隔时间。
        time = new TimeCount(60000, 1000);
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initListeners() {
        phoneNoEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The phone number affects both buttons, so this watcher refreshes both. The code
                // field's watcher refreshes only the login button.
                updateLoginBtnState();
                // The code button is left alone while the countdown runs; onFinish recomputes it.
                if (!counting) {
                    updateCodeBtnState();
                }
            }
        });
        codeInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateLoginBtnState();
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.mobile_fast_login_fragment_layout;
    }

    @OnClick({R.id.mobile_fast_login_btn, R.id.mobile_fast_login_get_code_btn, R.id.mobile_fast_login_user_agreement})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.mobile_fast_login_get_code_btn://获取验证码
                // The number is not validated here. The button is only clickable after
                // updateCodeBtnState accepts it.
                doGetCode(phoneNoEt.getText().toString());
                break;
            case R.id.mobile_fast_login_btn://立即登录
                String phoneNo = phoneNoEt.getText().toString();
                codeInput = codeInputEt.getText().toString();
                // Only emptiness is checked here; the number's format is covered by the login
                // button being clickable. If either field is empty, the toast is shown instead of
                // a request.
                if(!HtUtils.isEmpty(phoneNo) && !HtUtils.isEmpty(codeInput)) {
                    doFastLogin(phoneNo, codeInput);
                }else{
                    ToastUtil.showToast(getContext(), "请先获取验证码！");
                }
                break;
            case R.id.mobile_fast_login_user_agreement://用户协议
                WebActivity.startActivity(mContext, "file:///android_asset/user_agreement.html");
                break;
        }

    }

    @Override
    public void finishRequest() {
        // Hides the loading view that doFastLogin and doGetCode show before each request.
        hidLoadView();
    }

    private void doFastLogin(String phoneNo,String code) {
        showLoadView();
        mPresenter.doSysSmsCodelogin(phoneNo,code);
    }

    private void doGetCode(String phoneNo) {
        showLoadView();
        mPresenter.doGetCode(phoneNo);
    }

    @Override
    public void getDataSuccess(Object data, String tag) {
        switch (tag){
            case "requestVerifyCode":
                // Set before start() so the phone watcher stops restyling the code button for the
                // whole countdown.
                counting = true;
                time.start();//开始计时
                break;
            case "sysSmsCodelogin":
                // The logged-in flag is stored before the events are posted and the activity is
                // finished.
                BaseApplication.spUtil.setBoolPreference(BaseApplication.getInstance(), "isLogined", true);
                RxBus.get().post("notifyLoginUpdateUI", 1);
                RxBus.get().post("authorize_fetchinfo", 1);
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops later onTick and onFinish callbacks, which would otherwise restyle the
        // button after the fragment is destroyed.
        time.cancel();//界面销毁时取消计时器
    }

    private void updateLoginBtnState(){
        if (ContactPhoneUtils.isMobileNO(phoneNoEt.getText().toString()) && !HtUtils.isEmpty(codeInputEt.getText().toString())) {
            //手机号和验证码都满足条件时 可以点击
            loginBtn.setBackgroundResource(R.drawable.long_btn);
            loginBtn.setClickable(true);
        } else {
                loginBtn.setBackgroundResource(R.drawable.long_btn_unable);
            loginBtn.setClickable(false);
        }
    }

    private void updateCodeBtnState(){
        // Invalid number: gray background, hint-colored text, not clickable. Valid number: pressed
        // background, blue text, clickable.
        if(!ContactPhoneUtils.isMobileNO(phoneNoEt.getText().toString())){
            getCodeBtn.setClickable(false);
            getCodeBtn.setBackgroundResource(R.drawable.gray_white_corner_normal);
            getCodeBtn.setTextColor(getContext().getResources().getColor(R.color.content_hint_text_color));
        }else{
            getCodeBtn.setBackgroundResource(R.drawable.gray_white_corner_pressed);
            getCodeBtn.setClickable(true);
            getCodeBtn.setTextColor(getContext().getResources().getColor(R.color.blue_button_nor));
        }
    }

    /*
    定义一个倒计时的内部类
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onFinish() {//计时完毕时触发
            // Clears the flag, then recomputes the code button from the current phone text, so
            // edits made during the countdown take effect now.
            counting = false;
            getCodeBtn.setText("获取验证码");
            updateCodeBtnState();
        }
        @Override
        public void onTick(long millisUntilFinished){//计时过程显示
            // Re-applied on every tick to keep the button disabled and gray for the whole
            // countdown.
            getCodeBtn.setClickable(false);
            getCodeBtn.setBackgroundResource(R.drawable.gray_white_corner_normal);
            // Integer division truncates: 59400 ms remaining shows as 59.
            getCodeBtn.setText(millisUntilFinished /1000+"秒后重试");
            getCodeBtn.setTextColor(getContext().getResources().getColor(R.color.content_hint_text_color));
        }
    }
}
