/*
 * Recycler adapter for a list of training record spreadsheet files that binds each file's name and
 * time into the row's title and time text views, with the row layout supplied by the caller.
 */
package com.miberia.dingdong.clients.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetTrainingRecordExcelListBean;

public class TrainingRecordExcelRecycleAdapter extends BaseQuickAdapter<GetTrainingRecordExcelListBean.ListBean,BaseViewHolder> {
	public TrainingRecordExcelRecycleAdapter(@LayoutRes int layoutResId) {
		super(layoutResId);
	}

	@Override
	protected void convert(BaseViewHolder helper, GetTrainingRecordExcelListBean.ListBean item) {
		helper.setText(R.id.training_record_excel_item_title,item.getFilename());
		helper.setText(R.id.training_record_excel_item_time,item.getTime());
	}
}
