/*
 * Fills one catalog cell per HomeWorkSecondBean cell bean by putting the name into the title view
 * and loading the icon into the image with Glide. The divider is set visible on every row. The
 * layout passed to the constructor must contain all three ids, and mContext comes from
 * BaseQuickAdapter.
 */
package com.miberia.dingdong.clients.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.mvp.bean.jsonbean.HomeWorkSecondBean;

public class HomeWorkSecondListAdapter extends BaseQuickAdapter<HomeWorkSecondBean.HomeWorkSecond.CellsBean, BaseViewHolder> {
    public HomeWorkSecondListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeWorkSecondBean.HomeWorkSecond.CellsBean bean) {
        helper.setText(R.id.course_catalog_list_item_title, bean.getName());
        ImageView courseCatalogListItemImg = (ImageView) helper.getView(R.id.course_catalog_list_item_image);
        // No placeholder or error image is set, so while loading, or after a failed load, the
        // image shows whatever it held before.
        Glide.with(mContext).load(bean.getIcon())
                .dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(courseCatalogListItemImg);
        // Set on every bind, so the divider is visible on every row, including recycled ones.
        helper.getView(R.id.course_catalog_list_item_divider).setVisibility(View.VISIBLE);
    }


}
