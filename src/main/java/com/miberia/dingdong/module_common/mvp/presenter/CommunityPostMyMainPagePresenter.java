/*
 * Presenter that loads one page of a user's own community posts. The model callback takes the
 * topic list out of ResGetMyMainPageBean and sends it to the view under "community_getMyMainPage".
 * When the list is null, it toasts the response message instead. A request failure reaches the
 * view's error display only for page number 0.
 */
package com.miberia.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetMyMainPageBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.TopicData;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class CommunityPostMyMainPagePresenter extends NewBasePresenter<HaveErrorAndFinishView> {
    private HaveErrorAndFinishView mView;

    public CommunityPostMyMainPagePresenter(Context mContext) {
        super(mContext);
    }

    public void doGetMyMainPage(String userId,int pageNumber){
        mView = getView();
        if (mView==null || mModel==null){
            return;
        }
        mModel.doGetMyMainPage(userId, pageNumber, mContext, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object result) {
                ResGetMyMainPageBean bean = (ResGetMyMainPageBean) result;
                List<TopicData> list = bean.getData().getTopiclist();
                if (list!=null){
                    mView.getDataSuccess(list,"community_getMyMainPage");
                }else{
                    ToastUtil.showErrorToast(mContext,bean.getMessage());
                }
            }

            @Override
            public void onError() {
                // For pageNumber 0 the error state is shown. For any other page, say 2, the
                // failure does nothing here, and the view only hears from onFinish.
                if (pageNumber==0){
                    mView.onShowError();
                }
            }

            @Override
            public void onFinish() {
                mView.finishRequest();
            }
        });
    }
}
