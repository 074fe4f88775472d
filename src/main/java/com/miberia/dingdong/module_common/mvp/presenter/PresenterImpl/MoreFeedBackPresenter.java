/*
 * Submits the user's feedback text and drives the feedback screen through the request.
 * doLeaveMessage wires a BaseObserver whose callbacks show loading at start, thank the user and
 * close the activity on success, and show a "try again later" toast from onErrorAfterSuccess. The
 * finishing callback dismisses loading. addSubscription attaches that observer to the
 * doLeaveMessage API call, and detachView defers to the base class.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.BasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.miberia.dingdong.module_common.mvp.model.IModel.MoreFeedBackInterface;
import com.miberia.dingdong.module_common.mvp.view.MoreFeedBackView;
import com.miberia.dingdong.module_common.network.ApiManger;
import com.miberia.dingdong.module_common.network.BaseObserver;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.utils.ToastUtil;

public class MoreFeedBackPresenter extends BasePresenter<MoreFeedBackView> implements MoreFeedBackInterface {
    public MoreFeedBackPresenter(Context context, MoreFeedBackView view) {
        super(context, view);
    }

    @Override
    public void doLeaveMessage(String content) {
        BaseObserver<ResBaseBean> dataBaseObserver = new BaseObserver<>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showLoading();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean resBaseBean) {
                ToastUtil.showToast(getContext(), "感谢您的反馈!");
                //关闭界面
                getMvpView().FinishActivity();
            }

            @Override
            protected void onErrorAfterSuccess(ResBaseBean resBaseBean) {
                ToastUtil.showToast(getContext(), "操作失败,请稍后再试");
            }

            @Override
            public void onFinish() {
                getMvpView().dismissLoading();
            }
        });

        // content is forwarded as is; no empty or length check happens in this presenter.
        addSubscription(ApiManger.getInstance().getApi().doLeaveMessage(content), dataBaseObserver);

    }

    @Override
    public void detachView() {
        detachViews();
    }
}
