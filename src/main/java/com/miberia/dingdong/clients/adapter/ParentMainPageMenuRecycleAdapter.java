/*
 * Binds a main-page menu entry by setting its title and loading its icon with a placeholder
 * through GlideUtils; unlike ParentMainPageMenuBabyRecycleAdapter, it leaves item sizes to the
 * layout.
 */
package com.miberia.dingdong.clients.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.mvp.bean.localbean.MainPageMenuData;
import com.miberia.dingdong.module_common.utils.GlideUtils;

public class ParentMainPageMenuRecycleAdapter extends BaseQuickAdapter<MainPageMenuData, BaseViewHolder> {
    public ParentMainPageMenuRecycleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainPageMenuData item) {
        helper.setText(R.id.parent_main_page_menu_item_title_tv,item.getMenuname());
        ImageView imageView = helper.getView(R.id.parent_main_page_menu_item_img_iv);
        GlideUtils.loadImageWithPlaceHolder(mContext,imageView,item.getMenuicon());
    }
}
