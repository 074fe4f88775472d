/*
 * Presenter that loads the list of competitive companies and submits a change to one competitor
 * company. It passes each result to a view that can show data, errors and request completion. Each
 * public method copies getView() into the shared view field and returns without a request when the
 * model or the view is missing. It then hands the model a callback whose success branch takes the
 * inner list out of CompanyListData. The list is tagged with the request name so one view can tell
 * the two responses apart.
 */
package com.miberia.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.CompanyListData;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.network.RequestCallBack;

public class AddCompanyPresenter extends NewBasePresenter<HaveErrorAndFinishView> {

    /**
     * Set from getView() at the start of each request; the callbacks read this field when they
     * run, so they use whatever view it holds at that moment.
     */
    private HaveErrorAndFinishView mView;

    public AddCompanyPresenter(Context mContext) {
        super(mContext);
    }

    public void getCompetitiveCompanyList(){
        mView=getView();
        if (mModel==null || mView==null){
            return;
        }
        mModel.getCompetitiveCompanyList(mContext, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object result) {
                CompanyListData data = (CompanyListData) result;
                mView.getDataSuccess(data.getData().getList(),"getCompetitiveCompanyList");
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

    public void manageCompetitiveCompany(String companyId,String status){
        mView=getView();
        if (mModel==null || mView==null){
            return;
        }
        // The success result is cast to CompanyListData, as in the list call, and its list goes to
        // the view under the tag "manageCompetitiveCompany".
        mModel.manageCompetitiveCompany(companyId, status, mContext, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object result) {
                CompanyListData data = (CompanyListData) result;
                mView.getDataSuccess(data.getData().getList(),"manageCompetitiveCompany");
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
