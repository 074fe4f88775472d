/*
 * Binds each HomeWorkMyTaskCell to a row of the layout passed to the constructor. It sets the
 * title text, loads the icon with Glide, and makes the divider visible on every row.
 */
package com.miberia.dingdong.clients.adapter;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.mvp.bean.localbean.HomeWorkMyTaskCell;

public class HomeWorkMyCourseRecycleAdapter extends BaseQuickAdapter<HomeWorkMyTaskCell,BaseViewHolder> {

    public HomeWorkMyCourseRecycleAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeWorkMyTaskCell item) {
        helper.setText(R.id.course_catalog_list_item_title, item.getTitle());

        // dontAnimate shows the image without a fade. The SOURCE strategy keeps the original
        // downloaded data in the disk cache.
        Glide.with(mContext)
                .load(item.getIcon())
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into((ImageView) helper.getView(R.id.course_catalog_list_item_image));

        // The divider is set visible on each bind, so no row can inherit a hidden divider from a
        // reused view.
        helper.getView(R.id.course_catalog_list_item_divider).setVisibility(View.VISIBLE);

    }
}
