/*
 * Tells the server the user is logging out, then lets the settings screen finish its own logout.
 * doSysLogout attaches an observer to the doSysLogout API call. Its success callback does nothing,
 * and its finishing callback calls onSysLogoutFinish on the view.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.BasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.miberia.dingdong.module_common.mvp.model.IModel.MoreSettingInterface;
import com.miberia.dingdong.module_common.mvp.view.MoreSettingView;
import com.miberia.dingdong.module_common.network.ApiManger;
import com.miberia.dingdong.module_common.network.BaseObserver;
import com.miberia.dingdong.module_common.network.RequestCallBack;

public class MoreSettingPresenter extends BasePresenter<MoreSettingView> implements MoreSettingInterface {
    public MoreSettingPresenter(Context context, MoreSettingView view) {
        super(context, view);
    }

    @Override
    public void doSysLogout() {
        // The result is ignored; onFinish follows success and failure alike, so logout on the
        // screen goes ahead whether or not this request succeeds.
        BaseObserver<ResBaseBean> baseBaseObserver = new BaseObserver<>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void ongetDataSuccess(ResBaseBean bean) {
                //不用成功的回调
            }

            @Override
            public void onFinish() {
                // The request can complete after detachView. Checking isViewAttached keeps
                // onSysLogoutFinish from reaching a detached view. This is the only presenter here
                // that makes this check before touching the view.
                if (isViewAttached()) {
                    getMvpView().onSysLogoutFinish();
                }
            }
        });
        addSubscription(ApiManger.getInstance().getApi().doSysLogout(), baseBaseObserver);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
