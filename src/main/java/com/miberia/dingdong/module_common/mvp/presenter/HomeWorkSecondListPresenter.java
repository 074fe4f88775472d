/*
 * Loads paged second-level homework lists, for teachers through getTeacherHomeworkListSon and for
 * parents through getParentHomeworkListSon, each by id and page index. Both methods share the
 * stored view and report success with the response data, failure through onShowError and
 * completion through finishRequest.
 */
package com.miberia.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.HomeWorkSecondBean;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.network.RequestCallBack;

/**
 * 作业二级列表
 */
public class HomeWorkSecondListPresenter extends NewBasePresenter<HaveErrorAndFinishView> {


    private HaveErrorAndFinishView mView;

    public HomeWorkSecondListPresenter(Context context) {
        super(context);
    }

    public void getTeacherHomeworkListSon(String id, int pageIndex) {
        // Refreshed on each call; with no view or model the method returns before any request, so
        // no callback fires.
        mView = getView();
        if (mView == null || mModel == null) {
            return;
        }
        mModel.getTeacherHomeworkListSon(id, pageIndex, mContext, new RequestCallBack() {

            @Override
            public void ongetDataSuccess(Object data) {
                HomeWorkSecondBean bean = (HomeWorkSecondBean) data;
                // The whole getData() result is forwarded; the model request selects the page by
                // pageIndex.
                mView.getDataSuccess(bean.getData(), "getTeacherHomeworkListSon");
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

    public void getParentHomeworkListSon(String id, int pageIndex) {
        mView = getView();
        if (mView == null || mModel == null) {
            return;
        }
        mModel.getParentHomeworkListSon(id, pageIndex, mContext, new RequestCallBack() {

            @Override
            public void ongetDataSuccess(Object data) {
                HomeWorkSecondBean bean = (HomeWorkSecondBean) data;
                // The parent list goes out under the same tag as the teacher list, so a view
                // receiving both cannot tell them apart by tag.
                mView.getDataSuccess(bean.getData(), "getTeacherHomeworkListSon");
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
