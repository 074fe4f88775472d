/*
 * Paged-list view contract for MessageListItemData: loadData carries an isRefresh flag, and two
 * calls end a refresh and a load-more.
 */
package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;
import com.miberia.dingdong.module_common.mvp.bean.localbean.MessageListItemData;

import java.util.List;

public interface MessageListView extends MvpView {
    void loadData(boolean isRefresh, List<MessageListItemData> itemData);

    void finishRefresh(boolean hasMore);

    void setLoadmoreFinished(boolean noMore);

    /**
     * The style is passed as a plain String.
     */
    void setUiStyle(String uiStyle);
}
