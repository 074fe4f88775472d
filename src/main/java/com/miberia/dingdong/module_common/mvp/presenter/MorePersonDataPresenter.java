/*
 * Saves one personal-data field, given as a key and a value, through the model. On success it
 * shows a toast and then tells the view with the tag "saveParentData".
 */
package com.miberia.dingdong.module_common.mvp.presenter;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveFinishView;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.utils.ToastUtil;

public class MorePersonDataPresenter extends NewBasePresenter<HaveFinishView> {


    private HaveFinishView mView;

    public MorePersonDataPresenter(Context mContext) {
        super(mContext);
    }


    //保存用户个人信息
    public void saveUserData(String key, String value) {
        mView = getView();
        if (mView == null || mModel == null) return;
        // No check is made on key or value before they are passed on; the view receives the raw
        // response.
        mModel.saveUserData(key, value, mContext, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object response) {
                ToastUtil.showToast(mContext, "修改成功");
                mView.getDataSuccess(response, "saveParentData");
            }

            @Override
            public void onFinish() {
                mView.finishRequest();
            }
        });
    }
}
