/*
 * Presenter that registers a phone-number account and then logs in with the same credentials.
 * doUserRegister stores the phone number and password in preferences under loginName and
 * loginPassword, then calls doLogin. doLogin passes the login data to LoginDataUtils before
 * notifying the view with the tag syslogin. Both methods refetch the view and return without a
 * request if the view or model is null.
 */
package com.miberia.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResSysLogin;
import com.miberia.dingdong.module_common.mvp.bean.localbean.SysLoginDataBean;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveFinishView;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.utils.LoginDataUtils;

public class UserRegisterPasswordPresenter extends NewBasePresenter<HaveFinishView> {
    private HaveFinishView mView;

    public UserRegisterPasswordPresenter(Context context) {
        super(context);
    }

    public void doUserRegister(final String phoneStr, final String passWord, String verifyCode) {
        mView = getView();
        if (mView == null || mModel == null)
            return;
        mModel.doUserRegister(phoneStr, passWord, verifyCode, mContext, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object data) {
                // The credentials are saved before the login attempt, so they stay in preferences
                // even if the login that follows fails.
                BaseApplication.spUtil.setStrPreference(BaseApplication.app,"loginName",phoneStr);
                BaseApplication.spUtil.setStrPreference(BaseApplication.app,"loginPassword",passWord);
                // 注册成功则直接直接使用注册的用户名密码进行登录
                doLogin(phoneStr,passWord);
            }

            @Override
            public void onFinish() {
                // Registration and the chained login each have their own onFinish, so a successful
                // registration can lead to finishRequest being called twice.
                mView.finishRequest();
            }
        });
    }

    /**
     * Reassigns mView, so callbacks from an earlier doUserRegister use the view fetched here.
     */
    public void doLogin(String loginName,String loginPassword) {
        mView = getView();
        if (mView == null || mModel == null)
            return;
        mModel.doLogin(loginName, loginPassword, mContext, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object data) {
                SysLoginDataBean loginDataBean = ((ResSysLogin)data).getData();
                // The login data is handled before the view is notified, so the view's success
                // handling runs after LoginDataUtils has processed the data.
                new LoginDataUtils(mContext).handLoginData(loginDataBean);
                mView.getDataSuccess(data,"syslogin");
            }

            @Override
            public void onFinish() {
                mView.finishRequest();
            };
        });
    }
}
