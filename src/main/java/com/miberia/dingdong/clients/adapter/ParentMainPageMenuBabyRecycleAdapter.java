/*
 * Binds main-page menu entries, each with a title and an icon, and sizes each item's width from
 * the screen width and the number of entries. Up to four entries share the full width equally.
 * With more entries, each takes two ninths of the width, so about four and a half fit across.
 */
package com.miberia.dingdong.clients.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.bean.localbean.MainPageMenuData;
import com.miberia.dingdong.module_common.utils.GlideUtils;

public class ParentMainPageMenuBabyRecycleAdapter extends BaseQuickAdapter<MainPageMenuData, BaseViewHolder> {

    private final int screenwidth;
    public ParentMainPageMenuBabyRecycleAdapter(int layoutResId) {
        super(layoutResId);
        screenwidth= BaseApplication.screenWidth;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainPageMenuData item) {
        helper.setText(R.id.parent_main_page_menu_item_title_tv,item.getMenuname());
        ImageView imageView = helper.getView(R.id.parent_main_page_menu_item_img_iv);

        View itemview=helper.itemView;
        ViewGroup.LayoutParams params= helper.itemView.getLayoutParams();
        // For example, on a 1080 px screen three entries get 360 px each, and six entries get 1080
        // * 2 / 9 = 240 px each.
        int itemount = getItemCount();
        if(itemount<=4){
            params.width=screenwidth/itemount;
        }else{
            params.width=screenwidth*2/9;
        }
        params.height= ViewGroup.LayoutParams.WRAP_CONTENT;
        itemview.setLayoutParams(params);

        GlideUtils.loadImageWithPlaceHolder(mContext,imageView,item.getMenuicon());
    }
}
