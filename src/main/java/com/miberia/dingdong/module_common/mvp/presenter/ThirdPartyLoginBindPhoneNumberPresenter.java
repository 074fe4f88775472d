/*
 * Binds a phone number to an account that signed in through a third-party login, and requests the
 * SMS code for that binding. doGetCode asks for a code with type "3", and doUserOuterSysBind then
 * submits the third-party identity along with the code. The bind counts as done only when the
 * reply's init config reports isbind as "1". In that case the login data is stored through
 * LoginDataUtils and the view gets true; otherwise it gets false. Both requests end with
 * finishRequest.
 */
package com.miberia.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResUserOuterSysLoginBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.SysLoginDataBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.UserOuterSysLoginConfig;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveFinishView;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.LoginDataUtils;

public class ThirdPartyLoginBindPhoneNumberPresenter extends NewBasePresenter<HaveFinishView> {
    private HaveFinishView mView;
    public ThirdPartyLoginBindPhoneNumberPresenter(Context context) {
        super(context);
    }
    /**
     * 第三方登录绑定手机号
     */

    public void doUserOuterSysBind(String openId, String unionId, String nickName, String headImgUrl, String code,String loginType,String invitationcode) {
        mView = getView();
        if (mView != null && mModel != null) {
            // All seven values go to the model in parameter order, followed by the context.
            // loginType and invitationcode are passed through without checks.
            mModel.doUserOuterSysBind(openId, unionId, nickName, headImgUrl,code ,loginType,invitationcode , mContext, new RequestCallBack() {
                @Override
                public void ongetDataSuccess(Object data) {
                    ResUserOuterSysLoginBean userOuterSysLoginBean = (ResUserOuterSysLoginBean) data;
                    SysLoginDataBean loginDataBean= userOuterSysLoginBean.getData();
                    UserOuterSysLoginConfig initconfig=loginDataBean.getInitconfig();
                    String isbind="";
                    // When initconfig is null, neither true nor false is sent, so the view gets
                    // only finishRequest.
                    if (initconfig!=null){
                        isbind=initconfig.getIsbind();
                        // Only the exact string "1" counts as bound. For example, "0", "" or any
                        // other value reports false and stores nothing.
                        if (!HtUtils.isEmpty(isbind)&&isbind.equals("1")) {
                            // The login data is stored before the view is told, so the new login
                            // state already exists when the view handles true.
                            new LoginDataUtils(mContext).handLoginData(loginDataBean);
                            mView.getDataSuccess(true, "UserOuterSysBind");
                        }else {
                            mView.getDataSuccess(false,"UserOuterSysBind");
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
     *发送验证码
     */
    public void doGetCode(String telNum) {
        mView = getView();
        if (mView != null && mModel != null) {
            // The "3" sent with the number is the code type for this binding flow.
            // UserRegisterCodePresenter makes the same model call with "2".
            mModel.doGetCode(telNum, "3", mContext, new RequestCallBack() {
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
    }
}
