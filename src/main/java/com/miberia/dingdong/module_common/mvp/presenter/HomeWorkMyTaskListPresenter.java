/*
 * Requests the parent's homework list for an id and forwards the response data to the view under
 * getBabyHomeworkList, with finishRequest on completion.
 */
package com.miberia.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetBabyHomeworkListBean;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveFinishView;
import com.miberia.dingdong.module_common.network.RequestCallBack;

/**
 * 家长作业列表
 */
public class HomeWorkMyTaskListPresenter extends NewBasePresenter<HaveFinishView> {

    private HaveFinishView mView;

    public HomeWorkMyTaskListPresenter(Context context) {
        super(context);
    }

    public void doGetBabyHomeworkList(String id) {
        // Skips the request when the view or the model is missing; the stored view is what the
        // callbacks call later.
        mView = getView();
        if (mView == null || mModel == null) {
            return;
        }
        mModel.doGetBabyHomeworkList(id, mContext, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object data) {
                ResGetBabyHomeworkListBean bean = (ResGetBabyHomeworkListBean) data;
                mView.getDataSuccess(bean.getData(), "getBabyHomeworkList");
            }

            // There is no onError override here, so on failure this presenter tells the view only
            // through finishRequest.
            @Override
            public void onFinish() {
                mView.finishRequest();
            }
        });
    }
}
