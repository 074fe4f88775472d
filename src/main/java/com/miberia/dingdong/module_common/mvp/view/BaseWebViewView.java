/*
 * View contract extending MvpView whose single callback, loadData, takes a GetUDIDByUseridBean.
 */
package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetUDIDByUseridBean;

public interface BaseWebViewView extends MvpView {
    void loadData(GetUDIDByUseridBean udidBean);
}
