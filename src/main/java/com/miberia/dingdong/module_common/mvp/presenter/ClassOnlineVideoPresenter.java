/*
 * Presenter that fetches one online class video by video id and course id. It passes the
 * response's data object to the view under "getOnlineClassVideo". It skips the request when the
 * view or model is missing, reports failures through onShowError and signals completion through
 * finishRequest.
 */
package com.miberia.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetOnlineClassVideoBean;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.network.RequestCallBack;

public class ClassOnlineVideoPresenter extends NewBasePresenter<HaveErrorAndFinishView> {

    private HaveErrorAndFinishView mView;

    public ClassOnlineVideoPresenter(Context mContext) {
        super(mContext);
    }

    public void doGetOnlineClassVideo(String videoId,String courseId){
        mView=getView();
        if (mView==null || mModel==null){
            return;
        }
        mModel.doGetOnlineClassVideo(videoId, courseId, mContext, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object result) {
                // The data object goes to the view whole, with no list unwrapping.
                ResGetOnlineClassVideoBean data=(ResGetOnlineClassVideoBean) result;
                mView.getDataSuccess(data.getData(),"getOnlineClassVideo");
            }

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
}
