/*
 * Presenter that loads the course category list and passes the GetCourseCategoryListData object
 * unchanged to the view under "getCourseCategoryList". It copies the view into a shared field,
 * skips the request when the view or model is missing, routes failures to onShowError and calls
 * finishRequest from onFinish.
 */
package com.miberia.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetCourseCategoryListBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetCourseCategoryListData;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.network.RequestCallBack;

public class CourseCatalogPresenter extends NewBasePresenter<HaveErrorAndFinishView> {

    private HaveErrorAndFinishView mView;

    public CourseCatalogPresenter(Context mContext) {
        super(mContext);
    }

    public void doGetCourseCatalogList(){
        mView=getView();
        if (mView ==null || mModel==null){
            return;
        }
        mModel.doGetCourseCatalogList(mContext, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object result) {
                ResGetCourseCategoryListBean data=(ResGetCourseCategoryListBean) result;
                // There is no null check, so a response without a data object reaches the view as
                // null.
                GetCourseCategoryListData data1 = data.getData();
                mView.getDataSuccess(data1,"getCourseCategoryList");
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
