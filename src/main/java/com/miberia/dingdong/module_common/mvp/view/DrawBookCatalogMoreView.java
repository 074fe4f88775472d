/*
 * View contract that takes a GetDrawBookMoreListBean through loadData and has separate show and
 * hide calls for a loading view and an error view.
 */
package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetDrawBookMoreListBean;

public interface DrawBookCatalogMoreView extends MvpView {

    void loadData(GetDrawBookMoreListBean moreListBean);

    void showLoadingView();

    void hideLoadingView();

    void showErrorView();

    void hideErrorView();

}
