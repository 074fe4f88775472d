/*
 * Presenter that submits a photo link for a DIY vote work through the API, showing a progress
 * dialog while the request runs and notifying the view on success.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.BasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.miberia.dingdong.module_common.mvp.model.IModel.VoteSendPicInterface;
import com.miberia.dingdong.module_common.mvp.view.VoteSendPicView;
import com.miberia.dingdong.module_common.network.ApiManger;
import com.miberia.dingdong.module_common.network.BaseObserver;
import com.miberia.dingdong.module_common.network.RequestCallBack;

public class VoteSendPicPresenter extends BasePresenter<VoteSendPicView> implements VoteSendPicInterface{
    public VoteSendPicPresenter(Context context, VoteSendPicView mvpView) {
        super(context, mvpView);
    }


    @Override
    public void doAddDIYWorkPhoto(String workId, String linkUrl) {
        BaseObserver<ResBaseBean> baseObserver = new BaseObserver<>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showDialog("正在提交作品...");
            }

            @Override
            public void ongetDataSuccess(ResBaseBean bean) {
                getMvpView().loadAddDIYWorkPhoto();
            }

            @Override
            public void onFinish() {
                getMvpView().dismissDialog();
            }
        });
        // The work id and link URL are sent as given; the dialog is shown in onStart and dismissed
        // in onFinish.
        addSubscription(ApiManger.getInstance().getApi().doAddDIYWorkPhoto(workId, linkUrl), baseObserver);
    }

    @Override
    public void detachView() {
        // The dialog is dismissed before detaching, while the view is still attached, so a submit
        // that is still running does not leave it open.
        getMvpView().dismissDialog();
        detachViews();
    }
}
