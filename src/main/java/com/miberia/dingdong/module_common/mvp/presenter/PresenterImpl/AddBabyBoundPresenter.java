/*
 * Presenter that looks up a child by a box identifier before binding. doAddBabyCheck sends
 * barBoxId to the API and passes the returned child info to an AddBabyBoundView, with loading
 * shown on start and dismissed on finish.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.BasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResAddBabyCheckBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.ChildInfo;
import com.miberia.dingdong.module_common.mvp.model.IModel.AddBabyBoundInterface;
import com.miberia.dingdong.module_common.mvp.view.AddBabyBoundView;
import com.miberia.dingdong.module_common.network.ApiManger;
import com.miberia.dingdong.module_common.network.BaseObserver;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.utils.ToastUtil;

public class AddBabyBoundPresenter extends BasePresenter<AddBabyBoundView> implements AddBabyBoundInterface {

    public AddBabyBoundPresenter(Context context, AddBabyBoundView mvpView) {
        super(context, mvpView);
    }

    @Override
    public void doAddBabyCheck(String barBoxId) {
        // The observer wraps a RequestCallBack that drives the view's loading state and delivers
        // the parsed ResAddBabyCheckBean.
        BaseObserver<ResAddBabyCheckBean> observer = new BaseObserver<ResAddBabyCheckBean>(new RequestCallBack<ResAddBabyCheckBean>() {
            @Override
            public void onStart() {
                getMvpView().showLoading();
            }

            @Override
            public void ongetDataSuccess(ResAddBabyCheckBean resAddBabyCheckBean) {
                ChildInfo childInfo = resAddBabyCheckBean.getData().getChildInfo();
                // A response with no child info is treated as a failure, and the server message is
                // shown as an error toast instead of calling LoadData.
                if (childInfo != null) {
                    getMvpView().LoadData(childInfo);
                } else {
                    ToastUtil.showErrorToast(getContext(), resAddBabyCheckBean.getMessage());
                }
            }

            @Override
            public void onFinish() {
                getMvpView().dismissLoading();
            }
        });
        // barBoxId is passed through unchanged; an empty or null id reaches the API as is.
        addSubscription(ApiManger.getInstance().getApi().doAddBabyCheck(barBoxId), observer);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
