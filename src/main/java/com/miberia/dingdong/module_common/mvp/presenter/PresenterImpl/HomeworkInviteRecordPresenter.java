/*
 * Backs a paged list of homework invitations and the action of answering them.
 * doGetHomeworkInvitation fetches one page and chooses, by isRefresh, how an empty page is
 * reported. It then passes the list to the view and tells the view which indicator to stop.
 * doProcessInvitation sends the chosen ids and setstateto value with a loading indicator around
 * the request, and asks the view to reload invitation state once the server accepts. Both requests
 * go through addSubscription.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.miberia.dingdong.module_common.R;
import com.miberia.dingdong.module_common.mvp.base.BasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetHomeworkInvitationBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.HomeworkInvitationListBean;
import com.miberia.dingdong.module_common.mvp.model.IModel.HomeworkInviteRecordInterface;
import com.miberia.dingdong.module_common.mvp.view.HomeworkInviteRecordView;
import com.miberia.dingdong.module_common.network.ApiManger;
import com.miberia.dingdong.module_common.network.BaseObserver;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class HomeworkInviteRecordPresenter extends BasePresenter<HomeworkInviteRecordView>
        implements HomeworkInviteRecordInterface {
    public HomeworkInviteRecordPresenter(Context mContext, HomeworkInviteRecordView mvpView) {
        super(mContext, mvpView);
    }

    @Override
    public void doGetHomeworkInvitation(int page, int size, final boolean isRefresh) {
        final BaseObserver<ResGetHomeworkInvitationBean> getHomeworkInvitationBeanBaseObserver = new BaseObserver<>
                (new RequestCallBack<ResGetHomeworkInvitationBean>() {
                    @Override
                    public void ongetDataSuccess(ResGetHomeworkInvitationBean resBean) {
                        List<HomeworkInvitationListBean> list = resBean.getData().getList();
                        // A null list counts as a failed response and shows the server message as
                        // an error toast without touching the view. An empty list is a valid
                        // result meaning there is nothing more to show.
                        if (list != null) {
                            if (list.isEmpty()) {
                                // 没有数据
                                if (!isRefresh) {
                                    getMvpView().setLoadmoreFinished(true);
                                } else {
                                    ToastUtil.showToast(getContext(), getContext().getString(R.string.empty_data));
                                }
                            } else {
                                // A non-empty page turns load-more back on, which undoes a
                                // finished flag set by an earlier empty page.
                                getMvpView().setLoadmoreFinished(false);
                            }
                            getMvpView().loadData(isRefresh, list);
                        } else {
                            // 发生错误
                            ToastUtil.showErrorToast(getContext(), resBean.getMessage());
                        }
                    }
                    @Override
                    public void onFinish() {
                        // finishRefresh receives the same isRefresh the request was made with, so
                        // the view can tell which indicator to stop.
                        getMvpView().finishRefresh(isRefresh);
                    }
                });
        addSubscription(ApiManger.getInstance().getApi().getHomeworkInvitation(page, size), getHomeworkInvitationBeanBaseObserver);
    }
    @Override
    public void doProcessInvitation(String ids, String setstateto) {
        final BaseObserver<ResBaseBean> beanBaseObserver = new BaseObserver<>(new RequestCallBack<ResBaseBean>() {
            @Override
            public void onStart() {
                getMvpView().showLoading();
            }

            @Override
            public void ongetDataSuccess(ResBaseBean resBean) {
                // Nothing is changed locally here; the view is only told to reload invitation
                // state after the server accepts the request.
                getMvpView().loadInviteState();
            }

            @Override
            public void onFinish() {
                getMvpView().dismissLoading();
            }
        });
        addSubscription(ApiManger.getInstance().getApi().processInvitation(ids, setstateto), beanBaseObserver);
    }
    @Override
    public void detachView() {
        detachViews();
    }
}
