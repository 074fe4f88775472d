/*
 * Drives the screen where pending VIP member requests for a kindergarten are reviewed. One method
 * loads the unauthenticated member list into the view's loading and error layouts. The other sends
 * an approve-or-reject decision for a single member. The decision request runs under a dialog and
 * reports its result together with the list position it was made for. Both requests wrap a
 * RequestCallBack in a BaseObserver and pass it to addSubscription.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.miberia.dingdong.module_common.R;
import com.miberia.dingdong.module_common.mvp.base.BasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetUnauthenticatedVipMemberListBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetUnauthenticatedVipMemberListBean;
import com.miberia.dingdong.module_common.mvp.model.IModel.MoreVipMemberReviewInterface;
import com.miberia.dingdong.module_common.mvp.view.MoreVipMemberReviewView;
import com.miberia.dingdong.module_common.network.ApiManger;
import com.miberia.dingdong.module_common.network.BaseObserver;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.utils.ToastUtil;

public class MoreVipMemberReviewPresenter extends BasePresenter<MoreVipMemberReviewView> implements MoreVipMemberReviewInterface {
    public MoreVipMemberReviewPresenter(Context context, MoreVipMemberReviewView view) {
        super(context, view);
    }

    @Override
    public void doGetUnauthenticatedVipMemberList(String kindergartenId) {
        BaseObserver<ResGetUnauthenticatedVipMemberListBean> baseObserver = new BaseObserver<ResGetUnauthenticatedVipMemberListBean>(new RequestCallBack<ResGetUnauthenticatedVipMemberListBean>() {
            @Override
            public void onStart() {
                // Every list load shows the loading layout and clears any earlier error before the
                // request goes out.
                getMvpView().showLoading();
                getMvpView().hideError();
            }

            @Override
            public void ongetDataSuccess(ResGetUnauthenticatedVipMemberListBean resGetUnauthenticatedVipMemberListBean) {
                GetUnauthenticatedVipMemberListBean data = resGetUnauthenticatedVipMemberListBean.getData();
                 // The payload from getData() goes to LoadData without changes.
                 getMvpView().LoadData(data);
            }

            @Override
            public void onFinish() {
                getMvpView().dismissLoading();
            }

            @Override
            public void onError() {
                // Only the error layout is shown, and dismissing the loading layout is left to
                // onFinish.
                getMvpView().showError();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().getUnauthenticatedVipMemberList(kindergartenId), baseObserver);
    }

    @Override
    public void doAuthenticateVipMember(String kindergartenId, String userId, String status,int position) {
        BaseObserver<ResBaseBean> baseObserver = new BaseObserver<ResBaseBean>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showDialog();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean resBaseBean) {
                // status and position are captured from the method arguments, so the view gets
                // back exactly the values this call was made with.
                getMvpView().loadSuccess(status,position);
            }

            @Override
            protected void onErrorAfterSuccess(ResBaseBean baseBean) {
                // The fixed part of the toast comes from the R.string.handle_error resource, and
                // the server's getMessage() text is added after it.
                ToastUtil.showErrorToast(getContext(),getContext().getString(R.string.handle_error),baseBean.getMessage());
            }
            @Override
            public void onFinish() {
                getMvpView().dismissDialog();
            }
        });
        // Only kindergartenId, userId and status reach the API. position stays on the client side.
        addSubscription(ApiManger.getInstance().getApi().doAuthenticateVipMember(kindergartenId,userId,status), baseObserver);
    }


    @Override
    public void detachView() {
        detachViews();
    }
}
