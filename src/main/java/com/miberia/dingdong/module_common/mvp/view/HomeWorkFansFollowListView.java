/*
 * Paged-list view contract for HomeWorkFansFollowListItemData. It also takes an assign message
 * string, a GetHomeWorkFansFollowListBean for receivers, and a delete-success callback, and it
 * toggles a loading dialog, a load view and an error view.
 */
package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetHomeWorkFansFollowListBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.HomeWorkFansFollowListItemData;

import java.util.List;

public interface HomeWorkFansFollowListView extends MvpView {

    /**
     * Besides the refresh flag and the list, each page comes with a courseID string.
     */
    void loadData(boolean isRefresh, List<HomeWorkFansFollowListItemData> courseEntities,String courseID);

    void loadAssignData(String msgHomeworkDeleteSuccess);

    void loadReceiverData(GetHomeWorkFansFollowListBean getHomeWorkFansFollowListBeanResp);

    /**
     * Overloaded: this form takes no text, and the next one takes a loadText string.
     */
    void showLoadingDialog();

    void showLoadingDialog(String loadText);

    void doDeleteSuccess();

    void dismissLoadingDialog();

    /**
     * hasMore here and noMore below have opposite sense.
     */
    void finishRefresh(boolean hasMore);

    void setLoadmoreFinished(boolean noMore);

    void showErrorView();

    void hideErrorView();

    void showLoadView();

    void hideLoadView();
}
