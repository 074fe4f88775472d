/*
 * Binds a list of courses, each row showing the course name and a switch that starts opened when
 * isselected is 1. User toggles are forwarded to one registered listener together with the row's
 * course id and the new state. Until a listener is set, toggles are not reported.
 */
package com.miberia.dingdong.clients.adapter;

import android.support.annotation.LayoutRes;

import ch.ielse.view.SwitchView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.mvp.bean.localbean.Homework_GetOwnCourseBean;

/**
 * <作业管理，课程管理适配器>
 */

public class HomeWorkCourseManageRecycleAdapter extends BaseQuickAdapter<Homework_GetOwnCourseBean.CourselistBean, BaseViewHolder> {

    /**
     * Holds only the switch of the most recently bound row, because each convert call overwrites
     * it.
     */
    private SwitchView switchBtn;

    private OnSwitchCheckedChangeListener listener;

    public void setListener(OnSwitchCheckedChangeListener listener) {
        this.listener = listener;
    }

    public HomeWorkCourseManageRecycleAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Homework_GetOwnCourseBean.CourselistBean item) {
        switchBtn = helper.getView(R.id.homework_course_manage_list_item_switch);

        // 课程名称
        helper.setText(R.id.homework_course_manage_list_item_name_tv, item.getCoursename());

        // 开关按钮
        switchBtn.setOpened(item.getIsselected() == 1);

        // A fresh listener replaces the old one on every bind and captures this row's item, so a
        // reused switch reports the course it currently shows.
        switchBtn.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                // 开关按钮
                if (listener != null) {

                    listener.onCheckedChanged(view, item.getCourseid(), true);
                }
            }

            @Override
            public void toggleToOff(SwitchView view) {
                // 开关按钮
                if (listener != null) {

                    listener.onCheckedChanged(view, item.getCourseid(), false);
                }
            }
        });

    }

    /**
     * switch 监听改变
     */
    public interface OnSwitchCheckedChangeListener {

        /**
         * isBoo is true when the switch was toggled on and false when toggled off.
         */
        public void onCheckedChanged(SwitchView switchView, String courseId, boolean isBoo);
    }

}
