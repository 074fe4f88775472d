/*
 * Loads the "more" list of a draw book catalog for one id and shows it on a
 * DrawBookCatalogMoreView. The callback steps move the screen between states: onStart shows
 * loading, success shows the content, onError shows the error view, and onFinish hides loading.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.BasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetDrawBookMoreListBean;
import com.miberia.dingdong.module_common.mvp.model.IModel.DrawBookCatalogMoreInterface;
import com.miberia.dingdong.module_common.mvp.view.DrawBookCatalogMoreView;
import com.miberia.dingdong.module_common.network.ApiManger;
import com.miberia.dingdong.module_common.network.BaseObserver;
import com.miberia.dingdong.module_common.network.RequestCallBack;

public class DrawBookCatalogMorePresenter extends BasePresenter<DrawBookCatalogMoreView> implements DrawBookCatalogMoreInterface {
    public DrawBookCatalogMorePresenter(Context context, DrawBookCatalogMoreView mMvpView) {
        super(context, mMvpView);
    }


    @Override
    public void getDrawBookMoreList(String id) {
        BaseObserver observer = new BaseObserver<>(new RequestCallBack<ResGetDrawBookMoreListBean>() {
            @Override
            public void onStart() {
                // Any earlier error view is hidden before loading is shown, so a retry does not
                // show the old error under the loading view.
                getMvpView().hideErrorView();
                getMvpView().showLoadingView();
            }

            @Override
            public void ongetDataSuccess(ResGetDrawBookMoreListBean bean) {
                getMvpView().loadData(bean.getData());
            }

            @Override
            public void onFinish() {
                getMvpView().hideLoadingView();
            }

            @Override
            public void onError() {
                // On failure the error view stays up until the next request's onStart hides it.
                getMvpView().showErrorView();
            }
        });

        // The catalog id is passed to the API unchanged, and addSubscription pairs the request
        // with the observer above.
        addSubscription(ApiManger.getInstance().getApi().getDrawBookMoreList(id),observer);
    }

    @Override
    public void detachView() {
        super.detachViews();
    }
}
