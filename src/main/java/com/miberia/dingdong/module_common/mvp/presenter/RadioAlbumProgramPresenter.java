/*
 * Requests the program list of a radio album for a given label and program type. The reply's data
 * bean goes to the view, tagged "getRadioAlbumProgramList". Failure switches the view to its error
 * state, and finishRequest follows each request. Nothing is sent when the view or model is
 * missing.
 */
package com.miberia.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetRadioAlbumProgramBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetRadioAlbumProgramBean;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.network.RequestCallBack;

public class RadioAlbumProgramPresenter extends NewBasePresenter<HaveErrorAndFinishView> {

    private HaveErrorAndFinishView mView;
    public RadioAlbumProgramPresenter(Context context) {
        super(context);
    }

    public void doGetRadioAlbumProgramList(String programlabelid,String programtype){
        mView = getView();
        if (mView != null && mModel != null) {

            mModel.doGetRadioAlbumProgramList(programlabelid, programtype, mContext, new RequestCallBack() {
                @Override
                public void ongetDataSuccess(Object data) {
                    // The cast assumes the model returns a ResGetRadioAlbumProgramBean.
                    ResGetRadioAlbumProgramBean radioAlbumProgramBean = (ResGetRadioAlbumProgramBean) data;
                    GetRadioAlbumProgramBean bean = radioAlbumProgramBean.getData();
                    // The bean is forwarded without any checks, so the view receives whatever
                    // getData returned.
                    mView.getDataSuccess(bean,"getRadioAlbumProgramList");
                }

                @Override
                public void onError() {
                    // Failure gives no data callback, only the error state, followed by
                    // finishRequest.
                    mView.onShowError();
                }

                @Override
                public void onFinish() {
                    mView.finishRequest();
                }
            });
        }
    }

}
