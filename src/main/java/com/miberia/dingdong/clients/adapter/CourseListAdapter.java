/*
 * Binds one course list row: the lesson number as the badge text, the title, and, when a color
 * string is present, a badge background tinted from it.
 */
package com.miberia.dingdong.clients.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.mvp.bean.localbean.CourselistItem;
import com.miberia.dingdong.module_common.utils.HtUtils;

public class CourseListAdapter extends BaseQuickAdapter<CourselistItem, BaseViewHolder> {

    public CourseListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourselistItem item) {
        String lessonNO = item.getLessonNO();
        String bgcolor = item.getBgcolor();
        String title = item.getTitle();
        // The lesson number and title are cleared when empty, so recycled rows show no old text.
        if (!HtUtils.isEmpty(lessonNO)) {
            helper.setText(R.id.course_list_item_img, lessonNO);
        } else {
            helper.setText(R.id.course_list_item_img, "");
        }
        if (!HtUtils.isEmpty(title)) {
            helper.setText(R.id.course_list_item_title_tv, title);
        } else {
            helper.setText(R.id.course_list_item_title_tv, "");
        }
        if (!HtUtils.isEmpty(bgcolor)) {
            // bgcolor must hold at least three comma-separated integers in red, green, blue order;
            // "255,128,0" gives Color.rgb(255,128,0). Fewer parts or non-numeric parts throw.
            String[] color = bgcolor.split(",");
            String r = color[0];
            String g = color[1];
            String b = color[2];
            int c = Color.rgb(Integer.parseInt(r), Integer.parseInt(g), Integer.parseInt(b));
            // The badge background must be a GradientDrawable; it is mutated so setColor only
            // tints this view.
            GradientDrawable gd = (GradientDrawable) helper.getView(R.id.course_list_item_img).getBackground().mutate();
            gd.setColor(c);
        }
    }
}
