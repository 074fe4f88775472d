/*
 * Presenter that publishes community topics and replies through the model held by
 * NewBasePresenter. Each call fetches the current view first and returns silently if the view or
 * the model is null, so no request is sent and no callback fires. The callbacks read the mView
 * field rather than a local copy, so they use whichever view the latest call stored. Success
 * reaches the view through getDataSuccess with a tag string that tells topic results from reply
 * results, and onFinish calls finishRequest.
 */
package com.miberia.dingdong.module_common.mvp.presenter.PresenterImpl;

import android.content.Context;

import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.base.NewBasePresenter;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResBaseBean;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.ResPublishTopicBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.TopicData;
import com.miberia.dingdong.module_common.mvp.view.IView.HaveFinishView;
import com.miberia.dingdong.module_common.network.RequestCallBack;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.ToastUtil;

public class CommunityPostPublishPresenter extends NewBasePresenter<HaveFinishView> {
    /**
     * Refreshed at the start of each public call and read later by the request callbacks.
     */
    private HaveFinishView mView;

    public CommunityPostPublishPresenter(Context context) {
        super(context);
    }

    public void doPublishTopic(String title,String content,String category_Id,String imgOrSourceURL,String tagsValue,String position) {
        mView = getView();
        if(mView == null || mModel == null)
            return;
        // The six arguments go to the model in this order, followed by the context and the
        // callback.
        mModel.doPublishTopic(title, content, category_Id, imgOrSourceURL, tagsValue,position, mContext, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object data) {
                // The callback is raw, so data arrives as Object and is cast; the cast only holds
                // if the model's publish-topic response is a ResPublishTopicBean.
                ResPublishTopicBean resPublishTopicBean = (ResPublishTopicBean)data;
                TopicData topic = resPublishTopicBean.getData().getTopic();
                if(topic != null) {
                    // The tag "community_publishTopic" lets the view tell this result apart from a
                    // reply, which uses "community_publishReply".
                    mView.getDataSuccess(topic, "community_publishTopic");
                } else {
                    ToastUtil.showErrorToast(mContext,resPublishTopicBean.getMessage());
                }
            }

            @Override
            public void onFinish() {
                mView.finishRequest();
            }
        });
    }

    public void doPublishReply(String topicId,String content,String parentId,String imgOrSourceURL,String at,String quote,String matInfo,String childId) {
        mView = getView();
        if(mView == null || mModel == null)
            return;
        // The user name is read from preferences when the call is made and passed to the model
        // ahead of the other reply fields.
        mModel.doPublishReply(BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.app, "userName"), topicId, content, parentId, imgOrSourceURL, at, quote, matInfo,childId, mContext, new RequestCallBack() {
            @Override
            public void ongetDataSuccess(Object data) {
                ResBaseBean resBaseBean = (ResBaseBean) data;
                // The new reply's id comes back in the message field, so a blank message means the
                // reply did not get an id.
                String topicReplyId = resBaseBean.getMessage();
                if(!HtUtils.isEmpty(topicReplyId)) {
                    mView.getDataSuccess(topicReplyId, "community_publishReply");
                } else {
                    // This error toast has a fixed first text plus the server message, which here
                    // is blank.
                    ToastUtil.showErrorToast(mContext,"发送失败",resBaseBean.getMessage());
                }
            }

            @Override
            public void onFinish() {
                mView.finishRequest();
            }});
    }
}
