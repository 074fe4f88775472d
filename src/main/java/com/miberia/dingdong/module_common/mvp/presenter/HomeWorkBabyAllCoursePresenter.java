/*
 * Fetches the baby's course list, which takes no parameters, and passes the response data to the
 * view under the tag getBabyCourseList, then reports completion through finishRequest.
 */
package com.miberia.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetBabyCourseListBean;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveFinishView;
import com.miberia.dingdong.module_common.network.RequestCallBack;

/**
 * 作业课程列表
 */
public class HomeWorkBabyAllCoursePresenter extends NewBasePresenter<HaveFinishView> {

    private HaveFinishView mView;

    public HomeWorkBabyAllCoursePresenter(Context context) {
        super(context);
    }

    public void getBabyCourseList() {
        // No request is made without a view or a model; otherwise the callbacks use the view
        // stored here.
        mView = getView();
        if (mView == null || mModel == null) {
            return;
        }
        mModel.getBabyCourseList(mContext, new RequestCallBack() {

            @Override
            public void ongetDataSuccess(Object data) {
                ResGetBabyCourseListBean bean = (ResGetBabyCourseListBean) data;
                mView.getDataSuccess(bean.getData(), "getBabyCourseList");
            }


            // No onError override exists, so on failure the view hears only finishRequest.
            @Override
            public void onFinish() {
                mView.finishRequest();
            }


        });
    }
}
