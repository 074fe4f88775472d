/*
 * Loads a page of courses, or of sub-courses, through the inherited model and hands the course
 * list to the attached view. Both public methods follow the same steps: take the view, return
 * silently when the view or the model is absent, then send the request with a callback that
 * reports success, error and finish to the view. A result reaches the view only when the response,
 * its data and its course list are all non-null; otherwise the server message is shown as an error
 * toast.
 */
package com.miberia.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetCourseListBean;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.utils.ToastUtil;

/**
 * 课程列表
 */
public class CourseListPresenter extends NewBasePresenter<HaveErrorAndFinishView> {

    /**
     * Reassigned from getView() at the start of each request; the callbacks read this field when
     * they run.
     */
    private HaveErrorAndFinishView mView;

    public CourseListPresenter(Context context) {
        super(context);
    }

    public void doGetCourseList(String type, String userid, int index) {
        mView = getView();
        // Without a view or model no request is sent, so no callback fires, not even
        // finishRequest.
        if (mView == null || mModel == null) {
            return;
        }
        mModel.doGetCourseList(type, userid, index, mContext, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object data) {
                ResGetCourseListBean bean = (ResGetCourseListBean) data;
                if (bean != null && bean.getData() != null && bean.getData().getCourselist() != null) {
                    mView.getDataSuccess(bean.getData().getCourselist(), "getCourseList");
                } else {
                    ToastUtil.showErrorToast(mContext, bean.getMessage());
                }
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

    public void doGetCourseSubList(String type, String userid, int index) {
        mView = getView();
        if (mView == null || mModel == null) {
            return;
        }
        mModel.doGetCourseSubList(type, userid, index, mContext, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object data) {
                ResGetCourseListBean bean = (ResGetCourseListBean) data;
                if (bean != null && bean.getData() != null && bean.getData().getCourselist() != null) {
                    // The tag differs from the one doGetCourseList uses, so one view can tell the
                    // two kinds of result apart.
                    mView.getDataSuccess(bean.getData().getCourselist(), "getSubCourseList");
                } else {
                    ToastUtil.showErrorToast(mContext, bean.getMessage());
                }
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
