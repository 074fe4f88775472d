/*
 * Requests one page of the video list for a given id and user, and passes the videolist from the
 * response data to the attached view under the tag getTeachingVideoList; errors and request
 * completion are forwarded as onShowError and finishRequest.
 */
package com.miberia.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.CultivateCourceBean;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.network.RequestCallBack;

import java.util.List;

/**
 * 园长荟列表
 */
public class CultivateCourcePresenter extends NewBasePresenter<HaveErrorAndFinishView> {

    private HaveErrorAndFinishView mView;

    public CultivateCourcePresenter(Context context) {
        super(context);
    }

    //获取园长荟列表
    public void doGetDateList(String id, String user_id, int index) {
        // The view is taken afresh on each call and stored in the field the callbacks use; with no
        // view or model the request is skipped.
        mView = getView();
        if (mView == null || mModel == null) {
            return;
        }
        mModel.doGetDateList(id, user_id,index, mContext, new RequestCallBack() {

            @Override
            public void ongetDataSuccess(Object data) {
                CultivateCourceBean dataBean = (CultivateCourceBean) data;
                List<CultivateCourceBean.CultivateCourceDataBean.VideolistBean> date = dataBean.getData().getVideolist();
                // The view uses this tag to route the result.
                mView.getDataSuccess(date, "getTeachingVideoList");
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
