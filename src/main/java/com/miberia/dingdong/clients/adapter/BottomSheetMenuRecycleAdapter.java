/*
 * Binds each HomeWorkListMenuItem to a bottom-sheet menu row: its title goes into the row's text
 * view, and Glide loads its image URL into the row's image view using the Context passed to the
 * constructor.
 */
package com.miberia.dingdong.clients.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.mvp.bean.localbean.HomeWorkListMenuItem;

public class BottomSheetMenuRecycleAdapter extends BaseQuickAdapter<HomeWorkListMenuItem, BaseViewHolder> {

    private Context context;

    public BottomSheetMenuRecycleAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeWorkListMenuItem item) {
        helper.setText(R.id.bottom_sheet_menu_item_text, item.getTitle());
        // DiskCacheStrategy.SOURCE keeps the original downloaded data on disk, so rows that show
        // the same URL can reuse it.
        Glide.with(context).load(item.getImageurl())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into((ImageView)helper.getView(R.id.bottom_sheet_menu_item_img));

    }
}
