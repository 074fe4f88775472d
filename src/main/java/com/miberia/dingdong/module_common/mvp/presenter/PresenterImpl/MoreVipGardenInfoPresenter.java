/*
 * Loads the detail record of one VIP kindergarten and shows it. While the request runs, the view's
 * loading layout is up, and a failed request switches the view to its error layout. The request
 * goes through a BaseObserver-wrapped callback handed to addSubscription.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.BasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetVipKindergartenInfoBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetVipKindergartenInfoBean;
import com.miberia.dingdong.module_common.mvp.model.IModel.MoreVipGardenInfoInterface;
import com.miberia.dingdong.module_common.mvp.view.MoreVipGardenInfoView;
import com.miberia.dingdong.module_common.network.ApiManger;
import com.miberia.dingdong.module_common.network.BaseObserver;
import com.miberia.dingdong.module_common.network.RequestCallBack;

public class MoreVipGardenInfoPresenter extends BasePresenter<MoreVipGardenInfoView> implements MoreVipGardenInfoInterface {
    public MoreVipGardenInfoPresenter(Context context, MoreVipGardenInfoView view) {
        super(context, view);
    }

    @Override
    public void doGetVipKindergartenInfo(String kindergartenId) {
        BaseObserver<ResGetVipKindergartenInfoBean> baseObserver = new BaseObserver<ResGetVipKindergartenInfoBean>(new RequestCallBack<ResGetVipKindergartenInfoBean>() {
            @Override
            public void onStart() {
                // Every load, including a retry, shows the loading layout and clears any earlier
                // error first.
                getMvpView().showLoading();
                getMvpView().hideError();
            }

            @Override
            public void ongetDataSuccess(ResGetVipKindergartenInfoBean resGetVipKindergartenInfoBean) {
                GetVipKindergartenInfoBean data = resGetVipKindergartenInfoBean.getData();
                 // The data object from getData() goes to LoadData as is.
                 getMvpView().LoadData(data);
            }

            @Override
            public void onFinish() {
                // This presenter calls hideLoading here, whereas the other presenters in this set
                // call dismissLoading on their views.
                getMvpView().hideLoading();
            }

            @Override
            public void onError() {
                // Only the error layout is shown. Whether onFinish also runs afterwards is decided
                // by BaseObserver.
                getMvpView().showError();
            }
        });
        // kindergartenId is passed straight to getVipKindergartenInfo on the API.
        addSubscription(ApiManger.getInstance().getApi().getVipKindergartenInfo(kindergartenId), baseObserver);

    }

    @Override
    public void detachView() {
        detachViews();
    }
}
