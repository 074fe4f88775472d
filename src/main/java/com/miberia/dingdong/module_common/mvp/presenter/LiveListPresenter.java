/*
 * Requests one page of live programs for a user and passes the video list to the view under the
 * tag getKMBAVideoList. When the list is null, the server message is shown as an error toast
 * instead. On failure the view gets onShowError, and on completion it gets finishRequest.
 */
package com.miberia.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetLiveProgramListBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetLiveProgramListBean;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.utils.ToastUtil;

import java.util.List;

/**
 * 直播列表
 */
public class LiveListPresenter extends NewBasePresenter<HaveErrorAndFinishView> {

    private HaveErrorAndFinishView mView;

    public LiveListPresenter(Context context) {
        super(context);
    }

    public void getLiveProgramList(int pageindex, String userid) {
        // Each call reassigns the view field that the callbacks read; a missing view or model
        // means no request is sent.
        mView = getView();
        if (mView == null || mModel == null) {
            return;
        }
        mModel.getLiveProgramList(pageindex, userid, mContext, new RequestCallBack() {

            @Override
            public void ongetDataSuccess(Object data) {
                ResGetLiveProgramListBean bean = (ResGetLiveProgramListBean) data;
                List<GetLiveProgramListBean.VideolistBean> videolist = bean.getData().getVideolist();
                // An empty but non-null list still goes to the view; only null brings up the
                // toast.
                if (videolist != null) {
                    mView.getDataSuccess(videolist, "getKMBAVideoList");
                } else {
                    ToastUtil.showErrorToast(mContext, bean.getMessage());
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
