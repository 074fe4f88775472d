/*
 * Binds each HomeWorkMyTaskItemData to a homework-task row of the layout passed to the
 * constructor. The status chooses a complete icon, an incomplete icon, or hides the icon. Four
 * text fields are then filled, with empty values cleared. isshowdate decides between showing the
 * date block with a full divider, or hiding it with a partial divider. The first row in the list
 * shows neither divider, whatever isshowdate says.
 */
package com.miberia.dingdong.clients.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.mvp.bean.localbean.HomeWorkMyTaskItemData;
import com.miberia.dingdong.module_common.utils.HtUtils;

/**
 * 我的作业 列表
 */

public class HomeWorkMyTaskListAdapter extends BaseQuickAdapter<HomeWorkMyTaskItemData, BaseViewHolder> {


    public HomeWorkMyTaskListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeWorkMyTaskItemData resultBean) {
        String category = resultBean.getCategory();
        String title = resultBean.getTitle();
        String date = resultBean.getDate();
        String weekday = resultBean.getWeekday();
        int status = resultBean.getStatus();
        int isshowdate = resultBean.getIsshowdate();

        // The icon's visibility is set on every branch, so a reused row never keeps the previous
        // item's icon state.
        ImageView imageView = helper.getView(R.id.homework_mytask_child_complete_iv);
        if (status == 1) {
            imageView.setVisibility(View.VISIBLE);
            //已完成
            Glide.with(mContext)
                    .load(R.drawable.icon_homeworktask_complete)
                    .dontAnimate()
                    .placeholder(R.drawable.icon_pic_holder)
                    .error(R.drawable.icon_pic_holder)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
        } else if (status == 0) {
            //未完成
            imageView.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(R.drawable.icon_homeworktask_uncomplete)
                    .dontAnimate()
                    .placeholder(R.drawable.icon_pic_holder)
                    .error(R.drawable.icon_pic_holder)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
        } else {
            //其余都隐藏,不做处理
            imageView.setVisibility(View.GONE);
        }
        // Empty strings clear the field, so a recycled row does not keep the text from an earlier
        // item.
        if (!HtUtils.isEmpty(category))
            helper.setText(R.id.homework_mytask_child_subtitle_tv, category);
        else
            helper.setText(R.id.homework_mytask_child_subtitle_tv, "");
        if (!HtUtils.isEmpty(title))
            helper.setText(R.id.homework_mytask_child_title_tv, title);
        else
            helper.setText(R.id.homework_mytask_child_title_tv, "");
        if (!HtUtils.isEmpty(date))
            helper.setText(R.id.homework_mytask_child_date_tv, date);
        else
            helper.setText(R.id.homework_mytask_child_date_tv, "");
        if (!HtUtils.isEmpty(weekday))
            helper.setText(R.id.homework_mytask_child_weekday_tv, weekday);
        else
            helper.setText(R.id.homework_mytask_child_weekday_tv, "");
        LinearLayout mRootLayout = helper.getView(R.id.homework_mytask_child_date_root_ll);
        View dividerView = helper.getView(R.id.homework_mytask_child_divider_view);
        View partDividerView = helper.getView(R.id.homework_mytask_child_part_divider_view);
        // Only the value 1 shows the date. Any other value, including 0, takes the else branch.
        if (isshowdate == 1) {
            mRootLayout.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
            partDividerView.setVisibility(View.GONE);
        } else {
            // INVISIBLE rather than GONE keeps the date block's space in the row, while hiding its
            // contents.
            mRootLayout.setVisibility(View.INVISIBLE);
            dividerView.setVisibility(View.GONE);
            partDividerView.setVisibility(View.VISIBLE);
        }
        //第一项不显示分割线
        if (helper.getLayoutPosition() == 0) {
            dividerView.setVisibility(View.GONE);
            partDividerView.setVisibility(View.GONE);
        }

    }
}
