/*
 * Screen callbacks for training records: the list rows and the menu entries arrive through
 * separate calls, alongside a dialog, a delete result and the end of a refresh.
 */
package com.miberia.dingdong.module_common.mvp.view;

import com.miberia.dingdong.module_common.mvp.base.MvpView;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetTrainingRecordListBean;

import java.util.List;

/**
 * 培训记录的view
 */
public interface TrainingRecordView extends MvpView {

    void loadListData(List<GetTrainingRecordListBean.ListBean> datas);

    void loadMenuData(List<GetTrainingRecordListBean.MenulistBean> menulistBeen);

    /**
     * 加载对话框
     */
    void showDialog();
    void dismissDialog();

    void deleteSuccedd();

    void getreMarkStr();

    void  finishRefresh();
}
