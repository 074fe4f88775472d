/*
 * Presenter that requests the courseware list for one course and hands it to a view that can show
 * data, errors and request completion. The model callback takes the list out of
 * ResGetCoursewareListBean and sends a present list to the view under "getCoursewareList". A null
 * list instead shows the response message as an error toast, and the view gets no data call.
 * Request failure calls onShowError, and onFinish signals completion.
 */
package com.miberia.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetCoursewareListBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetCoursewareListBean;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class ClassOnlineCoursewareDownloadPresenter extends NewBasePresenter<HaveErrorAndFinishView> {

    private HaveErrorAndFinishView mView;

    public ClassOnlineCoursewareDownloadPresenter(Context mContext) {
        super(mContext);
    }

    public void doGetCoursewareList(int courseId){
        mView=getView();
        if (mView == null || mModel==null){
            return;
        }
        mModel.doGetCoursewareList(courseId, mContext, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object result) {
                ResGetCoursewareListBean data=(ResGetCoursewareListBean) result;
                List<GetCoursewareListBean.CoursewareObjlistBean> list = data.getData().getCoursewareObjlist();
                // An empty but non-null list still counts as success; only a null list leads to
                // the toast.
                if (list!=null){
                    mView.getDataSuccess(list,"getCoursewareList");
                }else {
                    ToastUtil.showErrorToast(mContext,data.getMessage());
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
