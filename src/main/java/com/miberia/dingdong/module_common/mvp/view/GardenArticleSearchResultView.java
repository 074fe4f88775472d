/*
 * Paged-list view contract for ArticlelistBean items: loadData carries an isRefresh flag, and two
 * calls end a refresh and a load-more.
 */
package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;
import com.miberia.dingdong.module_common.mvp.bean.localbean.ArticlelistBean;

import java.util.List;

public interface GardenArticleSearchResultView extends MvpView {
    void loadData(boolean isRefresh, List<ArticlelistBean> articleList);

    /**
     * hasMore here and noMore below have opposite sense.
     */
    void finishRefresh(boolean hasMore);

    void setLoadmoreFinished(boolean noMore);
}
