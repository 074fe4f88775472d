/*
 * Sends registration SMS codes and checks them, always with type "2". doGetCode asks for a code
 * for a phone number, and doCheckCode submits that number with the code the user entered. Each
 * passes the raw reply to the view under its own tag and then calls finishRequest. Both return
 * without a request when the view or model is missing.
 */
package com.miberia.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveFinishView;
import com.miberia.dingdong.module_common.network.RequestCallBack;

public class UserRegisterCodePresenter extends NewBasePresenter<HaveFinishView> {
    private HaveFinishView mView;

    public UserRegisterCodePresenter(Context context) {
        super(context);
    }

    /**
     *发送验证码
     */
    public void doGetCode(String telNum) {
        mView = getView();
        if (mView != null && mModel != null) {
            // Type "2" selects the registration code. ThirdPartyLoginBindPhoneNumberPresenter
            // sends "3" for its binding code.
            mModel.doGetCode(telNum, "2", mContext, new RequestCallBack() {
                @Override
                public void ongetDataSuccess(Object data) {
                    // The view tells this reply apart from the check result by the tag
                    // "requestVerifyCode".
                    mView.getDataSuccess(data, "requestVerifyCode");
                }

                @Override
                public void onFinish() {
                    mView.finishRequest();
                }
            });
        }
    }
    /**
     * 短信验证码和手机号校验
     */
    public void doCheckCode(String telNum,String code){
        mView = getView();
        if (mView != null && mModel != null) {
            // Sends the same type "2" as doGetCode, so the request and the check use one code
            // type.
            mModel.checkVerifyCode(telNum, code, "2", mContext, new RequestCallBack() {
                @Override
                public void ongetDataSuccess(Object data) {
                    // The reply goes to the view unparsed, tagged "checkVerifyCode", and the view
                    // decides whether the check passed.
                    mView.getDataSuccess(data, "checkVerifyCode");
                }

                @Override
                public void onFinish() {
                    mView.finishRequest();
                }
            });
        }
    }
}
