/*
 * Sends parent import data to the server under a progress dialog and shows the server's reply
 * message on success. doImportParent wraps a RequestCallBack in a BaseObserver and registers the
 * importParent call with addSubscription. detachView releases the view through detachViews.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.BasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.miberia.dingdong.module_common.mvp.model.IModel.HomeWorkInviteParentInterface;
import com.miberia.dingdong.module_common.mvp.view.HomeWorkInviteParentView;
import com.miberia.dingdong.module_common.network.ApiManger;
import com.miberia.dingdong.module_common.network.BaseObserver;
import com.miberia.dingdong.module_common.network.RequestCallBack;

public class HomeWorkInviteParentPresenter extends BasePresenter<HomeWorkInviteParentView> implements HomeWorkInviteParentInterface {
    public HomeWorkInviteParentPresenter(Context mContext, HomeWorkInviteParentView mView) {
        super(mContext, mView);
    }

    @Override
    public void doImportParent(String data) {
        // data is passed to importParent as one string. No error hook is overridden, and
        // doImportSucceed receives the response message rather than any data.
        BaseObserver<ResBaseBean> baseObserver = new BaseObserver<>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showDialog();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean resBaseBean) {
                getMvpView().doImportSucceed(resBaseBean.getMessage());
            }

            @Override
            public void onFinish() {
                getMvpView().dismissDialog();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().importParent(data),baseObserver);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
