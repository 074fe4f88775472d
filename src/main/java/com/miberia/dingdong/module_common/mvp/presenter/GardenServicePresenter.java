/*
 * Loads the garden service page and keeps a per-user cached copy of its first page. The cached
 * copy is read before every request. A response that carries data is always shown, and for page 0
 * it replaces the cache when it differs. When the request fails or returns no data, page 0 falls
 * back to the cached copy or to onShowError, while later pages show nothing.
 */
package com.miberia.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetGardenServicePageBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetGardenServicePageData;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.utils.CacheDataUtil;
import com.miberia.dingdong.module_common.utils.HmacUtil;

/**
 * 园务服务
 */
public class GardenServicePresenter extends NewBasePresenter<HaveErrorAndFinishView> {
    private HaveErrorAndFinishView mView;

    public GardenServicePresenter(Context context) {
        super(context);
    }

    //园务服务页面
    private GetGardenServicePageData loadLocalData;

    public void doGetGardenServicePage(final int pageIndex) {
        // The cache key comes from HmacUtil over the device id and a fixed prefix joined with the
        // stored userid, so each user has a separate entry; the save below builds the same key.
        loadLocalData = (GetGardenServicePageData) CacheDataUtil.readCacheData(HmacUtil.hmacEncode(BaseApplication.deviceId, "getgardenservicepagedata" + BaseApplication.spUtil.getStrPreferenceByParamName(mContext, "userid")));
        mView = getView();
        if (mView == null || mModel == null) {
            return;
        }
        mModel.doGetGardenServicePage(pageIndex, mContext, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object o) {
                ResGetGardenServicePageBean data = (ResGetGardenServicePageBean) o;
                if (data != null && data.getData() != null) {
                    // Only page 0 is cached: for example, pageIndex 3 is shown but never saved,
                    // and data equal to the cached copy is not rewritten.
                    if (!data.getData().equals(loadLocalData) && pageIndex == 0) {
                        CacheDataUtil.saveCacheData(data.getData(), HmacUtil.hmacEncode(BaseApplication.deviceId, "getgardenservicepagedata" + BaseApplication.spUtil.getStrPreferenceByParamName(mContext, "userid")));
                    }
                    mView.getDataSuccess(data.getData(), "getGardenServicePage");
                } else {
                    onError();
                }
            }

            @Override
            public void onError() {
                // For pageIndex 0 with no cache the view gets onShowError; for pageIndex 1 or more
                // a failure leaves the view's content unchanged.
                if (pageIndex == 0) {
                    if (loadLocalData != null) {
                        mView.getDataSuccess(loadLocalData, "getGardenServicePage");
                    } else {
                        mView.onShowError();
                    }
                }
            }

            @Override
            public void onFinish() {
                mView.finishRequest();
            }
        });
    }
}
