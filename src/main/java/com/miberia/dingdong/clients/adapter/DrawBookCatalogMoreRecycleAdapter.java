/*
 * Binds one row of the filtered book list: name, description, a type line, an addition text and
 * the cover image, loaded with Glide.
 */
package com.miberia.dingdong.clients.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.mvp.bean.localbean.DrawBookMoreListData;

/**
 * 绘本目录筛选适配器
 */

public class DrawBookCatalogMoreRecycleAdapter extends BaseQuickAdapter<DrawBookMoreListData, BaseViewHolder> {


    public DrawBookCatalogMoreRecycleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrawBookMoreListData item) {
        helper.setText(R.id.draw_book_catalog_more_item_title_tv, item.getBookname());
        helper.setText(R.id.draw_book_catalog_more_item_des_tv, item.getBookdescription());
        // The type title and the age stage are joined with a full-width comma. A null part prints
        // as the text "null", through Java string concatenation.
        helper.setText(R.id.draw_book_catalog_more_item_type_tv, item.getTypetitle() + "，" + item.getAgestage());
        helper.setText(R.id.draw_book_catalog_more_item_read_tv, item.getAddition());
        // The holder image shows while loading and on failure, and animation is off. SOURCE keeps
        // the downloaded original in Glide's disk cache.
        Glide.with(mContext).load(item.getCoverurl()).dontAnimate().placeholder(R.drawable.icon_pic_holder)
                .error(R.drawable.icon_pic_holder).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into((ImageView) helper.getView(R.id.draw_book_catalog_more_item_img));
    }
}
