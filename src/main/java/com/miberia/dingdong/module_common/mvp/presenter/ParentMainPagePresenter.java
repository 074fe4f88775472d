/*
 * Loads the parent home page by pairing a network fetch with a local cache kept per device and per
 * user. doGetParentMainPage first reads the cached bean into loadLocalData and then requests fresh
 * data. Fresh data that is non-null and differs from the cache is saved and shown. Anything else
 * falls back to the cached copy, or to the view's error state when there is no cache.
 */
package com.miberia.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetParentMainPageBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetParentMainPageBean;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.utils.CacheDataUtil;
import com.miberia.dingdong.module_common.utils.HmacUtil;

public class ParentMainPagePresenter extends NewBasePresenter<HaveErrorAndFinishView> {

    private HaveErrorAndFinishView mView;
    public ParentMainPagePresenter(Context context) {
        super(context);
    }

    public void doGetParentMainPage(){
        // The cache key is an HMAC of "getparentmainpagebean" plus the stored userid, keyed with
        // the device id. The save in the success callback rebuilds the same expression, and the
        // two must stay identical or saved data is never read back.
        loadLocalData = (GetParentMainPageBean) CacheDataUtil.readCacheData(HmacUtil.hmacEncode(BaseApplication.deviceId,"getparentmainpagebean"+ BaseApplication.spUtil.getStrPreferenceByParamName(mContext,"userid")));
        mView = getView();
        if (mView != null && mModel != null) {

            mModel.getParentMainPage(mContext, new RequestCallBack() {
                @Override
                public void ongetDataSuccess(Object data) {

                    ResGetParentMainPageBean bean = (ResGetParentMainPageBean) data;
                    // Example: if the fresh data equals the cached bean, this test fails and the
                    // reply is handled like an error, which shows the cached copy.
                    if (bean!=null&&bean.getData()!=null&&!bean.getData().equals(loadLocalData)){
                        CacheDataUtil.saveCacheData(bean.getData(),HmacUtil.hmacEncode(BaseApplication.deviceId,"getparentmainpagebean"+ BaseApplication.spUtil.getStrPreferenceByParamName(mContext,"userid")));
                        mView.getDataSuccess( bean.getData(),"getParentMainPage");
                    }else {
                        // This calls the callback's own onError. A null reply, null data or
                        // unchanged data therefore shows the cache when one exists.
                        onError();
                    }
                }

                @Override
                public void onError() {
                    if (loadLocalData!=null) {
                        // The cached fallback is delivered under the tag "getOnlineClassMainPage",
                        // not "getParentMainPage", so the view must accept that tag to display it.
                        mView.getDataSuccess(loadLocalData, "getOnlineClassMainPage");
                    }else {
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

    /**
     * Filled at the start of each doGetParentMainPage call, before the request goes out. The
     * callbacks read it when the reply arrives.
     */
    GetParentMainPageBean loadLocalData;
}
