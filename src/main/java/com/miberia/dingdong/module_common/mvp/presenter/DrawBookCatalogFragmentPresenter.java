package com.miberia.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.miberia.dingdong.module_common.R;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetDrawBookCatalogBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.DrawBookTypeListData;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetDrawBookCatalogData;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.utils.CacheDataUtil;
import com.miberia.dingdong.module_common.utils.HmacUtil;
import com.miberia.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class DrawBookCatalogFragmentPresenter extends NewBasePresenter<HaveErrorAndFinishView> {
    private HaveErrorAndFinishView mView;

    public DrawBookCatalogFragmentPresenter(Context context) {
        super(context);
    }

    //获取绘本栏目列表
    private GetDrawBookCatalogData loadLocalData;

    public void doGetDrawBookCatalog(String typeid, String userid) {
        // The cache key mixes the device id with the stored userid and the requested age code and
        // type (the parameters hold those, in that order), so each user and each page has a
        // separate entry; the same key is used when saving below.
        final String cacheKey = HmacUtil.hmacEncode(BaseApplication.deviceId, "getdrawbookcatalogdata" + BaseApplication.spUtil.getStrPreferenceByParamName(mContext, "userid") + "/" + typeid + "/" + userid);
        loadLocalData = (GetDrawBookCatalogData) CacheDataUtil.readCacheData(cacheKey);
        mView = getView();
        if (mView == null || mModel == null) {
            return;
        }
        mModel.doGetDrawBookCatalog(typeid, userid, mContext, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object o) {
                ResGetDrawBookCatalogBean data = (ResGetDrawBookCatalogBean) o;
                // When the server data equals the cached copy, the else branch shows the cached
                // copy through onError.
                if (data != null && data.getData() != null && !data.getData().equals(loadLocalData)) {
                    List<DrawBookTypeListData> booktypelist = null;
                    CacheDataUtil.saveCacheData(data.getData(), cacheKey);
                    booktypelist = data.getData().getBooktypelist();
                    if (booktypelist != null) {
                        // An empty list still goes to the view after the toast so it can clear its
                        // display.
                        if (booktypelist.isEmpty()) {//返回数据为空
                            ToastUtil.showToast(mContext, mContext.getString(R.string.empty_data));
                        }
                        mView.getDataSuccess(booktypelist, "getDrawBookCatalog");
                    }
                } else {
                    onError();
                }
            }

            @Override
            public void onError() {
                // A network error falls back to the cached catalog; with no cache the view gets
                // nothing but finishRequest.
                if (loadLocalData != null) {
                    // The cached catalog's booktypelist, as the success path sends it.
                    mView.getDataSuccess(loadLocalData.getBooktypelist(), "getDrawBookCatalog");
                }
            }

            @Override
            public void onFinish() {
                mView.finishRequest();
            }
        });
    }


}
