/*
 * Paged-list view contract for HomeworkInvitationListBean. It has a no-argument loadInviteState
 * callback, refresh and load-more end calls, and a loading pair.
 */
package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;
import com.miberia.dingdong.module_common.mvp.bean.localbean.HomeworkInvitationListBean;

import java.util.List;

public interface HomeworkInviteRecordView extends MvpView {
    void loadData(boolean isRefresh, List<HomeworkInvitationListBean> invitationListBeanResps);

    /**
     * This takes no argument, unlike loadData.
     */
    void loadInviteState();

    void finishRefresh(boolean hasMore);

    void setLoadmoreFinished(boolean noMore);

    void showLoading();

    void dismissLoading();
}
