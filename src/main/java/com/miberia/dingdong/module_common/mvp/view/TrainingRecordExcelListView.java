/*
 * Screen callbacks for a paged list of training record sheets: rows to add, a delete result, the
 * ends of refreshing and paging, and a message dialog.
 */
package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetTrainingRecordExcelListBean;

import java.util.List;

public interface TrainingRecordExcelListView extends MvpView {
    void loadData(boolean clear, List<GetTrainingRecordExcelListBean.ListBean> listBeen);
    void loadDeleteSucceed();
    void finishRefresh(boolean succcessed);

    void setLoadmoreFinished(boolean loadmoreFinished);

    void showDiaolog(String msg);

    void hideDiaolog();
}
