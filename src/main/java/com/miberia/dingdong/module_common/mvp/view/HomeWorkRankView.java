/*
 * Paged ranking view contract. The ScoreRankListItemData pages carry an isRefresh flag. Banner
 * data, the user's own ScoreRankListItemData and a rule title and description arrive through
 * separate setters.
 */
package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;
import com.miberia.dingdong.module_common.mvp.bean.localbean.BannerData;
import com.miberia.dingdong.module_common.mvp.bean.localbean.ScoreRankListItemData;

import java.util.List;

public interface HomeWorkRankView extends MvpView {

    void loadData(boolean isRefresh, List<ScoreRankListItemData> scoreRankListEntities);

    void setBannerData(List<BannerData> homeWorkBannerEntitysList);

    /**
     * This takes the same item type as the list entries, as a single object.
     */
    void setMyselfData(ScoreRankListItemData myScoreEntity);

    void setRuleData(String ruleTitle,String ruleDesc);

    void finishRefresh(boolean hasMore);

    void setLoadmoreFinished(boolean noMore);
}
