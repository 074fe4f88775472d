/*
 * Presenter for the feedback screen, with two requests that share the view's dialog.
 * doGetFeedbackTempletList fetches the templates for an area and hands them to loadData.
 * addTrainingFeedback submits feedback text for an id and tells the view through submitSucceed.
 * Both requests show the dialog on start and dismiss it on finish.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.BasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetFeedbackTempletListBean;
import com.miberia.dingdong.module_common.mvp.model.IModel.AssessFeedbackInterface;
import com.miberia.dingdong.module_common.mvp.view.AssessFeedbackView;
import com.miberia.dingdong.module_common.network.ApiManger;
import com.miberia.dingdong.module_common.network.BaseObserver;
import com.miberia.dingdong.module_common.network.RequestCallBack;

public class AssessFeedBackPresenter extends BasePresenter<AssessFeedbackView> implements AssessFeedbackInterface {


    public AssessFeedBackPresenter(Context context, AssessFeedbackView mvpView) {
        super(context, mvpView);
    }



    @Override
    public void addTrainingFeedback(String id, String contents) {
        BaseObserver<ResBaseBean> observer = new BaseObserver<ResBaseBean>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showDialog();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean resBaseBean) {
                // The dialog is dismissed before submitSucceed so the view's success handling runs
                // without the dialog showing; onFinish then calls dismissDialog again, so a
                // successful submit calls it twice.
                getMvpView().dismissDialog();
                getMvpView().submitSucceed();
            }


            @Override
            public void onFinish() {
                getMvpView().dismissDialog();
            }

            // This override leaves the callback with an empty body, so this presenter does nothing
            // of its own in that case.
            @Override
            protected void onErrorAfterSuccess(ResBaseBean resBaseBean) {

            }
        });
        addSubscription(ApiManger.getInstance().getApi().addTrainingFeedback(id, contents), observer);
    }

    @Override
    public void doGetFeedbackTempletList(String templetArea) {
        BaseObserver<ResGetFeedbackTempletListBean> observer = new BaseObserver<ResGetFeedbackTempletListBean>(new RequestCallBack<ResGetFeedbackTempletListBean>() {
            @Override
            public void onStart() {
                getMvpView().showDialog();
            }

            @Override
            public void ongetDataSuccess(ResGetFeedbackTempletListBean resGetFeedbackTempletListBean) {
                // The whole data payload is handed to the view as it is, with no null check or
                // filtering here.
                getMvpView().loadData(resGetFeedbackTempletListBean.getData());
            }


            @Override
            public void onFinish() {
                getMvpView().dismissDialog();
            }
        });
        // templetArea selects which template list the server returns and is passed through
        // unchanged.
        addSubscription(ApiManger.getInstance().getApi().getFeedbackTempletList(templetArea), observer);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
