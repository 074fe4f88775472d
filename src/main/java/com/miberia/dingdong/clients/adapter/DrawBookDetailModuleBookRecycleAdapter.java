/*
 * Binds one related-book row on the book detail page. Title, type, age stage and description each
 * go to their own TextView, and the cover image is loaded with Glide.
 */
package com.miberia.dingdong.clients.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.mvp.bean.localbean.DrawBookDetialModuleBookListData;

/**
 * 绘本详情相关绘本适配器
 */

public class DrawBookDetailModuleBookRecycleAdapter extends BaseQuickAdapter<DrawBookDetialModuleBookListData, BaseViewHolder> {

    public DrawBookDetailModuleBookRecycleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrawBookDetialModuleBookListData item) {

        helper.setText(R.id.draw_book_detial_module_book_list_item_title_tv, item.getBookname());
        helper.setText(R.id.draw_book_detial_module_book_list_item_type_tv, item.getTypetitle());
        helper.setText(R.id.draw_book_detial_module_book_list_item_age_tv, item.getAgestage());
        helper.setText(R.id.draw_book_detial_module_book_list_item_disc_tv, item.getBookdescription());
        // The holder drawable shows while the cover loads and if the load fails. SOURCE keeps the
        // downloaded original in Glide's disk cache, and dontAnimate skips the fade-in.
        Glide.with(mContext).load(item.getCoverurl()).dontAnimate()
                .placeholder(R.drawable.icon_pic_holder)
                .error(R.drawable.icon_pic_holder)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into((ImageView) helper.getView(R.id.draw_book_detial_module_book_list_item_img));
    }
}
