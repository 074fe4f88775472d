/*
 * Fetches a kindergarten's information for a detail screen through the inherited model.
 * doGetKindergartenInfo reads the view afresh and sends no request when either the view or the
 * model is null. The callback sends the response's data, tagged "getKindergartenInfo", to
 * getDataSuccess on success, calls onShowError on error and finishRequest on finish.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetKindergartenInfoBean;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.network.RequestCallBack;

public class KindergartenDetailPresenter extends NewBasePresenter<HaveErrorAndFinishView> {

    private HaveErrorAndFinishView mView;

    public KindergartenDetailPresenter(Context context) {
        super(context);
    }

    public void doGetKindergartenInfo(String kindergartenId) {
        mView = getView();
        if (mView != null && mModel != null) {
            mModel.getKindergartenInfo(kindergartenId, mContext, new RequestCallBack() {
                @Override
                public void ongetDataSuccess(Object response) {
                    // The raw RequestCallBack delivers the response as Object, so the model must
                    // pass a ResGetKindergartenInfoBean here or this cast throws
                    // ClassCastException.
                    ResGetKindergartenInfoBean responseBean = (ResGetKindergartenInfoBean) response;
                    mView.getDataSuccess(responseBean.getData(), "getKindergartenInfo");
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
}
