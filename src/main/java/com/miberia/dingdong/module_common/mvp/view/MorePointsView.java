/*
 * View contract that takes a ScoreProfile, takes grouped CellsBean data, and has separate show and
 * hide calls for a loading view and an error view.
 */
package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;
import com.miberia.dingdong.module_common.mvp.bean.localbean.CellsBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.ScoreProfile;

import java.util.List;

public interface MorePointsView extends MvpView {
    void loadData(ScoreProfile scorePersonalInterfaceEntities);
    /**
     * The cells arrive as a list of lists, so they are grouped two levels deep.
     */
    void loadCellsData(List<List<CellsBean>> sourceEntityLists);
    void showLoadingView();
    void hideLoadingView();
    void showErrorView();
    void hideErrorView();
}
