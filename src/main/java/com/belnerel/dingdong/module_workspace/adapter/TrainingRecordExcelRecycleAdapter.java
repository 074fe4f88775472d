/*
 * Binds each entry of a training-record file list to a row showing its file name and time.
 * BaseQuickAdapter inflates the row from the layout id given to the constructor and calls convert
 * once per bound item.
 */
package com.belnerel.dingdong.module_workspace.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnerel.dingdong.module_workspace.R;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetTrainingRecordExcelListBean;

public class TrainingRecordExcelRecycleAdapter extends BaseQuickAdapter<GetTrainingRecordExcelListBean.ListBean,BaseViewHolder>{

    public TrainingRecordExcelRecycleAdapter(@LayoutRes int layoutResId){
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, GetTrainingRecordExcelListBean.ListBean item) {
        helper.setText(R.id.training_record_excel_item_title,item.getFilename());
        helper.setText(R.id.training_record_excel_item_time,item.getTime());
    }
}
