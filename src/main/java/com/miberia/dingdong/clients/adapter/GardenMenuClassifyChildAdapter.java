/*
 * Adapter for the child list of the classify menu, where each row shows one child item's name and
 * the checked row is drawn in blue text. It keeps its own checked index, which
 * setCheckItemPosition sets before redrawing every row and getCheckItemPosition reads back. Rows
 * reuse a ViewHolder stored in the view's tag.
 */
package com.miberia.dingdong.clients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.adapter.AdapterBase;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GardenManagementFilter;

/**
 * 园地 - 二级菜单 - 分类 - 子类适配器
 */

public class GardenMenuClassifyChildAdapter extends AdapterBase<GardenManagementFilter.ItemsGroup.ItemsChild> {

    private Context mContext;
    private LayoutInflater inflater;

    public GardenMenuClassifyChildAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {

        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grade_classify_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GardenManagementFilter.ItemsGroup.ItemsChild item = getItem(position);

        holder.gadernManageClassifyTitleTv.setText(item.getName());

        // Only the text color marks the checked row here; there is no arrow or background change.
        if (checkItemPosition == position) {
            holder.gadernManageClassifyTitleTv.setTextColor(mContext.getResources().getColor(R.color.blue_button_nor));
        } else {
            holder.gadernManageClassifyTitleTv.setTextColor(mContext.getResources().getColor(R.color.content_text_color));
        }

        return convertView;
    }

    /**
     * This starts at -1, which matches no row, so no child shows as checked until a position is
     * set.
     */
    private int checkItemPosition=-1;

    /**
     * Any int is stored as given. A value that matches no row, such as -1, clears the highlight
     * after the redraw.
     */
    public void setCheckItemPosition(int position) {
        this.checkItemPosition = position;
        notifyDataSetChanged();
    }

    public int getCheckItemPosition() {
        return checkItemPosition;
    }

    static class ViewHolder {
        @BindView(R.id.grade_classify_title_tv)
        TextView gadernManageClassifyTitleTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
