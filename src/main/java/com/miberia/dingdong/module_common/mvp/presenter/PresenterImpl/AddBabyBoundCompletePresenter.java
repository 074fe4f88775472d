/*
 * Presenter for the last step of adding a child record. addBaby sends the name, gender, birthday,
 * height and weight to the doAddBaby API call, and the result goes back to an
 * AddBabyBoundCompleteView. The request's callback shows the view's loading indicator on start and
 * dismisses it on finish. The subscription is registered through the base presenter's
 * addSubscription, and detachView delegates to detachViews there.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.BasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResAddBabyBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.SysLoginBabylistBean;
import com.miberia.dingdong.module_common.mvp.model.IModel.AddBabyBoundCompleteInterface;
import com.miberia.dingdong.module_common.mvp.view.AddBabyBoundCompleteView;
import com.miberia.dingdong.module_common.network.ApiManger;
import com.miberia.dingdong.module_common.network.BaseObserver;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.utils.ToastUtil;

public class AddBabyBoundCompletePresenter extends BasePresenter<AddBabyBoundCompleteView> implements AddBabyBoundCompleteInterface {

    public AddBabyBoundCompletePresenter(Context context, AddBabyBoundCompleteView mvpView) {
        super(context, mvpView);
    }

    @Override
    public void addBaby(String childName, String gender, String birthday, String height, String weight) {
        // The callback is built before the request so that it can be paired with the observable in
        // addSubscription below.
        BaseObserver<ResAddBabyBean> observer = new BaseObserver<ResAddBabyBean>(new RequestCallBack<ResAddBabyBean>() {
            @Override
            public void onStart() {
                getMvpView().showLoading();
            }

            @Override
            public void ongetDataSuccess(ResAddBabyBean resAddBabyBean) {
                SysLoginBabylistBean sysLoginBabylistBean = resAddBabyBean.getData().getBabyobj();
                // If the response data carries no baby object, the call counts as a failure: the
                // server's message is shown as an error toast and the view receives nothing.
                if (sysLoginBabylistBean != null) {
                    getMvpView().loadData(sysLoginBabylistBean);
                } else {
                    ToastUtil.showErrorToast(getContext(),resAddBabyBean.getMessage());
                }
            }

            @Override
            public void onFinish() {
                getMvpView().dismissLoading();
            }
        });
        // The five strings go to doAddBaby in the same order with no checks or conversion, so
        // validation has to happen before addBaby is called.
        addSubscription(ApiManger.getInstance().getApi().doAddBaby(childName, gender, birthday, height, weight), observer);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
