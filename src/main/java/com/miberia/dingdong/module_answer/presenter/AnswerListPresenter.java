/*
 * Requests one page of an answer plan's video list through the model. It forwards the unwrapped
 * data, the end of the request and errors to the view, and tags success with the request name.
 */
package com.miberia.dingdong.module_answer.presenter;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.AnswerListBean;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.network.RequestCallBack;

public class AnswerListPresenter extends NewBasePresenter<HaveErrorAndFinishView> {

    private HaveErrorAndFinishView mView;

    public AnswerListPresenter(Context context) {
        super(context);
    }

    public void getAnswerList(int page,String planId){
        // The view is fetched at call time and kept in a field that the callbacks read. With no
        // view or no model nothing is requested, and the view gets no finish call.
        mView = getView();
        if (mView != null && mModel != null){
            mModel.getAnswerZeroPlanVideoList(page, planId, mContext, new RequestCallBack() {
                @Override
                public void ongetDataSuccess(Object response) {
                    AnswerListBean answerListBean = (AnswerListBean) response;
                    mView.getDataSuccess(answerListBean.getData(),"getAnswerZeroPlanVideoList");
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
