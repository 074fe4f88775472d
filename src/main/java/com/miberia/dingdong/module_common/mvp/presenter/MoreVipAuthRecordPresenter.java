/*
 * Loads one page of authentication records for the view. It passes the authlist tagged
 * "getMasterAuthRecord", or shows an error toast with the server message when that list is null.
 */
package com.miberia.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetMyAuthRecordBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetMyAuthRecordBean;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class MoreVipAuthRecordPresenter extends NewBasePresenter<HaveErrorAndFinishView> {

    private HaveErrorAndFinishView mView;

    public MoreVipAuthRecordPresenter(Context mContext) {
        super(mContext);
    }


    /**
     * pageindex goes to the model unchanged, and onError calls onShowError whatever the page, so a
     * failure on a later page also switches the view to its error state.
     */
    public void doGetVipAuthRecord(int pageindex) {
        mView = getView();
        if (mView == null || mModel == null) return;
        mModel.doGetVipAuthRecord(pageindex, mContext, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object response) {
                ResGetMyAuthRecordBean data = (ResGetMyAuthRecordBean) response;
                List<GetMyAuthRecordBean.AuthlistBean> authlist = data.getData().getAuthlist();
                // A null authlist sends nothing to the view; an empty list is still delivered as
                // success.
                if (authlist != null) {
                    mView.getDataSuccess(authlist, "getMasterAuthRecord");
                } else {
                    ToastUtil.showErrorToast(mContext, data.getMessage());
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
