/*
 * Sends a correction of a kindergarten's information and reports progress to a view.
 * doCorrectKindergartenInfo wraps a callback in a BaseObserver and hands it, with the API call
 * built from kdid and CORRECTION, to addSubscription. The callback shows a dialog when the request
 * starts, calls submitSucceed on success and dismisses the dialog on finish. detachView forwards
 * to detachViews.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.BasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.miberia.dingdong.module_common.mvp.model.IModel.KindergartenInfoErrorCorrectInterface;
import com.miberia.dingdong.module_common.mvp.view.KindergartenInfoErrorCorrectView;
import com.miberia.dingdong.module_common.network.ApiManger;
import com.miberia.dingdong.module_common.network.BaseObserver;
import com.miberia.dingdong.module_common.network.RequestCallBack;

public class KindergartenInfoErrorCorrectPresenter extends BasePresenter<KindergartenInfoErrorCorrectView>
        implements KindergartenInfoErrorCorrectInterface {
    public KindergartenInfoErrorCorrectPresenter(Context mContext, KindergartenInfoErrorCorrectView mvpView) {
        super(mContext, mvpView);
    }

    @Override
    public void doCorrectKindergartenInfo(String kdid, String CORRECTION) {
        // The observer is raw-typed and the ResBaseBean body is never read; only reaching
        // ongetDataSuccess matters. With no onError override here, a failed request gets no view
        // call from this class beyond what onFinish does.
        BaseObserver baseObserver = new BaseObserver<>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showDialog();
            }
            @Override
            public void ongetDataSuccess(ResBaseBean resBean) {
                getMvpView().submitSucceed();
            }
            @Override
            public void onFinish() {
                getMvpView().dismissDialog();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().doCorrectKindergartenInfo(kdid, CORRECTION), baseObserver);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
