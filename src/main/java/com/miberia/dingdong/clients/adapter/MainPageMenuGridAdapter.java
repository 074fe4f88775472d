/*
 * Fills menu grid cells, each with a title and an icon that Glide loads from a URL. Views are
 * found with the ViewHolder.get utility on every call, not held in a holder created at inflation.
 */
package com.miberia.dingdong.clients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.adapter.AdapterBase;
import com.miberia.dingdong.module_common.mvp.bean.localbean.MainPageMenuData;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.ViewHolder;

public class MainPageMenuGridAdapter extends AdapterBase<MainPageMenuData> {

    /**
     * Context used for inflation and as the Glide owner.
     */
    private Context mContext;

    public MainPageMenuGridAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {
        // A reused cell skips inflation; its title and icon are overwritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_page_menu_item_layout, null);
        }

        ImageView iconIv = ViewHolder.get(convertView, R.id.main_page_menu_item_img_iv);
        TextView titleTv = ViewHolder.get(convertView, R.id.main_page_menu_item_title_tv);
        // Reads getList() directly, so position must lie within the list's bounds; a null entry
        // returns the cell untouched.
        MainPageMenuData bean = getList().get(position);
        if (bean == null) {
            return convertView;
        }
        String menuTitle = bean.getMenuname();
        String iconUrl = bean.getMenuicon();

        // An empty title clears any reused text; the icon is still loaded
        // even when its URL is null.
        if (!HtUtils.isEmpty(menuTitle)) {
            titleTv.setText(menuTitle);
        } else {
            titleTv.setText("");
        }

        // The placeholder shows while loading, and the same drawable replaces an image that fails
        // to load.
        Glide.with(mContext)
                .load(iconUrl)
                .dontAnimate()
                .placeholder(R.drawable.icon_pic_holder)
                .error(R.drawable.icon_pic_holder)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)//指定磁盘缓存策略。
                .into(iconIv);
        return convertView;
    }
}
