/*
 * One void paged order fetch with a reload flag.
 */
package com.miberia.dingdong.module_common.mvp.model.IModel;

public interface PayRecordInterface {
    //获取商城订单所有状态
    void getOrderList(int page,boolean isReload);
}
