/*
 * Presenter that loads one page of DVD resources for a course and a category. The model callback
 * takes the list out of ResGetCourseDvdResourceListBean and sends it to the view under
 * "getCourseDvdResourceList". A null list is reported as an error toast with the response message
 * instead. Failures show the error state for every page number.
 */
package com.miberia.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetCourseDvdResourceListBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetCourseDvdResourceListBean;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class CourseDvdResourceListPresenter extends NewBasePresenter<HaveErrorAndFinishView> {

    /**
     * Captured from getView() by each request and read by the callbacks when they fire.
     */
    private HaveErrorAndFinishView mView;

    public CourseDvdResourceListPresenter(Context mContext) {
        super(mContext);
    }

    /**
     *
     * @param courseId 课程Id
     * @param categoryId 分类Id
     */
    public void doGetCourseDvdResourceList(String courseId,String categoryId,int pageNumber){
        mView=getView();
        if (mView ==null || mModel==null){
            return;
        }
        mModel.doGetCourseDvdResourceList(courseId, categoryId, pageNumber, mContext, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object result) {
                ResGetCourseDvdResourceListBean data=(ResGetCourseDvdResourceListBean) result;
                List<GetCourseDvdResourceListBean.DvdlistBean> list = data.getData().getDvdlist();
                // When the list is null, the view gets no data call, only the toast; an empty list
                // is still passed on.
                if (list!=null){
                    mView.getDataSuccess(list,"getCourseDvdResourceList");
                }else{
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
