/*
 * Fetches the download details of the theme game APK. The reply's data bean goes to the view,
 * tagged "getThemegameAPKInfo", followed by finishRequest. The call is skipped when no view or
 * model is bound.
 */
package com.miberia.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResDownLoadGames;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveFinishView;
import com.miberia.dingdong.module_common.network.RequestCallBack;

public class ThemeGamePresenter extends NewBasePresenter<HaveFinishView> {

    private HaveFinishView mView;

    public ThemeGamePresenter(Context context) {
        super(context);
    }

    /**
     * 下载APK获取信息
     */

    public void getThemeGameAPKinfo() {
        mView = getView();
        if (mView != null && mModel != null) {
            mModel.getThemegameAPKInfo(mContext, new RequestCallBack() {
                @Override
                public void ongetDataSuccess(Object data) {
                    // The cast assumes the model returns a ResDownLoadGames.
                    ResDownLoadGames responseData = (ResDownLoadGames) data;
                    final ResDownLoadGames.DataBean dataBean = responseData.getData();
                    // Only the data part reaches the view; the outer response wrapper is dropped
                    // here.
                    mView.getDataSuccess(dataBean, "getThemegameAPKInfo");
                }

                @Override
                public void onFinish() {
                    mView.finishRequest();
                }
            });
        }
    }
}
