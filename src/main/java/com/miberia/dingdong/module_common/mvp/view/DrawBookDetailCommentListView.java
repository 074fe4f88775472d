/*
 * Paged-list view contract: each list of DrawBookCommentData comes with an isRefresh flag, and two
 * calls end a refresh and a load-more.
 */
package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;
import com.miberia.dingdong.module_common.mvp.bean.localbean.DrawBookCommentData;

import java.util.List;

public interface DrawBookDetailCommentListView extends MvpView {
    void loadData(boolean isRefresh, List<DrawBookCommentData> list);

    /**
     * The two flags are named with opposite sense, hasMore here and noMore below, so check which
     * one a caller passes.
     */
    void finishRefresh(boolean hasMore);

    void setLoadmoreFinished(boolean noMore);
}
