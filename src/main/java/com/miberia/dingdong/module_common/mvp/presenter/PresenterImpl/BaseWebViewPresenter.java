/*
 * Presenter for a web-view screen with a single request. doGetUDIDByUserid calls the API with no
 * arguments and passes the response data straight to the view's loadData.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.BasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetUDIDByUseridBean;
import com.miberia.dingdong.module_common.mvp.model.IModel.BaseWebViewInterface;
import com.miberia.dingdong.module_common.mvp.view.BaseWebViewView;
import com.miberia.dingdong.module_common.network.ApiManger;
import com.miberia.dingdong.module_common.network.BaseObserver;
import com.miberia.dingdong.module_common.network.RequestCallBack;

public class BaseWebViewPresenter extends BasePresenter<BaseWebViewView> implements BaseWebViewInterface {

    public BaseWebViewPresenter(Context context, BaseWebViewView mvpView) {
        super(context, mvpView);
    }

    @Override
    public void doGetUDIDByUserid() {
        BaseObserver<ResGetUDIDByUseridBean> observer = new BaseObserver<ResGetUDIDByUseridBean>(new RequestCallBack<ResGetUDIDByUseridBean>() {
            @Override
            public void ongetDataSuccess(ResGetUDIDByUseridBean resGetUDIDByUseridBean) {
                // The data object goes to the view unchanged; the presenter does not inspect it.
                getMvpView().loadData(resGetUDIDByUseridBean.getData());
            }

            // onStart is not overridden and onFinish is empty, so this presenter drives no loading
            // UI for this request.
            @Override
            public void onFinish() {

            }
        });
        // The request takes no parameters from the caller; whatever identifies the user is not
        // supplied here.
        addSubscription(ApiManger.getInstance().getApi().doGetUDIDByUserid(),observer);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
