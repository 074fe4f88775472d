/*
 * One void paged fetch with page number, page size and refresh flag.
 */
package com.miberia.dingdong.module_common.mvp.model.IModel;

public interface MorePointsDetialInterface {
    //我的积分记录
    void doGetMyScoreRecord(int pagenumber, int pageSize, boolean isRefresh);
}
