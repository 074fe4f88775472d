/*
 * Fetches one page of the user's order list and tells the view whether more pages remain. There is
 * no loading layout or error layout. An empty refresh shows a toast, and the refresh or load-more
 * indicator is ended in onFinish.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.miberia.dingdong.module_common.R;
import com.miberia.dingdong.module_common.mvp.base.BasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetOrderListBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetOrderListBean;
import com.miberia.dingdong.module_common.mvp.model.IModel.PayRecordInterface;
import com.miberia.dingdong.module_common.mvp.view.PayRecordView;
import com.miberia.dingdong.module_common.network.ApiManger;
import com.miberia.dingdong.module_common.network.BaseObserver;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.utils.ToastUtil;

import java.util.List;

/**
 * 描述：获得订单列表数据层
 */
public class PayRecordPresenter extends BasePresenter<PayRecordView> implements PayRecordInterface {
    public PayRecordPresenter(Context context, PayRecordView view) {
        super(context, view);
    }

    @Override
    public void getOrderList(int page, final boolean isRefresh) {
        BaseObserver<ResGetOrderListBean> baseObserver = new BaseObserver<ResGetOrderListBean>(new RequestCallBack<ResGetOrderListBean>() {

            @Override
            public void ongetDataSuccess(ResGetOrderListBean resGetOrderListBean) {
                List<GetOrderListBean.OrderlistBean> data = resGetOrderListBean.getData().getOrderlist();
                // When getOrderlist() returns null, nothing is passed to the view and the
                // load-more flag stays as it was. onFinish still ends the indicator.
                if (data != null) {
                    // An empty list on load-more, for example page 3 with isRefresh false, marks
                    // load-more as finished. An empty list on refresh shows the empty-data toast
                    // instead and leaves the flag unchanged.
                    if (data.isEmpty()) {
                        if (!isRefresh){
                            getMvpView().setLoadmoreFinished(true);
                        }else {
                            ToastUtil.showToast(getContext(),getContext().getString(R.string.empty_data));
                        }
                    }else {
                        // A non-empty page reopens load-more, which undoes a finished flag left by
                        // an earlier empty page.
                        getMvpView().setLoadmoreFinished(false);
                    }

                    // isRefresh is passed on with the list, and this also runs when the list is
                    // empty.
                    getMvpView().loadData(isRefresh,data);
                }
            }

            @Override
            public void onFinish() {
                // The same isRefresh flag tells the view which indicator to stop.
                getMvpView().finishRefresh(isRefresh);
            }
        });
        addSubscription(ApiManger.getInstance().getApi().getOrderList(page), baseObserver);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
