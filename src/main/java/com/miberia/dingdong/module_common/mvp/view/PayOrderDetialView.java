/*
 * Screen callbacks for an order detail page: loading and error views, a message dialog, the order
 * data, and a cancel result.
 */
package com.miberia.dingdong.module_common.mvp.view;

import android.support.annotation.NonNull;

import com.miberia.dingdong.module_common.mvp.base.MvpView;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetOrderDetailBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.PayProductOrderBean;

public interface PayOrderDetialView extends MvpView {

    void showLoadingView();

    void hideLoadingView();

    void showErrorView();

    void hideErrorView();

    void showDialog(String msg);

    void dismissDialog();

    /**
     * 加载支付数据
     */
    void loadPayOrderData(@NonNull PayProductOrderBean.OrderBean order);

    /**
     * The order comes from the detail bean here, while an order from the pay bean arrives through
     * loadPayOrderData.
     */
    void loadOrderDetialData(GetOrderDetailBean.OrderBean order);

    void cancelOrderSucceed();

}
