/*
 * Screen callbacks for editing a work entry: loading and error views, a dialog with or without a
 * message, the work info bean, and success calls for setting the cover, removing and modifying.
 */
package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetKindergartenDIYWorkInfoBean;

public interface VoteAddWorksView extends MvpView {

    void showDialog();

    void dismissDialog();

    void hideLoadView();

    void showLoadView();

    void hideErrorView();

    void showErrorView();

    void showDialog(String msg);

    void loadData(GetKindergartenDIYWorkInfoBean data);

    void loadSetDIYWorkCoverSucces();

    void loadRemoveSucces();

    void loadModifyDIYWorkInfoSucces();

    void finishRefresh();

}
