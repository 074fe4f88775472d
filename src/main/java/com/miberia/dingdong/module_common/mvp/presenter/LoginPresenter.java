/*
 * Logs in with phone and password, and on success hands the response's login data to
 * LoginDataUtils before notifying the view with the whole response under the tag syslogin.
 */
package com.miberia.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResSysLogin;
import com.miberia.dingdong.module_common.mvp.bean.localbean.SysLoginDataBean;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveFinishView;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.utils.LoginDataUtils;

/**
 * 登录
 */
public class LoginPresenter extends NewBasePresenter<HaveFinishView> {

    private HaveFinishView mView;

    public LoginPresenter(Context context) {
        super(context);
    }

    public void doLogin(String phone, String password) {
        mView = getView();
        if (mView == null || mModel == null) {
            return;
        }
        mModel.doLogin(phone, password, mContext, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object data) {
                ResSysLogin bean = (ResSysLogin) data;
                SysLoginDataBean loginDataBean = bean.getData();
                // handLoginData runs before getDataSuccess, so its work is done before the view
                // reacts to the login.
                LoginDataUtils loginDataUtils = new LoginDataUtils(mContext);
                loginDataUtils.handLoginData(loginDataBean);
                mView.getDataSuccess(data, "syslogin");
            }

            // No onError override exists, so a failed login reaches the view only as
            // finishRequest.
            @Override
            public void onFinish() {
                mView.finishRequest();
            }
        });
    }
}
