/*
 * Presenter for the online class main page that pairs a network request with a per-user local
 * cache. Before each request it reads the cached page under a key made by HMAC of the device id
 * with "getonlineclassmainpagebean" plus the stored user id. A fresh response that differs from
 * the cached copy is saved under the same key and shown. Otherwise, and on request failure, the
 * cached page is shown if one exists; if none exists, the view shows its error state.
 */
package com.miberia.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetOnlineClassMainPageBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetOnlineClassMainPageBean;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.utils.CacheDataUtil;
import com.miberia.dingdong.module_common.utils.HmacUtil;

public class ClassOnlineMainPagePresenter extends NewBasePresenter<HaveErrorAndFinishView> {
    private HaveErrorAndFinishView mView;

    /**
     * Cached page read at the start of each call; it is null when nothing was cached for this
     * user, and then the fallback shows an error.
     */
    private GetOnlineClassMainPageBean loadLocalData;

    public ClassOnlineMainPagePresenter(Context mContext) {
        super(mContext);
    }

    public void doGetOnlineClassMainPage(String courseId){
        loadLocalData = (GetOnlineClassMainPageBean) CacheDataUtil.readCacheData(HmacUtil.hmacEncode(BaseApplication.deviceId, "getonlineclassmainpagebean"+ BaseApplication.spUtil.getStrPreferenceByParamName(mContext,"userid")));

        mView=getView();
        if (mView==null || mModel==null){
            return;
        }
        mModel.doGetOnlineClassMainPage(courseId, mContext, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object result) {
                ResGetOnlineClassMainPageBean data=(ResGetOnlineClassMainPageBean) result;
                // A response equal to the cached page goes through onError, which shows the cached
                // copy. The view gets the same data either way, and the cache is not rewritten.
                if (data!=null && data.getData()!=null && !data.getData().equals(loadLocalData)){
                    CacheDataUtil.saveCacheData(data.getData(),HmacUtil.hmacEncode(BaseApplication.deviceId, "getonlineclassmainpagebean"+BaseApplication.spUtil.getStrPreferenceByParamName(mContext,"userid")));
                    mView.getDataSuccess(data.getData(),"getOnlineClassMainPage");
                }else{
                    onError();
                }
            }

            @Override
            public void onError() {
                if (loadLocalData != null){
                    mView.getDataSuccess(loadLocalData,"getOnlineClassMainPage");
                }else{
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
