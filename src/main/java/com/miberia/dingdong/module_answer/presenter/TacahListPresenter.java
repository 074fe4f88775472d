/*
 * Issues three separate model requests: a plan's release answer page, a plan's release teacher
 * page and a subject's answer page. Each passes the raw response to the view, tagged with its
 * request name, and then signals the end of the request. Every method refreshes the shared view
 * field before requesting, and only success and finish are handled here.
 */
package com.miberia.dingdong.module_answer.presenter;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveFinishView;
import com.miberia.dingdong.module_common.network.RequestCallBack;

public class TacahListPresenter extends NewBasePresenter<HaveFinishView> {
    
    private HaveFinishView mView;

    public TacahListPresenter(Context context) {
        super(context);
    }

    public void getReleaseAnswerPage(String planId,String subjectId){
        // With no view or no model the method returns without requesting, so the view receives no
        // finish call.
        mView = getView();
        if (mView != null && mModel != null){
            mModel.getReleaseAnswerPage(planId,subjectId, mContext, new RequestCallBack() {
                @Override
                public void ongetDataSuccess(Object response) {
                    // The response goes through uncast, and the view tells the three results apart
                    // only by the tag string.
                    mView.getDataSuccess(response,"getReleaseAnswerPage");
                }

                @Override
                public void onFinish() {
                    mView.finishRequest();
                }
            });
        }
    }

    public void getReleaseTeacherPage(String planId){
        mView = getView();
        if (mView != null && mModel != null){
            mModel.getReleaseTeacherPage(planId, mContext, new RequestCallBack() {
                @Override
                public void ongetDataSuccess(Object response) {
                    mView.getDataSuccess(response,"getReleaseTeacherPage");
                }

                @Override
                public void onFinish() {
                    mView.finishRequest();
                }
            });
        }
    }

    public void getSubjectAnswerPage(String subjectId){
        mView = getView();
        if (mView != null && mModel != null){
            mModel.getSubjectAnswerPage(subjectId, mContext, new RequestCallBack() {
                @Override
                public void ongetDataSuccess(Object response) {
                    mView.getDataSuccess(response,"getSubjectAnswerPage");
                }

                @Override
                public void onFinish() {
                    mView.finishRequest();
                }
            });
        }
    }
}
