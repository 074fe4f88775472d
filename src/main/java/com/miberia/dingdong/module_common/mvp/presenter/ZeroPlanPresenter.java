/*
 * Presenter that loads one page of a video list for a child. It fetches the view, skips the
 * request if the view or model is null, and passes the list to getDataSuccess with the tag
 * getZeroPlanVideoListV1. Errors call onShowError and completion calls finishRequest.
 */
package com.miberia.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ZeroPlanBean;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.network.RequestCallBack;

import java.util.List;

public class ZeroPlanPresenter extends NewBasePresenter<HaveErrorAndFinishView> {
    private HaveErrorAndFinishView mView;

    public ZeroPlanPresenter(Context context) {
        super(context);
    }

    /**
     * page is an int and size a string; both go to the model unchanged along with childId.
     */
    public void getZeroPlanVideoList(int page,String childId,String size) {
        mView = getView();
        if(mView == null || mModel == null)
            return;
        mModel.getZeroPlanVideoList(page,childId,size, mContext, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object data) {
                List<ZeroPlanBean.ZeroPlanData.VideolistBean> videoList = ((ZeroPlanBean)data).getData().getVideolist();
                // A null list means the view gets no data callback, only the onFinish and possible
                // onError calls; an empty list is still delivered.
                if(videoList != null)
                    mView.getDataSuccess(videoList, "getZeroPlanVideoListV1");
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
