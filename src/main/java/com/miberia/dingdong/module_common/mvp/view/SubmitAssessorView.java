/*
 * Screen callbacks for handing training to an assessor: loading and error views, a blocking
 * dialog, the training totals, the appraiser list bean, and a success call for each of the two
 * submit actions.
 */
package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetKindergartenAppraiserListBean;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetTrainingTotalInfoBean;

/**
 * 提交给评估老师的view
 */
public interface SubmitAssessorView extends MvpView {

    void showLoadingView();

    void hideLoadingView();

    void showErrorView();

    void hideErrorView();

    void loadData(GetTrainingTotalInfoBean data);

    void loadContactHistory(GetKindergartenAppraiserListBean appraisers);

    void loadAppraisetrainingSucceed();

    void loadAssigntoappraiserSucceed();

    void showDialog();

    void dismissDialog();
}
