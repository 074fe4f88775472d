/*
 * Saves a change to a child's data and refreshes the view afterwards. saveBabyData sends bbid and
 * modifytype through addSubscription with a callback that shows a loading indicator on start and
 * dismisses it on finish. On success the callback shows a success toast and calls loadData.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.miberia.dingdong.module_common.mvp.base.BasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.miberia.dingdong.module_common.mvp.model.IModel.MoreBabyInfoInterface;
import com.miberia.dingdong.module_common.mvp.view.MoreBabyInfoView;
import com.miberia.dingdong.module_common.network.ApiManger;
import com.miberia.dingdong.module_common.network.BaseObserver;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.utils.ToastUtil;

public class MoreBabyInfoPresenter extends BasePresenter<MoreBabyInfoView>
        implements MoreBabyInfoInterface {
    public MoreBabyInfoPresenter(Context mContext, MoreBabyInfoView mvpView) {
        super(mContext, mvpView);
    }
    @Override
    public void detachView() {
        detachViews();
    }

    @Override
    public void saveBabyData(String bbid, String modifytype) {
        // The observer is raw-typed and the ResBaseBean body is never read; only success or its
        // absence affects the view.
        BaseObserver beanBaseObserver = new BaseObserver<>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showLoading();
            }
            @Override
            public void ongetDataSuccess(ResBaseBean resBean) {
                // The toast comes before loadData, so the confirmation appears even while the view
                // reloads its data.
                ToastUtil.showToast(getContext(),"修改成功");
                getMvpView().loadData();
            }
            @Override
            public void onFinish() {
                getMvpView().dismissLoading();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().saveBabyData(bbid, modifytype), beanBaseObserver);
    }
}
