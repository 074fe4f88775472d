/*
 * Fetches the user's personal-center data and passes the response's data part to the view tagged
 * "getPersonalCenter"; completion goes to finishRequest.
 */
package com.miberia.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetPersonalCenterBean;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveFinishView;
import com.miberia.dingdong.module_common.network.RequestCallBack;

public class MorePersonalCenterPresenter extends NewBasePresenter<HaveFinishView> {

    private HaveFinishView mView;

    public MorePersonalCenterPresenter(Context mContext) {
        super(mContext);
    }


    //获取用户个性化信息
    public void doGetPersonalCenter() {
        // The separate checks for view and model both end the call silently, before any request is
        // made.
        mView = getView();
        if (mView == null) return;
        if (mModel == null) return;
        mModel.doGetPersonalCenter(mContext, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object response) {
                ResGetPersonalCenterBean data = (ResGetPersonalCenterBean) response;
                // Only data.getData() is passed on, so the view never sees the response wrapper or
                // its message.
                mView.getDataSuccess(data.getData(), "getPersonalCenter");
            }

            @Override
            public void onFinish() {
                mView.finishRequest();
            }
        });
    }
}
