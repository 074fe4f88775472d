/*
 * Sends four appraiser and training requests through the model from the base presenter. Each
 * result goes to the current view with a string tag naming the request, so a single getDataSuccess
 * method can tell the results apart. Each method reads the view again before sending and stores it
 * in a shared field, which the callbacks read when they fire.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetKindergartenAppraiserListBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetTrainingTotalInfoBean;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.network.RequestCallBack;

public class SubmitAssessorPresenter extends NewBasePresenter<HaveErrorAndFinishView> {
    /**
     * Shared by the callbacks of all four requests and read at callback time, so a callback
     * delivers to whatever view the latest call stored.
     */
    private HaveErrorAndFinishView mView;

    public SubmitAssessorPresenter(Context context) {
        super(context);
    }

    public void assignToAppraiser(String trainingId, String studentId, String appraiserId) {
        mView = getView();
        // With no view or no model the request is skipped silently; no callback runs, so
        // finishRequest is not called either.
        if (mView == null || mModel == null)
            return;
        mModel.assignToAppraiser(trainingId, studentId, appraiserId, mContext, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object responce) {
                // The raw response goes to the view here, while the two fetch methods unwrap it
                // with getData first.
                mView.getDataSuccess(responce, "assignToAppraiser");
            }

            @Override
            public void onFinish() {
                mView.finishRequest();
            }
        });
    }

    public void getTrainingTotalInfo(String trainingId, String teacherId) {
        mView = getView();
        if (mView == null||mModel==null)
            return;
        mModel.getTrainingTotalInfo(trainingId, teacherId, mContext, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object responce) {
                ResGetTrainingTotalInfoBean bean = (ResGetTrainingTotalInfoBean) responce;
                mView.getDataSuccess(bean.getData(), "getTrainingTotalInfo");
            }

            // Of the four requests only this one overrides onError, so only training-info failures
            // reach onShowError.
            @Override
            public void onError() {
                mView.onShowError();
            }

            @Override
            public void onFinish() {
                mView.finishRequest();
            }
        });
    }

    public void doTrainingFeedback(String trainingId, String teacherId, String feedbackId,
                                   String appraiseAttitude, String appraiseSkills, String appraise) {
        mView = getView();
        if (mView == null||mModel==null)
            return;
        mModel.doTrainingFeedback(trainingId, teacherId, feedbackId, appraiseAttitude, appraiseSkills, appraise, mContext, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object responce) {
                // The tag is TrainingFeedback, not the method name, so the view must match this
                // exact string.
                mView.getDataSuccess(responce, "TrainingFeedback");
            }

            @Override
            public void onFinish() {
                mView.finishRequest();
            }
        });
    }

    public void getKindergartenAppraiserList(final String operationType) {
        mView = getView();
        if (mView == null||mModel==null)
            return;
        mModel.getKindergartenAppraiserList(operationType, mContext, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object responce) {
                // The unchecked cast expects a ResGetKindergartenAppraiserListBean; any other
                // response type throws ClassCastException.
                ResGetKindergartenAppraiserListBean bean = (ResGetKindergartenAppraiserListBean) responce;
                mView.getDataSuccess(bean.getData(), "getKindergartenAppraiserList");
            }

            @Override
            public void onFinish() {
                mView.finishRequest();
            }
        });
    }
}
