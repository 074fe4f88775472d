/*
 * Binds one course catalog row: the title and accessory text, each cleared when empty, then the
 * icon loaded into the row image through the image helper with a placeholder.
 */
package com.miberia.dingdong.clients.adapter;

import android.support.annotation.LayoutRes;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.mvp.bean.localbean.CourseCategoryItem;
import com.miberia.dingdong.module_common.utils.GlideUtils;
import com.miberia.dingdong.module_common.utils.HtUtils;

public class CourseCatalogAdapter extends BaseQuickAdapter<CourseCategoryItem, BaseViewHolder> {

    public CourseCatalogAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseCategoryItem item) {
        String icon = item.getIcon();
        String title = item.getTitle();
        String accessory = item.getAccessory();
        // Empty title or accessory clears whatever the recycled row showed.
        if (!HtUtils.isEmpty(title)) {
            helper.setText(R.id.course_catalog_list_item_title, title);
        } else {
            helper.setText(R.id.course_catalog_list_item_title, "");
        }
        if (!HtUtils.isEmpty(accessory)) {
            helper.setText(R.id.course_catalog_list_item_accessory, accessory);
        } else {
            helper.setText(R.id.course_catalog_list_item_accessory, "");
        }
        // The load is requested for every item, with no emptiness check on the icon path.
        GlideUtils.loadImageWithPlaceHolder(mContext, (ImageView) helper.getView(R.id.course_catalog_list_item_image), icon);
    }
}
