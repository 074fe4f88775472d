package com.miberia.dingdong.module_common.mvp.model.IModel;

/**
 *
 * @ClassName:         HomeWorkRankInterface
 * @Description:        排行榜   接口
 */
public interface HomeWorkRankInterface {

    /**
     * createdate is a boolean here, passed along with the page number.
     */
    void doGetRankingList(String classid, int pagenumber, boolean createdate);
}
