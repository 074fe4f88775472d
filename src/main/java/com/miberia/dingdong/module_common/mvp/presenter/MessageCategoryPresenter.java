/*
 * Fetches the message main page and hands its cell list to the view under the tag
 * "getMessageMainpage", calling onShowError on failure and finishRequest at the end. The view is
 * looked up again on each call and kept in a field that the network callbacks read when they fire.
 */
package com.miberia.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetMessageMainpageBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetMessageMainpageBean;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.network.RequestCallBack;

import java.util.List;

public class MessageCategoryPresenter extends NewBasePresenter<HaveErrorAndFinishView> {

    /**
     * Set by each call to doGetMessageMainpage; the callbacks read this field, not a copy, when
     * the response arrives.
     */
    private HaveErrorAndFinishView mView;

    public MessageCategoryPresenter(Context mContext) {
        super(mContext);
    }

    /**
     * Returns before any request when no view or model is available, so none of the callbacks
     * below can fire in that case.
     */
    public void doGetMessageMainpage() {
        mView = getView();
        if (mView == null || mModel == null) return;
        mModel.doGetMessageMainpage(mContext, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object res) {
                // The view gets only the cell list, not the response wrapper.
                ResGetMessageMainpageBean response = (ResGetMessageMainpageBean) res;
                List<GetMessageMainpageBean.CellBean> cell = response.getData().getCell();
                mView.getDataSuccess(cell, "getMessageMainpage");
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
