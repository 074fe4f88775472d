/*
 * Fetches a page of radio albums for one label and gives the album list to the view, tagged
 * "getRadioAblumList". If the reply has no list, the server's message is shown as an error toast
 * and the view gets no data. A network failure goes to onShowError, and finishRequest ends each
 * request.
 */
package com.miberia.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetRadioAblumListBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.RadioPageAlbumData;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveErrorAndFinishView;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class RadioAlbumListPresenter extends NewBasePresenter<HaveErrorAndFinishView> {

    private HaveErrorAndFinishView mView;
    public RadioAlbumListPresenter(Context context) {
        super(context);
    }

    public void doGetRadioAlbumList(String albumlabelid,int p){
        mView = getView();
        if (mView != null && mModel != null) {

            // albumlabelid and p are passed to the model unchanged.
            mModel.doGetRadioAlbumList(albumlabelid, p, mContext, new RequestCallBack() {
                @Override
                public void ongetDataSuccess(Object data) {
                    ResGetRadioAblumListBean radioAblumListBean = (ResGetRadioAblumListBean) data;
                    List<RadioPageAlbumData> albumlist = radioAblumListBean.getData().getAlbumlist();
                    // Only a null list takes the toast branch. An empty list still reaches the
                    // view as data.
                    if (albumlist!=null){
                        mView.getDataSuccess(albumlist,"getRadioAblumList");
                    }else {
                        // In this branch the view receives no data callback; finishRequest is the
                        // only call it still gets.
                        ToastUtil.showErrorToast(mContext,radioAblumListBean.getMessage());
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

}
