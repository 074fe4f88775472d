/*
 * Sends a change-password request with the old and new password and keeps the password screen
 * informed of its progress. doUpdatePwd builds a BaseObserver whose callbacks show a loading
 * indicator, show a fixed "password changed" toast and call the view's LoadData on success, and
 * dismiss the indicator in the finishing callback. addSubscription then ties the API observable to
 * that observer. detachView hands cleanup to the base class's detachViews.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.BasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.miberia.dingdong.module_common.mvp.model.IModel.MoreChangePasswordInterface;
import com.miberia.dingdong.module_common.mvp.view.MoreChangePasswordView;
import com.miberia.dingdong.module_common.network.ApiManger;
import com.miberia.dingdong.module_common.network.BaseObserver;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.utils.ToastUtil;

public class MoreChangePasswordPresenter extends BasePresenter<MoreChangePasswordView> implements MoreChangePasswordInterface {
    public MoreChangePasswordPresenter(Context context, MoreChangePasswordView view) {
        super(context, view);
    }

    @Override
    public void doUpdatePwd(String oldPwd, String newPwd) {
        BaseObserver<ResBaseBean> dataBaseObserver = new BaseObserver<>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showLoading();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean resBaseBean) {
                ToastUtil.showToast(getContext(), "密码已修改!");
                // After a successful change the view is asked to reload rather than to close,
                // unlike the feedback screen, which finishes its activity.
                getMvpView().LoadData();
            }

            @Override
            public void onFinish() {
                getMvpView().dismissLoading();
            }
        });

        // The API receives the arguments in the order this method got them: old password first,
        // then the new one.
        addSubscription(ApiManger.getInstance().getApi().doUpdatePwd(oldPwd, newPwd), dataBaseObserver);

    }

    @Override
    public void detachView() {
        detachViews();
    }
}
