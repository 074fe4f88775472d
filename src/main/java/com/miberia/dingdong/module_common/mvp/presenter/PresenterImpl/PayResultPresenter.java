/*
 * Loads the payment result for one order and shows it on the result page. The view's loading view
 * is shown from onStart until onFinish, and a failed load switches it to its error view. The
 * request is a BaseObserver-wrapped callback passed to addSubscription.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.BasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetPaymentResultPageBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetPaymentResultPageBean;
import com.miberia.dingdong.module_common.mvp.model.IModel.PayResultInterface;
import com.miberia.dingdong.module_common.mvp.view.PayResultView;
import com.miberia.dingdong.module_common.network.ApiManger;
import com.miberia.dingdong.module_common.network.BaseObserver;
import com.miberia.dingdong.module_common.network.RequestCallBack;

/**
 * 描述：支付结果数据层
 */
public class PayResultPresenter extends BasePresenter<PayResultView> implements PayResultInterface {
    public PayResultPresenter(Context context, PayResultView view) {
        super(context, view);
    }

    @Override
    public void getPaymentResultPage(String orderId) {
        BaseObserver<ResGetPaymentResultPageBean> baseObserver = new BaseObserver<ResGetPaymentResultPageBean>(new RequestCallBack<ResGetPaymentResultPageBean>() {

            @Override
            public void onStart() {
                // Each load, including a retry, shows the loading view and clears any earlier
                // error view first.
                getMvpView().showLoadingView();
                getMvpView().hideErrorView();
            }

            @Override
            public void ongetDataSuccess(ResGetPaymentResultPageBean resGetPaymentResultPageBean) {
                // Only the inner OrderBean is kept from the response, reached through getData()
                // and then getOrder(). The rest of the data object is not passed to the view.
                GetPaymentResultPageBean.OrderBean order = resGetPaymentResultPageBean.getData().getOrder();


                getMvpView().loadData(order);
            }
            @Override
            public void onFinish() {
                getMvpView().hideLoadingView();
            }

            @Override
            public void onError() {
                // Only the error view is shown. The loading view is closed in onFinish.
                getMvpView().showErrorView();

            }
        });
        // orderId is passed straight to getPaymentResultPage on the API.
        addSubscription(ApiManger.getInstance().getApi().getPaymentResultPage(orderId), baseObserver);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
