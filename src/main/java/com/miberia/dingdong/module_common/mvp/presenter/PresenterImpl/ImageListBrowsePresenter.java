/*
 * Deletes one image through the inherited model and reports the result to the attached view.
 * deleteImage skips the request when the view or the model is null. On success it passes the raw
 * response tagged "deleteImage" to getDataSuccess, and it calls finishRequest when the request
 * finishes.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveFinishView;
import com.miberia.dingdong.module_common.network.RequestCallBack;

public class ImageListBrowsePresenter extends NewBasePresenter<HaveFinishView> {
    /**
     * Set from getView() on each deleteImage call and read later by the callbacks, so a later call
     * replaces it.
     */
    private HaveFinishView mView;

    public ImageListBrowsePresenter(Context context) {
        super(context);
    }

    public void deleteImage(String urlstr, String filestr) {
        mView = getView();
        if (mView != null && mModel != null) {
            mModel.deleteImage(urlstr, filestr, mContext, new RequestCallBack() {
                @Override
                public void ongetDataSuccess(Object response) {
                    mView.getDataSuccess(response, "deleteImage");
                }

                @Override
                public void onFinish() {
                    mView.finishRequest();
                }
            });
        }
    }
}
