/*
 * Backs the screen that lists a kindergarten's VIP members and runs the admin actions on them:
 * loading the member list, removing a member or the whole garden, renaming a member, setting the
 * head, transferring the administrator, and dismissing the kindergarten. Each method follows the
 * same pattern. It wraps an anonymous RequestCallBack in a BaseObserver, and that callback drives
 * the view. It then hands the API call and the observer to addSubscription from BasePresenter. The
 * list load works through the loading, error and refresh states of the view. Each write action
 * instead shows a dialog from onStart until onFinish and reports success through its own view
 * callback.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.BasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetVipMemberListBean;
import com.miberia.dingdong.module_common.mvp.model.IModel.MoreVipGardenHomeInterface;
import com.miberia.dingdong.module_common.mvp.view.MoreVipGardenHomeView;
import com.miberia.dingdong.module_common.network.ApiManger;
import com.miberia.dingdong.module_common.network.BaseObserver;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.utils.ToastUtil;

public class MoreVipGardenHomePresenter extends BasePresenter<MoreVipGardenHomeView> implements MoreVipGardenHomeInterface {
    public MoreVipGardenHomePresenter(Context context, MoreVipGardenHomeView view) {
        super(context, view);
    }

    @Override
    public void doGetVipMemberList(final boolean isRefresh) {
        // isRefresh is declared final because the anonymous callback below reads it after this
        // method has returned.
        BaseObserver<ResGetVipMemberListBean> baseObserver = new BaseObserver<ResGetVipMemberListBean>(new RequestCallBack<ResGetVipMemberListBean>() {
            @Override
            public void onStart() {
                // The first load and a retry show the loading layout and clear the error; a
                // pull-to-refresh or a silent reload leaves whatever the view is already showing.
                if (isRefresh){
                    getMvpView().showLoading();
                    getMvpView().hideError();
                }
            }

            @Override
            public void ongetDataSuccess(ResGetVipMemberListBean resGetVipMemberListBean) {
                // The payload from getData() goes to LoadData unchanged, and the presenter does
                // not filter or transform it.
                getMvpView().LoadData(resGetVipMemberListBean.getData());
            }
            @Override
            public void onFinish() {
                // Both calls run unconditionally, so the loading layout and any pull-to-refresh
                // indicator are closed together, however the load was started.
                getMvpView().dismissLoading();
                getMvpView().finishRefresh();
            }

            @Override
            public void onError() {
                // Only the error layout is shown here, and the refresh indicator is left to
                // onFinish.
                getMvpView().showError();
            }
        });
        // The request starts here. The callbacks above fire once the call goes through
        // addSubscription.
        addSubscription(ApiManger.getInstance().getApi().getVipMemberList(), baseObserver);
    }

    @Override
    public void doRemoveVipMember(String kindergartenId, String userId, boolean isAdmin) {
        BaseObserver<ResBaseBean> baseObserver = new BaseObserver<ResBaseBean>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                // The dialog stays up for the whole request and is closed in onFinish.
                getMvpView().showDialog();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean resBaseBean) {
               getMvpView().doRemoveSucceed(isAdmin);
            }

            @Override
            protected void onErrorAfterSuccess(ResBaseBean baseBean) {
                ToastUtil.showErrorToast(getContext(),"删除失败,请稍后再试",baseBean.getMessage());
            }

            @Override
            public void onFinish() {
                getMvpView().dismissDialog();
            }


        });
        addSubscription(ApiManger.getInstance().getApi().doRemoveVipMember(kindergartenId, userId), baseObserver);
    }

    @Override
    public void doModifyVipMemberName(String kindergartenId, String userId, String memberName) {
        BaseObserver<ResBaseBean> baseObserver = new BaseObserver<ResBaseBean>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showDialog();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean resBaseBean) {
                getMvpView().doModifySucceed();
            }

            @Override
            protected void onErrorAfterSuccess(ResBaseBean baseBean) {
                ToastUtil.showErrorToast(getContext(),"设置备注失败,请稍后再试",baseBean.getMessage());
            }

            @Override
            public void onFinish() {
                getMvpView().dismissDialog();
            }


        });
        addSubscription(ApiManger.getInstance().getApi().doModifyVipMemberName(kindergartenId, userId, memberName), baseObserver);
    }

    @Override
    public void doRemoveVipKindergarten(String kindergartenId, String userId) {
        BaseObserver<ResBaseBean> baseObserver = new BaseObserver<ResBaseBean>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showDialog();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean resBaseBean) {
                getMvpView().doRemoveGardenSucceed();
            }

            @Override
            protected void onErrorAfterSuccess(ResBaseBean baseBean) {
                ToastUtil.showErrorToast(getContext(),"删除失败,请稍后再试",baseBean.getMessage());
            }

            @Override
            public void onFinish() {
                getMvpView().dismissDialog();
            }


        });
        addSubscription(ApiManger.getInstance().getApi().doRemoveVipKindergarten(kindergartenId, userId), baseObserver);
    }

    @Override
    public void setKindergartenMaster(String kindergartenId, String userId) {

        BaseObserver<ResBaseBean> baseObserver = new BaseObserver<ResBaseBean>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showDialog();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean resBaseBean) {
                getMvpView().doSetMasterSucceed();
            }

            @Override
            protected void onErrorAfterSuccess(ResBaseBean baseBean) {
                ToastUtil.showErrorToast(getContext(),"设置园长失败,请稍后再试",baseBean.getMessage());
            }

            @Override
            public void onFinish() {
                getMvpView().dismissDialog();
            }


        });
        addSubscription(ApiManger.getInstance().getApi().setKindergartenMaster(kindergartenId,userId), baseObserver);
    }

    @Override
    public void transferKindergartenAdministrator(String kindergartenId, String userId) {
        BaseObserver<ResBaseBean> baseObserver = new BaseObserver<ResBaseBean>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showDialog();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean resBaseBean) {
               getMvpView().doSetAdminSucceed();
            }

            @Override
            protected void onErrorAfterSuccess(ResBaseBean baseBean) {
                ToastUtil.showErrorToast(getContext(),"转让管理者失败,请稍后再试",baseBean.getMessage());

            }

            @Override
            public void onFinish() {
                getMvpView().dismissDialog();
            }


        });
        addSubscription(ApiManger.getInstance().getApi().transferKindergartenAdministrator(kindergartenId,userId), baseObserver);
    }

    @Override
    public void dismissKindergarten(String kindergartenId) {
        BaseObserver<ResBaseBean> baseObserver = new BaseObserver<ResBaseBean>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showDialog();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean resBaseBean) {
                getMvpView().dismissKindergartenSuccess();
            }


            @Override
            public void onFinish() {
                getMvpView().dismissDialog();
            }


        });
        addSubscription(ApiManger.getInstance().getApi().dismissKindergarten(kindergartenId), baseObserver);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
