/*
 * Presenter for editing a DIY vote work: it loads the work's info into the view and submits photo
 * removal, info changes and cover selection. Every request is an API observable subscribed through
 * addSubscription with a BaseObserver whose RequestCallBack hooks drive the view. The load uses
 * the error and loading views. The three edit calls open a dialog in onStart, dismiss it in
 * onFinish, and report success through a separate view method each.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.BasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetKindergartenDIYWorkInfoBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetKindergartenDIYWorkInfoBean;
import com.miberia.dingdong.module_common.mvp.model.IModel.VoteAddWorksInterface;
import com.miberia.dingdong.module_common.mvp.view.VoteAddWorksView;
import com.miberia.dingdong.module_common.network.ApiManger;
import com.miberia.dingdong.module_common.network.BaseObserver;
import com.miberia.dingdong.module_common.network.RequestCallBack;

public class VoteAddWorksPresenter extends BasePresenter<VoteAddWorksView> implements VoteAddWorksInterface {
    public VoteAddWorksPresenter(Context context, VoteAddWorksView mvpView) {
        super(context, mvpView);
    }

    @Override
    public void doGetKindergartenDIYWorkInfo() {
        BaseObserver<ResGetKindergartenDIYWorkInfoBean> baseObserver =
                new BaseObserver<>(new RequestCallBack<ResGetKindergartenDIYWorkInfoBean>() {
                    @Override
                    public void onStart() {
                        // Any earlier error view is cleared before the request starts, so a retry
                        // after a failure does not leave it showing.
                        getMvpView().hideErrorView();
                    }

                    @Override
                    public void ongetDataSuccess(ResGetKindergartenDIYWorkInfoBean bean) {
                        GetKindergartenDIYWorkInfoBean getData = bean.getData();
                        // Only the inner data object of the response is handed to the view.
                        getMvpView().loadData(getData);
                    }

                    @Override
                    public void onFinish() {
                        // The loading view and the refresh indicator are both stopped here, so one
                        // handler covers the first load and later refreshes.
                        getMvpView().hideLoadView();
                        getMvpView().finishRefresh();
                    }

                    @Override
                    public void onError() {
                        // Only the load request overrides onError; the edit requests rely on the
                        // base callback's own failure handling.
                        getMvpView().showErrorView();
                    }
                });
        addSubscription(ApiManger.getInstance().getApi().getKindergartenDIYWorkInfo(), baseObserver);
    }

    @Override
    public void doRemoveDIYWorkPhoto(String diyworkid, String diyphotoid) {
        BaseObserver<ResBaseBean> baseObserver = new BaseObserver<>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                // Removal shows a dialog with a progress message, whereas modify and set-cover use
                // the no-argument showDialog.
                getMvpView().showDialog("正在删除...");
            }

            @Override
            public void ongetDataSuccess(ResBaseBean bean) {
                // Success notifies the view without passing back the work or photo ids.
                getMvpView().loadRemoveSucces();
            }

            @Override
            public void onFinish() {
                getMvpView().dismissDialog();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().doRemoveDIYWorkPhoto(diyworkid, diyphotoid), baseObserver);
    }

    @Override
    public void doModifyDIYWorkInfo(String diyworkId, String workName, String workDesc) {
        BaseObserver<ResBaseBean> baseObserver = new BaseObserver<>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showDialog();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean bean) {
                getMvpView().loadModifyDIYWorkInfoSucces();
            }

            @Override
            public void onFinish() {
                getMvpView().dismissDialog();
            }
        });
        // The three values go to the API in the order id, name, description.
        addSubscription(ApiManger.getInstance().getApi().doModifyDIYWorkInfo(diyworkId, workName, workDesc), baseObserver);
    }

    @Override
    public void doSetDIYWorkCover(String diyworkId, String diyphotoid) {
        BaseObserver<ResBaseBean> baseObserver = new BaseObserver<>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showDialog();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean bean) {
                getMvpView().loadSetDIYWorkCoverSucces();
            }

            @Override
            public void onFinish() {
                getMvpView().dismissDialog();
            }
        });
        // The work id and the photo id chosen as cover are sent together; the view hears only of
        // success.
        addSubscription(ApiManger.getInstance().getApi().doSetDIYWorkCover(diyworkId, diyphotoid), baseObserver);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
