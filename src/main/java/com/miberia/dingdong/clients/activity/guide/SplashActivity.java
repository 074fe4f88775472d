/*
 * Two paths lead on: the answer to the start-up request, which arrives through getDataSuccess, and
 * a timer posted for WAIT_MILLIS. Whichever comes first calls goNext, and mLeft makes the later
 * call do nothing. goNext picks the next screen from the "isfirstguide" preference and passes any
 * "launchBundle" extra on to it.
 */
package com.miberia.dingdong.clients.activity.guide;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.base.NewBaseActivity;
import com.miberia.dingdong.module_common.mvp.base.NewBaseView;
import com.miberia.dingdong.module_common.mvp.presenter.SplashPresenter;

/**
 * The launcher: refreshes the session through AppStartUp, then opens the guide on the first run and
 * the main screen afterwards. It moves on by itself when the start-up request gets no answer.
 */
public class SplashActivity extends NewBaseActivity<NewBaseView, SplashPresenter> implements NewBaseView {
    /**
     * Fallback delay in milliseconds: after 3000 ms the splash moves on even if the start-up
     * request has not answered.
     */
    private static final long WAIT_MILLIS = 3000;
    private final Handler mHandler = new Handler();
    private final Runnable mGoNext = new Runnable() {
        @Override
        public void run() {
            goNext();
        }
    };
    /**
     * Set on the first goNext, so a late answer or timer tick cannot start a second screen.
     */
    private boolean mLeft;

    @Override
    protected int setLayoutId() {
        return R.layout.splash_layout;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initDatas() {
        mPresenter.doAppStartUp();
        mHandler.postDelayed(mGoNext, WAIT_MILLIS);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected SplashPresenter createPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    public void getDataSuccess(Object data, String methodName) {
        if ("AppStartUp".equals(methodName)) {
            goNext();
        }
    }

    private void goNext() {
        if (mLeft) {
            return;
        }
        mLeft = true;
        // Cancels the pending timer when the answer came first, so it does not fire later.
        mHandler.removeCallbacks(mGoNext);
        boolean guided = BaseApplication.spUtil.getBoolPreferenceByParamName(this, "isfirstguide");
        // A true "isfirstguide" opens MainActivity; false opens GuideActivity.
        Intent intent = new Intent(this, guided ? MainActivity.class : GuideActivity.class);
        Bundle launchBundle = getIntent().getBundleExtra("launchBundle");
        if (launchBundle != null) {
            intent.putExtra("launchBundle", launchBundle);
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Keeps the timer from calling goNext on a destroyed activity when the user leaves before
        // it fires.
        mHandler.removeCallbacks(mGoNext);
        super.onDestroy();
    }
}
