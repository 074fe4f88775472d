/*
 * Paged-list view contract for HomeWorkListItem. It also takes a HomeWorkExtra, an assign message
 * string, and paired load dialog show and hide calls.
 */
package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;
import com.miberia.dingdong.module_common.mvp.bean.localbean.HomeWorkExtra;
import com.miberia.dingdong.module_common.mvp.bean.localbean.HomeWorkListItem;

import java.util.List;

public interface HomeWorkListView extends MvpView {

    /**
     * Each page also comes with an int count besides the refresh flag and the list.
     */
    void loadData(boolean isRefresh,List<HomeWorkListItem> courseEntities,int count);

    /**
     * The extra data comes with an isFirst flag.
     */
    void loadExtraData(HomeWorkExtra homeWorkExtra,boolean isFirst);

    void loadAssignData(String msgHomeworkDeleteSuccess);

    void finishRefresh(boolean hasMore);

    void setLoadmoreFinished(boolean noMore);

    void showLoadDailog();

    void hideLoadDailog();
}
