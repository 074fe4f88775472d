/*
 * Presenter that loads the products offered by one competitor company and saves a product's name,
 * epiboly value and competitor link. Both methods copy the view from getView() into a shared field
 * and stop when the model or view is missing. The model's callback then casts the result to
 * AddProjectData and forwards its inner list, tagged with the request name. Only the list load
 * overrides onError to show the error state.
 */
package com.miberia.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.AddProjectData;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.network.RequestCallBack;

public class AddProjectAndPricePresenter extends NewBasePresenter<HaveErrorAndFinishView> {

    private HaveErrorAndFinishView mView;

    public AddProjectAndPricePresenter(Context mContext) {
        super(mContext);
    }

    public void getCompetitiveProductList(String companyId){
        mView=getView();
        if (mModel == null || mView==null){
            return;
        }
        mModel.getCompetitiveProductList(companyId,mContext, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object result) {
                AddProjectData data = (AddProjectData) result;
                mView.getDataSuccess(data.getData().getList(),"getCompetitiveProductList");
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

    public void manageCompetitiveProduct(String productId,String name,String epiboly,String competitorId){
        mView=getView();
        if (mModel == null || mView==null){
            return;
        }
        // The save response is cast to AddProjectData as well, so the view receives the same list
        // type as from getCompetitiveProductList.
        mModel.manageCompetitiveProduct(productId, name, epiboly, competitorId, mContext, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object result) {
                AddProjectData data = (AddProjectData) result;
                mView.getDataSuccess(data.getData().getList(),"manageCompetitiveProduct");
            }

            @Override
            public void onFinish() {
                mView.finishRequest();
            }
        });

    }

}
