/*
 * Loads one page of the user's favorite topics. It gives the topic list to the view tagged
 * "getTopicFavorite", or shows the server message as an error toast when the list is null.
 */
package com.miberia.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetTopicFavoriteBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.TopicFavoriteListData;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class MoreCollectionPresenter extends NewBasePresenter<HaveErrorAndFinishView> {

    private HaveErrorAndFinishView mView;

    public MoreCollectionPresenter(Context mContext) {
        super(mContext);
    }


    public void getTopicFavorite(int pageIndex) {
        mView = getView();
        if (mView == null || mModel == null) return;
        mModel.getTopicFavorite(pageIndex, mContext, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object response) {
                ResGetTopicFavoriteBean data = (ResGetTopicFavoriteBean) response;
                List<TopicFavoriteListData> topiclist = data.getData().getTopiclist();
                // A null list is treated as a failed load: the view gets no data, only the toast,
                // while an empty list still counts as success.
                if (topiclist != null) {
                    mView.getDataSuccess(topiclist, "getTopicFavorite");
                } else {
                    ToastUtil.showErrorToast(mContext, data.getMessage());
                }
            }

            @Override
            public void onError() {
                // Only the first page (pageIndex 0) switches the view to its error state. A failed
                // load of page 2, for example, makes no onShowError call, so items already shown
                // stay in place.
                if (pageIndex == 0) mView.onShowError();
            }

            @Override
            public void onFinish() {
                mView.finishRequest();
            }
        });
    }
}
