/*
 * Fetches pages of messages of a requested type for a list screen. doGetMessageList sends
 * getmessagetype and page. From the response it applies any non-empty message type as the view's
 * UI style, then handles the message list with the same empty-page rules keyed on isRefresh. It
 * always ends by telling the view which indicator to stop. The request runs through
 * addSubscription, and detachView forwards to detachViews.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.miberia.dingdong.module_common.R;
import com.miberia.dingdong.module_common.mvp.base.BasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResGetMessageListBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetMessageListBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.MessageListItemData;
import com.miberia.dingdong.module_common.mvp.model.IModel.MessageListInterface;
import com.miberia.dingdong.module_common.mvp.view.MessageListView;
import com.miberia.dingdong.module_common.network.ApiManger;
import com.miberia.dingdong.module_common.network.BaseObserver;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.ToastUtil;

import java.util.List;

public class MessageListPresenter extends BasePresenter<MessageListView>
        implements MessageListInterface {
    public MessageListPresenter(Context mContext, MessageListView mvpView) {
        super(mContext, mvpView);
    }

    @Override
    public void doGetMessageList(String getmessagetype, int page, final boolean isRefresh) {
        final BaseObserver<ResGetMessageListBean> getHomeworkInvitationBeanBaseObserver = new BaseObserver<>
                (new RequestCallBack<ResGetMessageListBean>() {
                    @Override
                    public void ongetDataSuccess(ResGetMessageListBean resBean) {
                        GetMessageListBean data = resBean.getData();
                        String messagetype = data.getMessagetype();
                        // The style comes from the type echoed in the response, not from
                        // getmessagetype; when HtUtils.isEmpty reports it empty, setUiStyle is
                        // skipped and the view keeps its current style.
                        if (!HtUtils.isEmpty(messagetype)) {
                            getMvpView().setUiStyle(messagetype);
                        }
                        List<MessageListItemData> list = data.getMessagelist();
                        // A null message list counts as a failed response and shows the server
                        // message as an error toast, while an empty list is a valid result.
                        if (list != null) {
                            if (list.isEmpty()) {
                                // 没有数据
                                if (!isRefresh) {
                                    getMvpView().setLoadmoreFinished(true);
                                } else {
                                    ToastUtil.showToast(getContext(), getContext().getString(R.string.empty_data));
                                }
                            } else {
                                // Any non-empty page turns load-more back on, clearing a finished
                                // flag left by an earlier empty page.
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
                        // isRefresh is captured as final so this callback stops the same kind of
                        // indicator, refresh or load-more, that started the request.
                        getMvpView().finishRefresh(isRefresh);
                    }
                });
        addSubscription(ApiManger.getInstance().getApi().getMessageList(getmessagetype, page), getHomeworkInvitationBeanBaseObserver);
    }

    @Override
    public void detachView() {
        detachViews();
    }
}
