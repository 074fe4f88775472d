/*
 * Screen callbacks for a paged payment record list: rows to add, the end of a refresh, and a flag
 * for when no more pages remain.
 */
package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetOrderListBean;

import java.util.List;

/**
 * 充值记录的view
 */
public interface PayRecordView extends MvpView {

    void loadData(boolean clear, List<GetOrderListBean.OrderlistBean> list);

    void finishRefresh(boolean succcessed);

    void setLoadmoreFinished(boolean loadmoreFinished);

}
