/*
 * Shows a list of GardenManagementFilter.ItemsGroup entries as rows of group names, with one row
 * marked as checked. getExView inflates a row once, keeps its ViewHolder in the view's tag and
 * reuses it when the row is recycled. setCheckItemPosition stores the checked index and redraws
 * the list, so only that row gets the highlight colours.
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

public class GardenMenuClassifySingleAdapter extends AdapterBase<GardenManagementFilter.ItemsGroup> {
    private Context mContext;
    private LayoutInflater inflater;//布局装载器对象
    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted until
     * setCheckItemPosition is called. An index past the end highlights no row.
     */
    private int checkItemPosition ;

    public GardenMenuClassifySingleAdapter(Context mContext){
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(this.mContext);

    }
    @Override
    protected View getExView(int position, View itemView, ViewGroup parent) throws Exception {
        ViewHolder holder;

        if (itemView == null) {
            itemView = inflater.inflate(R.layout.grade_classify_item, null);
            holder = new ViewHolder(itemView);
            itemView.setTag(holder);
        } else {
            holder = (ViewHolder) itemView.getTag();
        }
        GardenManagementFilter.ItemsGroup itemsGroup = getItem(position);

        holder.gadernManageClassifyTitleTv.setText(itemsGroup.getName());
        // Both branches set the text colour and the background, because a recycled view may still
        // carry the other state from its previous position.
        if(checkItemPosition == position){
            holder.gadernManageClassifyTitleTv.setTextColor(this.mContext.getResources().getColor(R.color.blue_button_nor));
            itemView.setBackgroundResource(R.color.white);
        }else{
            holder.gadernManageClassifyTitleTv.setTextColor(this.mContext.getResources().getColor(R.color.content_text_color));
            itemView.setBackgroundResource(R.color.app_background);
        }
        return itemView;
    }

    static class ViewHolder {
        @BindView(R.id.grade_classify_title_tv)
        TextView gadernManageClassifyTitleTv;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setCheckItemPosition(int checkItemPosition) {
        this.checkItemPosition = checkItemPosition;
        notifyDataSetChanged();
    }

    public int getCheckItemPosition() {
        return checkItemPosition;
    }

}
