/*
 * Loads the detail of one homework task for a view and drives that view's loading and error
 * states. getHomeWorkTaskDetail builds a RequestCallBack and wraps it in a BaseObserver. It then
 * hands the API call and that observer to addSubscription, so the callback's methods run as the
 * request starts, succeeds, fails and finishes. detachView forwards to the base class's
 * detachViews.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.BasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetHomeWorkTaskDetailBean;
import com.miberia.dingdong.module_common.mvp.model.IModel.HomeWorkTaskDetialInterface;
import com.miberia.dingdong.module_common.mvp.view.HomeWorkTaskDetialView;
import com.miberia.dingdong.module_common.network.ApiManger;
import com.miberia.dingdong.module_common.network.BaseObserver;
import com.miberia.dingdong.module_common.network.RequestCallBack;

public class HomeWorkTaskDetialPresenter extends BasePresenter<HomeWorkTaskDetialView>
        implements HomeWorkTaskDetialInterface {
    public HomeWorkTaskDetialPresenter(Context mContext, HomeWorkTaskDetialView mvpView) {
        super(mContext, mvpView);
    }

    @Override
    public void detachView() {
        detachViews();
    }

    @Override
    public void getHomeWorkTaskDetail(String tasksid) {
        // onStart hides the error view before showing the loading view, so a retry after a failure
        // does not leave the old error view under the spinner. On success the response's data goes
        // to loadData unchanged.
        final BaseObserver<ResGetHomeWorkTaskDetailBean> userInfoObserver = new BaseObserver<>(new RequestCallBack<ResGetHomeWorkTaskDetailBean>() {
            @Override
            public void onStart() {
                getMvpView().hideErrorView();
                getMvpView().showLoadingView();
            }
            @Override
            public void ongetDataSuccess(ResGetHomeWorkTaskDetailBean resBean) {
                getMvpView().loadData(resBean.getData());

            }
            @Override
            public void onFinish() {
                getMvpView().hideLoadingView();
            }
            @Override
            public void onError() {
                getMvpView().showErrorView();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().getHomeWorkTaskDetail(tasksid), userInfoObserver);
    }
}
