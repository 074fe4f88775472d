/*
 * Screen callbacks for a paged list of authorisation records: rows to show, the end of a refresh,
 * and a flag that stops further paging.
 */
package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetMyAuthRecordBean;

import java.util.List;

/**
 * vip 授权记录的view
 */
public interface MoreVipAuthRecordView extends MvpView {

    /**
     * The boolean travels with each batch of rows.
     */
    void loadData(boolean clear, List<GetMyAuthRecordBean.AuthlistBean> list);

    /**
     * 完成刷新
     */
    void finishRefresh(boolean succcessed);

    void setLoadmoreFinished(boolean loadmoreFinished);
}
