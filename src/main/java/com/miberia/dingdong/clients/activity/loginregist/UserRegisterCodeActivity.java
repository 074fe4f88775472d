/*
 * Second registration step. It reads the phone number from the phone extra, requests a code when
 * the get-code text is tapped, and once a code is typed lets the next button send it for checking.
 * The presenter reports back through getDataSuccess tagged by request type. A sent code starts a
 * 60-second countdown and shows the tip with the number; a passed check opens
 * UserRegisterPasswordActivity with the phone and the checked code. finishRequest hides the
 * loading view that each request shows first.
 */
package com.miberia.dingdong.clients.activity.loginregist;

import android.content.Intent;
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

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.mvp.base.NewBaseActivity;
import com.miberia.dingdong.module_common.mvp.presenter.UserRegisterCodePresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveFinishView;
import com.miberia.dingdong.module_common.utils.HtUtils;

public class UserRegisterCodeActivity extends NewBaseActivity<HaveFinishView, UserRegisterCodePresenter> implements HaveFinishView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.user_register_code_phone)
    TextView codePhone;
    @BindView(R.id.user_register_code_et)
    EditText codeEt;
    @BindView(R.id.user_register_code_get_code_btn)
    TextView getCodeBtn;
    @BindView(R.id.user_register_code_next_btn)
    Button nextBtn;
    @BindView(R.id.user_register_code_tips_ll)
    LinearLayout tipsLl;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    /**
     * Set in initViews from the Intent; if the extra is missing it stays null, and neither button
     * then sends anything.
     */
    private String phoneStr;
    private TimeCount time;
    /**
     * The code last sent for checking, saved so that a checkVerifyCode success can forward it as
     * smscode.
     */
    private String codeStr;

    @Override
    protected UserRegisterCodePresenter createPresenter() {
        return new UserRegisterCodePresenter(mContext);
    }



    @Override
    protected void initViews() {
        time = new UserRegisterCodeActivity.TimeCount(60000, 1000);
        initToolbarHelper();
        phoneStr = getIntent().getStringExtra("phone");
    }

    @Override
    protected void initListeners() {
        codeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {
                String content = editable.toString();
                CheckView(content);

            }
        });
        getCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap with no phone number does nothing; during a countdown, onTick makes this
                // view unclickable every second.
                if (!HtUtils.isEmpty(phoneStr)) {
                    showLoadView();
                    mPresenter.doGetCode(phoneStr);
                }
            }
        });
    }

    private void CheckView(final String content) {
        if (!HtUtils.isEmpty(phoneStr) && !HtUtils.isEmpty(content)) {
            nextBtn.setBackgroundResource(R.drawable.long_btn);
            nextBtn.setClickable(true);
            // Each non-empty edit installs a listener bound to that edit's text, so the code
            // checked is the one typed most recently.
            nextBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored before the request so that getDataSuccess forwards exactly the code
                    // that was checked.
                    codeStr = content;
                    showLoadView();
                    mPresenter.doCheckCode(phoneStr, content);
                }
            });
        } else {
            nextBtn.setBackgroundResource(R.drawable.long_btn_unable);
            nextBtn.setClickable(false);
        }
    }

    private void initToolbarHelper() {
        UserRegisterCodeActivity.this.setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("验证手机号");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.register_code_layout;
    }



    @Override
    public void finishRequest() {
        hidLoadView();
    }

    @Override
    public void getDataSuccess(Object object, String requestType) {
        // Request types other than the two handled are ignored.
        switch (requestType) {
            case "requestVerifyCode":
                time.start();
                //更新视图
                tipsLl.setVisibility(View.VISIBLE);
                codePhone.setText(phoneStr);
                break;
            case "checkVerifyCode":
                // This screen stays open underneath the password step.
                Intent intent = new Intent(UserRegisterCodeActivity.this, UserRegisterPasswordActivity.class);
                intent.putExtra("phone", phoneStr);
                intent.putExtra("smscode", codeStr);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * This is an inner class so that its callbacks can reach getCodeBtn and tipsLl.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval); // 第一个参数表示总时间,第二个参数表示间隔时间
        }
        @Override
        public void onFinish() { // 计时完毕时触发

            getCodeBtn.setText("获取验证码");
            getCodeBtn.setClickable(true);
            // The tip is made invisible rather than gone, so it keeps its space in the layout.
            tipsLl.setVisibility(View.INVISIBLE);
        }
        @Override
        public void onTick(long millisUntilFinished) { // 计时过程显示
            getCodeBtn.setClickable(false);
            // Whole seconds come from integer division; for example, 30999 ms shows 30.
            getCodeBtn.setText(millisUntilFinished / 1000 +"秒");
        }
    }
}
