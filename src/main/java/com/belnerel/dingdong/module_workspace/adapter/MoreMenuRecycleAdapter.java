/*
 * Binds each personal-center menu entry to a RecyclerView row that BaseQuickAdapter inflates from
 * the layout id given to the constructor. Each row gets title and accessory text, one of two
 * dividers, and an icon loaded through Glide with the stored context.
 */
package com.belnerel.dingdong.module_workspace.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belnerel.dingdong.module_workspace.R;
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

        // getSeparate() of 1 shows the item divider and hides the bottom one; any other value does
        // the reverse, so each row, reused or not, has exactly one visible divider.
        if (item.getSeparate() == 1) {
            helper.getView(R.id.more_menu_list_item_bottom_divider).setVisibility(View.GONE);
            helper.getView(R.id.more_menu_list_item_divider).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.more_menu_list_item_bottom_divider).setVisibility(View.VISIBLE);
            helper.getView(R.id.more_menu_list_item_divider).setVisibility(View.GONE);
        }

        // No placeholder is given, so the icon view stays blank until the load finishes.
        Glide.with(context)
                .load(item.getIcon())
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into((ImageView) helper.getView(R.id.more_menu_image));

    }
}
