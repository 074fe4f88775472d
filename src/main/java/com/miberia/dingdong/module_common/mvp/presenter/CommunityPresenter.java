/*
 * Presenter that loads the community module tabs. On success it first stores the unread count in
 * shared preferences under "unread". It then forwards the whole ModularData to the view only when
 * the module list is non-empty and the keyword is non-empty; otherwise it toasts the response
 * message. Failures show the view's error state, and onFinish calls finishRequest.
 */
package com.miberia.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetModularList;
import com.miberia.dingdong.module_common.mvp.bean.localbean.ModularData;
import com.miberia.dingdong.module_common.mvp.bean.localbean.ModularTab;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class CommunityPresenter extends NewBasePresenter<HaveErrorAndFinishView> {
    private HaveErrorAndFinishView mView;

    public CommunityPresenter(Context mContext) {
        super(mContext);
    }

    public void doGetModularList(){
        mView=getView();
        if (mView==null || mModel==null){
            return;
        }
        mModel.doGetModularList(mContext, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object result) {
                ResGetModularList list = (ResGetModularList) result;
                ModularData data = list.getData();
                List<ModularTab> modularlist = data.getModularlist();
                String unread = data.getUnread();//未读消息
                // This is saved before the check below, so even a response rejected there updates
                // the stored unread value.
                BaseApplication.spUtil.setStrPreference(mContext,"unread",unread);
                String keyword = data.getKeyword();
                // For example, three tabs with an empty keyword fail this check and produce a
                // toast, not data.
                if (modularlist!=null && !modularlist.isEmpty() && !HtUtils.isEmpty(keyword)){
                    mView.getDataSuccess(data,"community_getModularList");
                }else{
                    ToastUtil.showErrorToast(mContext,list.getMessage());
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
