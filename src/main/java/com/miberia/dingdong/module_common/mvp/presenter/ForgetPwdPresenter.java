/*
 * Drives the password-reset flow through three separate requests: sending a verification code,
 * checking it, and resetting the password with phone, code and new password. Each sends nothing
 * when the view or the model is missing, and each reports success to the view under its own tag
 * and completion through finishRequest. None of the callbacks override onError, so the view's
 * error handling is not called from here.
 */
package com.miberia.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveFinishView;
import com.miberia.dingdong.module_common.network.RequestCallBack;

/**
 * 忘记密码
 */
public class ForgetPwdPresenter extends NewBasePresenter<HaveFinishView> {

    private HaveFinishView mView;

    public ForgetPwdPresenter(Context context) {
        super(context);
    }

    /**
     * 请求验证码
     */
    public void doGetCode(String phone) {
        mView = getView();
        if (mView == null || mModel == null) {
            return;
        }
        // The "0" argument goes to the model along with the phone; checkVerifyCode below passes
        // the same value.
        mModel.doGetCode(phone, "0", mContext, new RequestCallBack() {

            @Override
            public void ongetDataSuccess(Object data) {
                mView.getDataSuccess(data, "requestVerifyCode");
            }

            @Override
            public void onFinish() {
                mView.finishRequest();
            }
        });
    }

    /**
     * 验证验证码
     */
    public void doCheckCode(String phone, String code) {
        mView = getView();
        if (mView == null || mModel == null) {
            return;
        }
        mModel.checkVerifyCode(phone, code, "0", mContext, new RequestCallBack() {

            @Override
            public void ongetDataSuccess(Object data) {
                // The view receives the constant 2 instead of the response object, so it learns
                // only that the check succeeded.
                mView.getDataSuccess(2, "checkVerifyCode");
            }


            @Override
            public void onFinish() {
                mView.finishRequest();
            }
        });
    }

    /**
     * 密码重置
     */
    public void doModifyPwd(String phone, String code, String password) {
        mView = getView();
        if (mView == null || mModel == null) {
            return;
        }
        mModel.resetPassword(phone, code, password, mContext, new RequestCallBack() {

            @Override
            public void ongetDataSuccess(Object data) {
                mView.getDataSuccess(data, "ResetPassword");
            }


            @Override
            public void onFinish() {
                mView.finishRequest();
            }
        });
    }
}
