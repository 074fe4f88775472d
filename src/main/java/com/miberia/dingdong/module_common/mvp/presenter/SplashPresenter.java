/*
 * Makes the app start-up call. The returned login data is first handed to
 * LoginDataUtils.handLoginData and only then sent to the view, tagged "AppStartUp". The presenter
 * is typed to a plain NewBaseView, and its finish callback is empty.
 */
package com.miberia.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.base.NewBaseView;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResAppStartUpBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.SysLoginDataBean;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.utils.LoginDataUtils;

public class SplashPresenter extends NewBasePresenter<NewBaseView> {
    private NewBaseView mView;
    public SplashPresenter(Context context) {
        super(context);
    }

    public void doAppStartUp(){
        mView = getView();
        if (mView!=null&&mModel!=null){
            mModel.doAppStartUp(mContext,new RequestCallBack() {
                @Override
                public void ongetDataSuccess(Object data) {
                    ResAppStartUpBean mResAppStartUpBean = (ResAppStartUpBean) data;
                    SysLoginDataBean sysLoginDataBean = mResAppStartUpBean.getData();
                    // This runs before getDataSuccess, so whatever handLoginData records is
                    // already in place when the view reacts to "AppStartUp".
                    new LoginDataUtils(mContext).handLoginData(sysLoginDataBean);
                    mView.getDataSuccess(sysLoginDataBean,"AppStartUp");
                }

                // Nothing happens at finish, so the view learns the request is over only through
                // getDataSuccess.
                @Override
                public void onFinish() {

                }
            });
        }
    }
}
