/*
 * Presenter for a kindergarten's competing-product entries: it loads them, and saves or deletes
 * one entry with its quotation and recommendation flag. Each method copies getView() into the
 * shared view field, does nothing when the view or model is missing, and gives the model a
 * callback tagged with the method's name. Only the list load casts the result, forwards the inner
 * list and reports errors through onShowError. The save and delete callbacks pass the raw result
 * through and override only success and finish.
 */
package com.miberia.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.AddCompetingData;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.network.RequestCallBack;

public class AddCompetingInformationPresenter extends NewBasePresenter<HaveErrorAndFinishView> {

    /**
     * Set by each request from getView() and read later inside the callbacks when responses
     * arrive.
     */
    private HaveErrorAndFinishView mView;

    public AddCompetingInformationPresenter(Context mContext) {
        super(mContext);
    }

    public void getKindergartenCompetitiveProductList(String kindergartenId){
        mView=getView();
        if (mView==null || mModel==null){
            return;
        }
        mModel.getKindergartenCompetitiveProductList(kindergartenId,mContext, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object result) {
                AddCompetingData data = (AddCompetingData) result;
                mView.getDataSuccess(data.getData().getList(),"getKindergartenCompetitiveProductList");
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

    public void manageKindergartenCompetitiveProduct(String kindergartenId,String typeId,String quotation,String isRecommend){
        mView=getView();
        if (mView==null || mModel==null){
            return;
        }
        mModel.manageKindergartenCompetitiveProduct(kindergartenId, typeId, quotation, isRecommend, mContext, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object result) {
                // The response is forwarded without a cast, so the view must read it according to
                // the tag "manageKindergartenCompetitiveProduct".
                mView.getDataSuccess(result,"manageKindergartenCompetitiveProduct");
            }

            @Override
            public void onFinish() {
                mView.finishRequest();
            }
        });
    }

    public void deleteKindergartenCompetitiveProduct(String kindergartenId,String productId,String quotation,String isRecommend){
        mView=getView();
        if (mView==null || mModel==null){
            return;
        }
        // Takes the same shape of arguments as the save call, with productId in place of typeId.
        // The result is forwarded as-is under its own tag.
        mModel.deleteKindergartenCompetitiveProduct(kindergartenId, productId, quotation, isRecommend, mContext, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object result) {
                mView.getDataSuccess(result,"deleteKindergartenCompetitiveProduct");
            }

            @Override
            public void onFinish() {
                mView.finishRequest();
            }
        });
    }
}
