/*
 * Requests the teacher's homework list for a class id and forwards the response data to the view
 * under getTeacherHomeworkList, calling finishRequest once the request ends.
 */
package com.miberia.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetTeacherHomeworkListBean;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveFinishView;
import com.miberia.dingdong.module_common.network.RequestCallBack;

/**
 * 老师作业列表
 */
public class HomeWorkPresenter extends NewBasePresenter<HaveFinishView> {

    private HaveFinishView mView;

    public HomeWorkPresenter(Context context) {
        super(context);
    }

    public void doGetTeacherHomeworkList(String classid) {
        // The view is stored on each call for the callbacks; without a view or model the request
        // is not sent and finishRequest is never called.
        mView = getView();
        if (mView == null || mModel == null) {
            return;
        }
        mModel.doGetTeacherHomeworkList(classid, mContext, new RequestCallBack() {

            @Override
            public void ongetDataSuccess(Object data) {
                ResGetTeacherHomeworkListBean bean = (ResGetTeacherHomeworkListBean) data;
                mView.getDataSuccess(bean.getData(), "getTeacherHomeworkList");
            }

            // No error callback is forwarded, so the view learns of a failed request only from
            // finishRequest.
            @Override
            public void onFinish() {
                mView.finishRequest();
            }
        });
    }


}
