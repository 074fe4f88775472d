/*
 * Paged-list view contract for ScoreRecordListData: loadData carries an isRefresh flag, and two
 * calls end a refresh and a load-more.
 */
package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;
import com.miberia.dingdong.module_common.mvp.bean.localbean.ScoreRecordListData;

import java.util.List;

public interface MorePointsDetialView extends MvpView {
    void loadData(boolean isRefresh, List<ScoreRecordListData> recordList);

    /**
     * hasMore here and noMore below have opposite sense.
     */
    void finishRefresh(boolean hasMore);

    void setLoadmoreFinished(boolean noMore);
}
