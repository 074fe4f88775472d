/*
 * Binds personal-center menu rows in a RecyclerView. Each row gets a title, accessory text,
 * exactly one of two dividers, and an icon that Glide loads through the context passed to the
 * constructor.
 */
package com.miberia.dingdong.clients.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.mvp.bean.localbean.PersonalCenterMenuData;

public class MoreMenuRecycleAdapter extends BaseQuickAdapter<PersonalCenterMenuData, BaseViewHolder> {
    private Context context;

    public MoreMenuRecycleAdapter(@LayoutRes int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalCenterMenuData item) {
        helper.setText(R.id.more_menu_title, item.getTitle());
        helper.setText(R.id.more_menu_accessory, item.getAccessory());
        // Exactly one divider is visible per row: separate == 1 shows the full divider and hides
        // the bottom one, and any other value does the reverse.
        if (item.getSeparate() == 1) { //是1时隐藏底部line
            helper.getView(R.id.more_menu_list_item_bottom_divider).setVisibility(View.GONE);
            helper.getView(R.id.more_menu_list_item_divider).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.more_menu_list_item_bottom_divider).setVisibility(View.VISIBLE);
            helper.getView(R.id.more_menu_list_item_divider).setVisibility(View.GONE);
        }
        // SOURCE caching stores the original download, and loading into the ImageView replaces any
        // earlier request on that same view.
        Glide.with(context)
                .load(item.getIcon())
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into((ImageView) helper.getView(R.id.more_menu_image));
    }
}
