/*
 * Sends a scanned QR code URL to the server and gives the view the details it returns. On success
 * the view gets the reply's data part, tagged "getQRCodeInfo". On failure it gets the original url
 * string, tagged "getQRCodeInfourl", so it can still act on the raw scan. Nothing happens if no
 * view or model is bound.
 */
package com.miberia.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetQRCodeInfoBean;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveFinishView;
import com.miberia.dingdong.module_common.network.RequestCallBack;

public class QRCodeScannerPresenter extends NewBasePresenter<HaveFinishView> {

    private HaveFinishView mView;

    public QRCodeScannerPresenter(Context context) {
        super(context);
    }

    /**
     * 获取二维码
     */

    public void getQRCodeInfo(final String url){
        mView = getView();
        if (mView != null && mModel != null) {
            mModel.getQRCodeInfo(url, mContext, new RequestCallBack() {
                @Override
                public void ongetDataSuccess(Object data) {
                    // The cast assumes the model delivers a ResGetQRCodeInfoBean. Its data part is
                    // passed on without a null check.
                    ResGetQRCodeInfoBean resBean = (ResGetQRCodeInfoBean) data;
                    ResGetQRCodeInfoBean.DataBean beanData = resBean.getData();
                    mView.getDataSuccess(beanData,"getQRCodeInfo");
                }

                @Override
                public void onError() {
                    // url is declared final so this anonymous callback can capture it and hand the
                    // raw scan back.
                    mView.getDataSuccess(url,"getQRCodeInfourl");
                }

                @Override
                public void onFinish() {
                    mView.finishRequest();
                }
            });
        }
    }

}
