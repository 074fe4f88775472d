/*
 * Loads the theme game reward list in one request and drives the view's loading, error and data
 * states from the callback's onStart, ongetDataSuccess, onError and onFinish. There is no service
 * connection, so detachView only detaches the view.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.BasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetThemeRewardListBean;
import com.miberia.dingdong.module_common.mvp.model.IModel.ThemeGameRewardInterface;
import com.miberia.dingdong.module_common.mvp.view.ThemeGameRewardView;
import com.miberia.dingdong.module_common.network.ApiManger;
import com.miberia.dingdong.module_common.network.BaseObserver;
import com.miberia.dingdong.module_common.network.RequestCallBack;

public class ThemeGameRewardPresenter extends BasePresenter<ThemeGameRewardView> implements ThemeGameRewardInterface {

    public ThemeGameRewardPresenter(Context context, ThemeGameRewardView view) {
        super(context, view);
    }

    @Override
    public void getThemeRewardList() {
        RequestCallBack callBack = new RequestCallBack<ResGetThemeRewardListBean>() {

            @Override
            public void onStart() {
                // The previous error view is hidden before loading shows, so a retry does not show
                // the old error.
                getMvpView().hideErrorView();
                getMvpView().showLoadingView();
            }

            @Override
            public void ongetDataSuccess(ResGetThemeRewardListBean response) {
                getMvpView().loadData(response.getData());
            }

            @Override
            public void onFinish() {
                // Hides the loading view shown in onStart; the error view is left as onError set
                // it.
                getMvpView().hideLoadingView();
            }

            @Override
            public void onError() {
                getMvpView().showErrorView();
            }
        };
        BaseObserver observer = new BaseObserver(callBack);
        // The observer wraps the callback, and the request and observer are passed together to
        // addSubscription from the base presenter.
        addSubscription(ApiManger.getInstance().getApi().getThemeRewardList(), observer);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
