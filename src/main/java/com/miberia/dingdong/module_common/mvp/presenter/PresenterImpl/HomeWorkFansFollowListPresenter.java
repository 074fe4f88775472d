/*
 * Presents a paged fans-and-follow list for homework and runs the follow-up actions on it:
 * removing a fan, loading a homework's receiver list, and assigning homework to chosen people or
 * to parents. Each public method wraps a RequestCallBack in a BaseObserver, registers one API call
 * through addSubscription, and reports to the shared HomeWorkFansFollowListView. The list fetch
 * keeps paging state in the view through setLoadmoreFinished and finishRefresh, keyed by
 * isRefresh. The deletion and assignment methods bracket their request with a loading dialog shown
 * at start and dismissed at finish.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.miberia.dingdong.module_common.R;
import com.miberia.dingdong.module_common.mvp.base.BasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetHomeWorkFansFollowListBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetHomeWorkReceiverListBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResHomeworkAssignBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetHomeWorkFansFollowListBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.HomeWorkFansFollowListItemData;
import com.miberia.dingdong.module_common.mvp.model.IModel.HomeWorkFansFollowListInterface;
import com.miberia.dingdong.module_common.mvp.view.HomeWorkFansFollowListView;
import com.miberia.dingdong.module_common.network.ApiManger;
import com.miberia.dingdong.module_common.network.BaseObserver;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class HomeWorkFansFollowListPresenter extends BasePresenter<HomeWorkFansFollowListView> implements HomeWorkFansFollowListInterface  {
    public HomeWorkFansFollowListPresenter(Context mContext, HomeWorkFansFollowListView mView) {
        super(mContext, mView);

    }


    @Override
    public void doGetHomeWorkFansFollowList(int volume, int pageindex, final boolean isRefresh) {
        // isRefresh is final so the anonymous callback can read it; it separates first-page loads
        // from load-more pages, both when the result is handled and in the finish hook.
        BaseObserver<ResGetHomeWorkFansFollowListBean>baseObserver=new BaseObserver<>(new RequestCallBack<ResGetHomeWorkFansFollowListBean>() {
            @Override
            public void ongetDataSuccess(ResGetHomeWorkFansFollowListBean resGetHomeWorkFansFollowListBean) {
                GetHomeWorkFansFollowListBean getHomeWorkFansFollowListBeanData = resGetHomeWorkFansFollowListBean.getData();
                List<HomeWorkFansFollowListItemData> homeworkfansfollowlist = getHomeWorkFansFollowListBeanData.getHomeworkfansfollowlist();
                // When the list is null, the server message is shown as an error toast and
                // loadData is skipped, so this path leaves the view's list untouched.
                if (homeworkfansfollowlist==null){
                    ToastUtil.showErrorToast(getContext(),resGetHomeWorkFansFollowListBean.getMessage());
                }else {
                    // An empty page means two things. On load-more (isRefresh false) it marks the
                    // end, so setLoadmoreFinished(true) stops further paging. On refresh it means
                    // there is nothing to show, so the empty_data string is toasted instead.
                    if (homeworkfansfollowlist.isEmpty()) {
                        if (!isRefresh) {
                            getMvpView().setLoadmoreFinished(true);
                        } else {
                            ToastUtil.showToast(getContext(), getContext().getString(R.string.empty_data));
                        }
                    } else {
                        // Any non-empty page re-enables load-more, clearing a finished flag left
                        // by an earlier end of list.
                        getMvpView().setLoadmoreFinished(false);
                    }
                    // Empty and non-empty lists both reach loadData, together with isRefresh and
                    // the total info from the same response.
                    getMvpView().loadData(isRefresh, homeworkfansfollowlist,getHomeWorkFansFollowListBeanData.getTotalinfo());
                }
            }

            @Override
            public void onFinish() {
               // isRefresh is passed on so the view knows which of its refresh or load-more states
               // to end.
               getMvpView(). finishRefresh(isRefresh);
            }
        });
        addSubscription(ApiManger.getInstance().getApi().getHomeWorkFansFollowList(volume,pageindex),baseObserver);
    }

    @Override
    public void doDeleteFans(String userId, String volume) {
        // Deletes one fan by user id under a loading dialog; success is reported through
        // doDeleteSuccess with no response data. This callback overrides no error hook.
        BaseObserver<ResBaseBean>baseObserver=new BaseObserver<ResBaseBean>(
                new RequestCallBack<ResBaseBean>() {
                    @Override
                    public void onStart() {
                        getMvpView().showLoadingDialog();
                    }

                    @Override
                    public void ongetDataSuccess(ResBaseBean resBaseBean) {
                        getMvpView().doDeleteSuccess();

                    }

                    @Override
                    public void onFinish() {
                        getMvpView().dismissLoadingDialog();
                    }
                });
        // The userId and volume strings go to deleteFans unchanged.
        addSubscription(ApiManger.getInstance().getApi().deleteFans(userId,volume),baseObserver);
    }

    /**
     * 获取作业接收者名单
     */
    @Override
    public void doGetHomeWorkReceiverList(int homeworkid) {
        // Loading the receiver list uses the full-page load and error views rather than a dialog.
        // The error view is hidden at start, so a failure from an earlier attempt is cleared.
        BaseObserver<ResGetHomeWorkReceiverListBean>baseObserver=new BaseObserver<ResGetHomeWorkReceiverListBean>(
                new RequestCallBack<ResGetHomeWorkReceiverListBean>() {
                    @Override
                    public void onStart() {
                        getMvpView().hideErrorView();
                        getMvpView().showLoadView();
                    }

                    @Override
                    public void ongetDataSuccess(ResGetHomeWorkReceiverListBean resGetHomeWorkReceiverListBean) {
                        getMvpView().loadReceiverData(resGetHomeWorkReceiverListBean.getData());
                    }

                    @Override
                    public void onFinish() {
                        getMvpView().hideLoadView();
                    }

                    @Override
                    public void onError() {
                        getMvpView().showErrorView();
                    }
                });
        addSubscription(ApiManger.getInstance().getApi().getHomeWorkReceiverList(homeworkid),baseObserver);
    }

    /**
     * 把作业分配给多个人
     */
    @Override
    public void doAssignToSome(String toids, String homeworkids, String toname) {
        // The three arguments are passed to assignToSome as given; on success only the action URL
        // from the response data is handed to loadAssignData.
        BaseObserver<ResHomeworkAssignBean>baseObserver=new BaseObserver<ResHomeworkAssignBean>(
                new RequestCallBack<ResHomeworkAssignBean>() {
                    @Override
                    public void onStart() {
                        // The progress text means "publishing..." and is the same text
                        // doAssignToParent shows.
                        getMvpView().showLoadingDialog("正在发布...");
                    }

                    @Override
                    public void ongetDataSuccess(ResHomeworkAssignBean resHomeworkAssignBean) {
                        String actionurl = resHomeworkAssignBean.getData().getActionurl();
                        getMvpView().loadAssignData(actionurl);
                    }

                    @Override
                    public void onFinish() {
                        getMvpView().dismissLoadingDialog();
                    }
                });
        addSubscription(ApiManger.getInstance().getApi().assignToSome(toids,homeworkids,toname),baseObserver);
    }

    @Override
    public void doAssignToParent(String toids, String homeworkids) {
        // Same flow as doAssignToSome but with no receiver name, sent to homework_AssignToParent.
        // Both methods end in loadAssignData with the returned action URL, so the view gets no
        // sign of which one produced it.
        BaseObserver<ResHomeworkAssignBean>baseObserver=new BaseObserver<ResHomeworkAssignBean>(
                new RequestCallBack<ResHomeworkAssignBean>() {
                    @Override
                    public void onStart() {
                        getMvpView().showLoadingDialog("正在发布...");
                    }

                    @Override
                    public void ongetDataSuccess(ResHomeworkAssignBean resHomeworkAssignBean) {
                        String actionurl = resHomeworkAssignBean.getData().getActionurl();
                        getMvpView().loadAssignData(actionurl);
                    }

                    @Override
                    public void onFinish() {
                        getMvpView().dismissLoadingDialog();
                    }
                });
        addSubscription(ApiManger.getInstance().getApi().homework_AssignToParent(toids,homeworkids),baseObserver);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
