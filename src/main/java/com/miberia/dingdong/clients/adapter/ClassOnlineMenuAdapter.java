/*
 * Supplies rows for a list of course categories. Each CourseCategoryItem gives a title, an
 * optional accessory text and an icon URL that Glide loads, and the row's position decides which
 * of three divider views are shown. Rows are recycled through the convertView tag, which holds a
 * ViewHolder bound once when the row is inflated.
 */
package com.miberia.dingdong.clients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.adapter.AdapterBase;
import com.miberia.dingdong.module_common.mvp.bean.localbean.CourseCategoryItem;
import com.miberia.dingdong.module_common.utils.HtUtils;

public class ClassOnlineMenuAdapter extends AdapterBase<CourseCategoryItem> {
    private Context mContext;
    private LayoutInflater inflater;

    public ClassOnlineMenuAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {
        ViewHolder holder;
        // Only a fresh row is inflated and bound. A recycled convertView already carries its
        // ViewHolder as its tag, so the view lookups run once per view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.class_online_menu_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CourseCategoryItem model = getItem(position);
        // A null item returns the row untouched, still showing whatever the recycled view held
        // before.
        if (model == null) {
            return convertView;
        }
        String picUrl = model.getIcon();
        String title = model.getTitle();
        String accessory = model.getAccessory();

        // An empty title clears the earlier text on a recycled row.
        if (!HtUtils.isEmpty(title)) {
            holder.classOnlineMenuListItemTitle.setText(title);
        } else {
            holder.classOnlineMenuListItemTitle.setText("");
        }
        // With no accessory text the view is set to GONE and takes no space, so the other branch
        // must set VISIBLE again for the next item that has text.
        if (!HtUtils.isEmpty(accessory)) {
            holder.classOnlineMenuListItemAccessory.setVisibility(View.VISIBLE);
            holder.classOnlineMenuListItemAccessory.setText(accessory);
        } else {
            holder.classOnlineMenuListItemAccessory.setVisibility(View.GONE);
        }

        // One drawable serves as both placeholder and error image, and dontAnimate skips the fade
        // when the image is set.
        Glide.with(mContext)
                .load(picUrl)
                .dontAnimate()
                .placeholder(R.drawable.icon_pic_holder)
                .error(R.drawable.icon_pic_holder)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)//缓存源资源
                .into(holder.classOnlineMenuListItemImage);

        // Divider rule, for example with three items: row 0 shows only the plain divider, row 1
        // only the bottom divider, and row 2 none; the top divider is hidden in every case. A
        // one-item list takes this branch, because position 0 is tested before the last-row test.
        if (position == 0) {
            holder.classOnlineMenuListItemTopDivider.setVisibility(View.GONE);
            holder.classOnlineMenuListItemBottomDivider.setVisibility(View.GONE);
            holder.classOnlineMenuListItemDivider.setVisibility(View.VISIBLE);
        } else if (position == getList().size() - 1) {
            holder.classOnlineMenuListItemTopDivider.setVisibility(View.GONE);
            holder.classOnlineMenuListItemBottomDivider.setVisibility(View.GONE);
            holder.classOnlineMenuListItemDivider.setVisibility(View.GONE);
        } else {
            holder.classOnlineMenuListItemTopDivider.setVisibility(View.GONE);
            holder.classOnlineMenuListItemBottomDivider.setVisibility(View.VISIBLE);
            holder.classOnlineMenuListItemDivider.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * The fields are left package-private so that the binding class can assign them.
     */
    static class ViewHolder {
        @BindView(R.id.class_online_menu_list_item_top_divider)
        View classOnlineMenuListItemTopDivider;
        @BindView(R.id.class_online_menu_list_item_image)
        ImageView classOnlineMenuListItemImage;
        @BindView(R.id.class_online_menu_list_item_title)
        TextView classOnlineMenuListItemTitle;
        @BindView(R.id.class_online_menu_list_item_accessory)
        TextView classOnlineMenuListItemAccessory;
        @BindView(R.id.class_online_menu_list_item_bottom_divider)
        View classOnlineMenuListItemBottomDivider;
        @BindView(R.id.class_online_menu_list_item_divider)
        View classOnlineMenuListItemDivider;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
