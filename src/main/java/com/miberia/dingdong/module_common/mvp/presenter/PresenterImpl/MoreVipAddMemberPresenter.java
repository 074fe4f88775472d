/*
 * Imports a member identified by mbid and phone number and reports the outcome on the add-member
 * screen. doImportVipMember builds an observer that shows a dialog at start. On success it
 * dismisses the dialog and passes the server message to doImportSucceed. It shows an error toast
 * from onErrorAfterSuccess and dismisses the dialog again when finishing. addSubscription attaches
 * that observer to the doImportVipMember API call.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.BasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.miberia.dingdong.module_common.mvp.model.IModel.MoreVipAddMemberInterface;
import com.miberia.dingdong.module_common.mvp.view.MoreVipAddMemberView;
import com.miberia.dingdong.module_common.network.ApiManger;
import com.miberia.dingdong.module_common.network.BaseObserver;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.utils.ToastUtil;

public class MoreVipAddMemberPresenter extends BasePresenter<MoreVipAddMemberView> implements MoreVipAddMemberInterface {
    public MoreVipAddMemberPresenter(Context context, MoreVipAddMemberView view) {
        super(context, view);
    }

    @Override
    public void doImportVipMember(String mbid, String phoneNum) {
        BaseObserver<ResBaseBean> dataBaseObserver = new BaseObserver<>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showDialog();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean resBaseBean) {
                // The dialog is dismissed before doImportSucceed runs, so the view reacts to
                // success with the dialog already closed. onFinish later calls dismissDialog as
                // well.
                getMvpView().dismissDialog();


                getMvpView().doImportSucceed(resBaseBean.getMessage());
            }


            @Override
            protected void onErrorAfterSuccess(ResBaseBean resBaseBean) {
                // The error toast is given both a fixed "add failed, try again later" text and the
                // server's message from the response.
                ToastUtil.showErrorToast(getContext(),"添加失败,请稍后再试", resBaseBean.getMessage());
            }

            @Override
            public void onFinish() {
                getMvpView().dismissDialog();
            }
        });

        addSubscription(ApiManger.getInstance().getApi().doImportVipMember(mbid, phoneNum), dataBaseObserver);
    }


    @Override
    public void detachView() {
        detachViews();
    }
}
