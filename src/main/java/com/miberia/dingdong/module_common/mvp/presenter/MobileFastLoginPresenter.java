/*
 * Drives quick login by phone: one call requests a verification code for a number, another logs in
 * with that number and the code. On login success the returned data bean goes to
 * LoginDataUtils.handLoginData before the view is told, so whatever that stores is in place when
 * the view reacts. Both requests end by calling finishRequest, and neither overrides an error
 * handler here.
 */
package com.miberia.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResSysLogin;
import com.miberia.dingdong.module_common.mvp.bean.localbean.SysLoginDataBean;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveFinishView;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.utils.LoginDataUtils;

public class MobileFastLoginPresenter extends NewBasePresenter<HaveFinishView> {

    private HaveFinishView mView;

    public MobileFastLoginPresenter(Context mContext) {
        super(mContext);
    }

    /**
     * 手机快速登录
     *
     * @param phone
     * @param qrcode
     */
    public void doSysSmsCodelogin(String phone, String qrcode) {
        mView = getView();
        if (mView == null || mModel == null) return;
        mModel.doSysSmsCodelogin(phone, qrcode, mContext, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object response) {
                ResSysLogin data = (ResSysLogin) response;
                SysLoginDataBean loginDataBean = data.getData();
                LoginDataUtils loginDataUtils = new LoginDataUtils(mContext);
                loginDataUtils.handLoginData(loginDataBean);
                // The view receives the whole response object, not the extracted data bean, tagged
                // "sysSmsCodelogin".
                mView.getDataSuccess(response, "sysSmsCodelogin");
            }

            @Override
            public void onFinish() {
                mView.finishRequest();
            }
        });
    }

    /**
     * 获取验证码
     *
     * @param phone
     */
    public void doGetCode(String phone) {
        mView = getView();
        if (mView == null || mModel == null) return;
        // The fixed "1" is sent with the phone number on every code request; the view gets the raw
        // response tagged "requestVerifyCode".
        mModel.doGetCode(phone, "1", mContext, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object response) {
                mView.getDataSuccess(response, "requestVerifyCode");
            }

            @Override
            public void onFinish() {
                mView.finishRequest();
            }
        });
    }
}
