/*
 * Loads the personal-zone data for a bound login id and switches the screen among loading, content
 * and error states. At start, doGetPersonalZone's observer shows the loading view and hides any
 * error view left from an earlier attempt. On success it either passes the data to loadData or,
 * when the data is null, shows the error view and a toast with the server's message. The finishing
 * callback hides loading, and onError shows the error view, so each outcome ends with either
 * content or the error view on screen.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.BasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetPersonalZoneBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetPersonalZoneBean;
import com.miberia.dingdong.module_common.mvp.model.IModel.MorePersonalZoneInterface;
import com.miberia.dingdong.module_common.mvp.view.MorePersonalZoneView;
import com.miberia.dingdong.module_common.network.ApiManger;
import com.miberia.dingdong.module_common.network.BaseObserver;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.utils.ToastUtil;

public class MorePersonalZonePresenter extends BasePresenter<MorePersonalZoneView> implements MorePersonalZoneInterface {
    public MorePersonalZonePresenter(Context context, MorePersonalZoneView view) {
        super(context, view);
    }

    @Override
    public void doGetPersonalZone( String bindLoginId) {
        BaseObserver<ResGetPersonalZoneBean> baseObserver = new BaseObserver<>(new RequestCallBack<ResGetPersonalZoneBean>() {
            @Override
            public void onStart() {
                getMvpView().showLoadingView();
                getMvpView().hideErrorView();
            }

            @Override
            public void ongetDataSuccess(ResGetPersonalZoneBean resGetPersonalZoneBean) {
                GetPersonalZoneBean data = resGetPersonalZoneBean.getData();
                // A success response can still carry null data. That case is handled like a
                // failure, so the user sees the error view and the server's message instead of an
                // empty page.
                if (null != data) {
                    getMvpView().loadData(data);
                } else {
                    getMvpView().showErrorView();
                    ToastUtil.showErrorToast(getContext(), resGetPersonalZoneBean.getMessage());
                }


            }

            @Override
            public void onFinish() {
                getMvpView().hideLoadingView();
            }

            @Override
            public void onError() {
                getMvpView().showErrorView();
            }
        });
        // bindLoginId goes to getPersonalZone unchanged; no null or empty check is made here.
        addSubscription(ApiManger.getInstance().getApi().getPersonalZone(bindLoginId), baseObserver);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
