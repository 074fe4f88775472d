/*
 * Handles sign-in, either through a third-party account or with a phone number.
 * doUserOuterSysLogin sends the third-party identity and branches on the reply's isbind flag. If
 * the flag is "1", the login data is stored and the whole reply goes to the view tagged
 * "UserOuterSysLogindata". Any other value sends the same reply tagged
 * "UserOuterSysLoginbindMoble" and stores nothing. On success, doMobilelogin stores the login data
 * and then notifies the view. Both requests end with finishRequest.
 */
package com.miberia.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResSysLogin;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResUserOuterSysLoginBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.SysLoginDataBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.UserOuterSysLoginConfig;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveFinishView;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.LoginDataUtils;

public class ThirdPartyLoginPresenter extends NewBasePresenter<HaveFinishView> {

    private HaveFinishView mView;

    public ThirdPartyLoginPresenter(Context context) {
        super(context);
    }

    /**
     * 第三方登录
     */

    public void doUserOuterSysLogin(String openId, String unionId, String nickName, String headImgUrl, String code) {
        mView = getView();
        if (mView != null && mModel != null) {
            // Five identity values plus the context go to the model; there is no login type or
            // invitation code, unlike the bind call.
            mModel.doUserOuterSysLogin(openId, unionId, nickName, headImgUrl, code, mContext, new RequestCallBack() {
                @Override
                public void ongetDataSuccess(Object data) {
                    ResUserOuterSysLoginBean userOuterSysLoginBean = (ResUserOuterSysLoginBean) data;
                    SysLoginDataBean loginDataBean = userOuterSysLoginBean.getData();
                    UserOuterSysLoginConfig initConfigBean = loginDataBean.getInitconfig();
                    String isbind = "";
                    // If initconfig is null, no data callback fires at all, and the view sees only
                    // finishRequest.
                    if (initConfigBean!=null){
                        isbind = initConfigBean.getIsbind();
                        // Example: isbind "1" stores the login data and uses the
                        // "UserOuterSysLogindata" tag, while "0" or an empty value takes the other
                        // tag.
                        if (!HtUtils.isEmpty(isbind) && isbind.equals("1")) {
                            new LoginDataUtils(mContext).handLoginData(loginDataBean);
                            // Unlike the bind presenter, the view receives the whole raw reply
                            // object here, not a boolean.
                            mView.getDataSuccess(data,"UserOuterSysLogindata");
                        }else {
                            // The account is not stored in this branch; the view gets the reply
                            // under a separate tag for the not-yet-bound case.
                            mView.getDataSuccess(data,"UserOuterSysLoginbindMoble");
                        }
                    }
                }

                @Override
                public void onFinish() {
                    mView.finishRequest();
                }
            });
        }
    }

    /**
     * 手机号登录
     */

    public void doMobilelogin(String userPhone) {
        mView = getView();
        if (mView != null && mModel != null) {
            // Only the phone number and the context are sent; this call takes no verification
            // code.
            mModel.doMobileLogin(userPhone, mContext, new RequestCallBack() {

                @Override
                public void ongetDataSuccess(Object data) {
                    ResSysLogin sysLoginBean = (ResSysLogin) data;
                    SysLoginDataBean loginDataBean = sysLoginBean.getData();
                    // The login data is stored before the view is notified, so the view sees an
                    // already-recorded login when "mobilelogin" arrives.
                    new LoginDataUtils(mContext).handLoginData(loginDataBean);
                    mView.getDataSuccess(data,"mobilelogin");
                }

                @Override
                public void onFinish() {
                    mView.finishRequest();
                }
            });
        }
    }


}
