/*
 * Presenter that loads a page of community topics for a sub-module and a user, and hands the whole
 * GetTopicData to the view under "community_getTopicList". The view type here is HaveFinishView,
 * and the callback overrides only success and finish.
 */
package com.miberia.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetTopicList;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetTopicData;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveFinishView;
import com.miberia.dingdong.module_common.network.RequestCallBack;

public class CommunityPostPresenter extends NewBasePresenter<HaveFinishView> {
    /**
     * Refreshed from getView() on each call and used by the callbacks when they run.
     */
    private HaveFinishView mView;

    public CommunityPostPresenter(Context mContext) {
        super(mContext);
    }

    /**
     *
     * @param modularId 子模块ID
     */
    public void doGetTopicList(String modularId, int pageNumber, String userId){
		mView=getView();
		if (mView==null || mModel==null){
            return;
        }
        mModel.doGetTopicList(modularId, pageNumber, userId, mContext, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object result) {
                ResGetTopicList list = (ResGetTopicList) result;
                GetTopicData data = list.getData();
                mView.getDataSuccess(data,"community_getTopicList");
            }

            @Override
            public void onFinish() {
                mView.finishRequest();
            }
        });
    }
}
