/*
 * Adapter for the parent list of a two-level classify menu, where each row shows a group name and
 * an arrow. One row at a time is drawn as checked. The checked index is held in checkItemPosition:
 * setCheckItemPosition stores it and redraws all rows, and getCheckItemPosition reads it back. Row
 * views are reused, with a ViewHolder kept in each view's tag.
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

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.adapter.AdapterBase;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GardenManagementFilter;

/**
 * 园地 - 二级菜单 - 分类 - 父类适配器
 */

public class GardenMenuClassifyAdapter extends AdapterBase<GardenManagementFilter.ItemsGroup> {

    private Context mContext;
    private LayoutInflater inflater;

    public GardenMenuClassifyAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {

        ViewHolder holder;

        // The holder is created only with a new row and stored as its tag. A reused row gets it
        // back from the tag, so views are looked up once per row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.garden_manage_classify_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GardenManagementFilter.ItemsGroup item = getItem(position);

        holder.gadernManageClassifyTitleTv.setText(item.getName());
        // Example: after setCheckItemPosition(2), row 2 gets the blue arrow, blue text and a white
        // background. Every other row gets the black arrow, the content text color and the app
        // background.
        if (checkItemPosition == position) {
            holder.gadernManageClassifyFlagChk.setImageResource(R.drawable.icon_classify_right_arror_blue);
            holder.gadernManageClassifyTitleTv.setTextColor(mContext.getResources().getColor(R.color.blue_button_nor));
            convertView.setBackgroundResource(R.color.white);
        } else {
            holder.gadernManageClassifyFlagChk.setImageResource(R.drawable.icon_classify_right_arror_black);
            holder.gadernManageClassifyTitleTv.setTextColor(mContext.getResources().getColor(R.color.content_text_color));
            convertView.setBackgroundResource(R.color.app_background);
        }
        // The arrow shows only for a group that has children. A null or empty child list hides it.
        if (item.getItems() == null || item.getItems().isEmpty()) {
            holder.gadernManageClassifyFlagChk.setVisibility(View.GONE);
        } else {
            holder.gadernManageClassifyFlagChk.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * This starts at the int default of 0, so the first row shows as checked before
     * setCheckItemPosition is ever called.
     */
    private int checkItemPosition;

    public void setCheckItemPosition(int position) {
        this.checkItemPosition = position;
        notifyDataSetChanged();
    }

    public int getCheckItemPosition() {
        return checkItemPosition;
    }

    /**
     * ButterKnife.bind fills both annotated fields from the row view.
     */
    static class ViewHolder {
        @BindView(R.id.gadern_manage_classify_title_tv)
        TextView gadernManageClassifyTitleTv;
        @BindView(R.id.gadern_manage_classify_flag_chk)
        ImageView gadernManageClassifyFlagChk;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }


}
