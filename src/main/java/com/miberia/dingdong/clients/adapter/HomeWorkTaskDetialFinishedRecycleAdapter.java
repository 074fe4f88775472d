/*
 * Lists the students of a homework task with their name, time and status text. The status is a
 * single adapter-wide flag that gives every row the same text, not a value taken from each item.
 */
package com.miberia.dingdong.clients.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetHomeWorkTaskDetailBean;

public class HomeWorkTaskDetialFinishedRecycleAdapter extends BaseQuickAdapter<GetHomeWorkTaskDetailBean.HomeworkBean.finishedlistBean, BaseViewHolder> {

    /**
     * Applies to every row; a change from setStatus shows only on rows bound after it, so shown
     * rows need a refresh.
     */
    private boolean status;

    public void setStatus(boolean status) {
        this.status = status;
    }

    public HomeWorkTaskDetialFinishedRecycleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetHomeWorkTaskDetailBean.HomeworkBean.finishedlistBean item) {
        // A null or empty name or time shows as an empty string rather than being passed to
        // setText.
        helper.setText(R.id.homework_taskdetial_finished_name_tv, TextUtils.isEmpty(item.getName()) ? "" : item.getName());
        helper.setText(R.id.homework_taskdetial_finished_time_tv, TextUtils.isEmpty(item.getTime()) ? "" : item.getTime());
        // Every row gets the same status text because it comes from the adapter flag, not from the
        // item.
        helper.setText(R.id.homework_taskdetial_finished_status_tv, status ? "已完成" : "未完成");
    }

}
