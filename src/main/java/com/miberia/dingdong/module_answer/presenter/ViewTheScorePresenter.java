/*
 * Requests one page of score entries for a plan. It forwards the unwrapped data, the end of the
 * request and errors to the view, and tags success with the request name.
 */
package com.miberia.dingdong.module_answer.presenter;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.AnswerScoreData;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.network.RequestCallBack;

public class ViewTheScorePresenter extends NewBasePresenter<HaveErrorAndFinishView> {

    private HaveErrorAndFinishView mView;

    public ViewTheScorePresenter(Context context) {
        super(context);
    }

    public void getReleaseAnswerFen(String planId,int page){
        // The view is read at call time into a shared field, so callbacks of an earlier request
        // report to the view fetched by the latest call.
        mView = getView();
        if (mView != null && mModel != null){
            mModel.getReleaseAnswerFen(planId, page, mContext, new RequestCallBack() {
                @Override
                public void ongetDataSuccess(Object response) {
                    // The response is cast to the score bean, and only its data part reaches the
                    // view.
                    AnswerScoreData answerScoreData = (AnswerScoreData) response;
                    mView.getDataSuccess(answerScoreData.getData(),"getReleaseAnswerFen");
                }

                @Override
                public void onFinish() {
                    mView.finishRequest();
                }

                @Override
                public void onError() {
                    mView.onShowError();
                }
            });
        }

    }
}
