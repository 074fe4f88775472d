/*
 * Loads the math game ability report for a view and drives the view's loading and error states.
 * getMathGameAbilityReport takes no arguments and builds a RequestCallBack wrapped in a
 * BaseObserver. addSubscription runs the API call against it, so the callback's steps follow the
 * request's start, success, failure and finish. detachView forwards to the base class's
 * detachViews.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.BasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetMathGameAbilityReportBean;
import com.miberia.dingdong.module_common.mvp.model.IModel.MathGameEvaluationInterface;
import com.miberia.dingdong.module_common.mvp.view.MathGameEvaluationView;
import com.miberia.dingdong.module_common.network.ApiManger;
import com.miberia.dingdong.module_common.network.BaseObserver;
import com.miberia.dingdong.module_common.network.RequestCallBack;

public class MathGameEvaluationPresenter extends BasePresenter<MathGameEvaluationView>
        implements MathGameEvaluationInterface {
    public MathGameEvaluationPresenter(Context mContext, MathGameEvaluationView mvpView) {
        super(mContext, mvpView);
    }

    @Override
    public void getMathGameAbilityReport() {
        final BaseObserver<ResGetMathGameAbilityReportBean> getMathGameAbilityReportBeanBaseObserver = new BaseObserver<>
                (new RequestCallBack<ResGetMathGameAbilityReportBean>() {
                    @Override
                    public void onStart() {
                        // Clearing the error view before showing the loading view lets a retry
                        // after a failure replace the error view with the spinner instead of
                        // stacking them.
                        getMvpView().hideErrorView();
                        getMvpView().showLoadingView();
                    }

                    @Override
                    public void ongetDataSuccess(ResGetMathGameAbilityReportBean resBean) {
                        // The report data is handed to the view unchanged; this presenter does no
                        // shaping of it.
                        getMvpView().loadData(resBean.getData());
                    }

                    @Override
                    public void onFinish() {
                        getMvpView().hideLoadingView();

                    }

                    @Override
                    public void onError() {
                        // onError and onFinish are separate overrides, so an error can show the
                        // error view while the loading view is hidden by onFinish.
                        getMvpView().showErrorView();
                    }
                });
        addSubscription(ApiManger.getInstance().getApi().getMathGameAbilityReport(), getMathGameAbilityReportBeanBaseObserver);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
