/*
 * Fills a courseware download row from a CoursewareObjlistBean: the title and subtitle go into two
 * text views, and the icon URL is passed with the row's image view to
 * GlideUtils.loadImageWithPlaceHolder.
 */
package com.miberia.dingdong.clients.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetCoursewareListBean;
import com.miberia.dingdong.module_common.utils.GlideUtils;

public class ClassOnlineCoursewareDownloadAdapter extends BaseQuickAdapter<GetCoursewareListBean.CoursewareObjlistBean, BaseViewHolder> {
    public ClassOnlineCoursewareDownloadAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetCoursewareListBean.CoursewareObjlistBean item) {
        String title = item.getTitle();
        String subtitle = item.getSubtitle();
        String icon = item.getIcon();

        helper.setText(R.id.class_online_courseware_download_item_title_tv, title);
        helper.setText(R.id.class_online_courseware_download_item_desc_tv, subtitle);
        ImageView imageView = helper.getView(R.id.class_online_courseware_download_item_img);
        // This runs on every bind, so a recycled row asks for the new item's icon rather than
        // keeping the previous one.
        GlideUtils.loadImageWithPlaceHolder(mContext, imageView, icon);
    }
}
