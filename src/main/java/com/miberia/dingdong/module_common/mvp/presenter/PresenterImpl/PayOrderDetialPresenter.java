/*
 * Presenter for the order detail page. It loads one order, pays for it with a chosen payment type
 * and return URL, or cancels it. The detail load uses the view's loading and error views. Payment
 * and cancellation each show a dialog from onStart to onFinish and report success through their
 * own view callback. Each request wraps a RequestCallBack in a BaseObserver and passes it to
 * addSubscription.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.BasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetOrderDetailBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResPayProductOrderBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetOrderDetailBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.PayProductOrderBean;
import com.miberia.dingdong.module_common.mvp.model.IModel.PayOrderDetialInterface;
import com.miberia.dingdong.module_common.mvp.view.PayOrderDetialView;
import com.miberia.dingdong.module_common.network.ApiManger;
import com.miberia.dingdong.module_common.network.BaseObserver;
import com.miberia.dingdong.module_common.network.RequestCallBack;

/**
 * 描述：订单详情数据层
 */
public class PayOrderDetialPresenter extends BasePresenter<PayOrderDetialView> implements PayOrderDetialInterface {
    public PayOrderDetialPresenter(Context context, PayOrderDetialView view) {
        super(context, view);
    }
    @Override
    public void getOrderDetail(String orderId) {
        BaseObserver<ResGetOrderDetailBean> baseObserver = new BaseObserver<ResGetOrderDetailBean>(new RequestCallBack<ResGetOrderDetailBean>() {

            @Override
            public void onStart() {
               // Each detail load, retries included, shows the loading view and clears any earlier
               // error view.
               getMvpView().showLoadingView();
               getMvpView().hideErrorView();

            }


            @Override
            public void ongetDataSuccess(ResGetOrderDetailBean getOrderDetailBean) {
                // This unwraps two levels, getData() and then getOrder(), so the view receives the
                // inner OrderBean rather than the whole response.
                GetOrderDetailBean.OrderBean orderBean = getOrderDetailBean.getData().getOrder();
                getMvpView().loadOrderDetialData(orderBean);
            }
            @Override
            public void onFinish() {
                getMvpView().hideLoadingView();

            }

            @Override
            public void onError() {
                // Only the error view is shown here, and the loading view is closed in onFinish.
                getMvpView().showErrorView();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().getOrderDetail(orderId), baseObserver);
    }

    @Override
    public void payProductOrder(String orderId, String payType, String returnUrl) {
        BaseObserver<ResPayProductOrderBean> baseObserver = new BaseObserver<ResPayProductOrderBean>(new RequestCallBack<ResPayProductOrderBean>() {
            @Override
            public void onStart() {
                getMvpView().showDialog("正在取消...");
            }


            @Override
            public void ongetDataSuccess(ResPayProductOrderBean resPayProductOrderBean) {
                // As with the detail load, only the inner OrderBean from getData().getOrder() is
                // passed to the view.
                PayProductOrderBean.OrderBean orderBean = resPayProductOrderBean.getData().getOrder();
                getMvpView().loadPayOrderData(orderBean);
            }

            @Override
            public void onFinish() {
                getMvpView().dismissDialog();

            }
        });
        addSubscription(ApiManger.getInstance().getApi().payProductOrder(orderId,payType,returnUrl), baseObserver);
    }

    @Override
    public void cancelProductOrder(String orderId) {
        BaseObserver<ResBaseBean> baseObserver = new BaseObserver<ResBaseBean>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showDialog("正在取消...");
            }


            @Override
            public void ongetDataSuccess(ResBaseBean cancelProductOrderBean) {
                // The view is told that cancellation succeeded but gets no order data back. Any
                // refresh of the shown order is up to the view.
                getMvpView().cancelOrderSucceed();

            }
            @Override
            public void onFinish() {
                getMvpView().dismissDialog();

            }
        });
        addSubscription(ApiManger.getInstance().getApi().cancelProductOrder(orderId), baseObserver);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
