/*
 * Fills a kindergarten search-result list with one text row per item. getExView inflates the row
 * layout only when no convertView is passed and keeps a static ViewHolder in the view's tag. It
 * then writes the item's name into the holder's single text view.
 */
package com.belnerel.dingdong.module_workspace.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aishua.lib.utils.AsStrUtils;
import com.belnerel.dingdong.module_workspace.R;
import com.miberia.dingdong.module_common.adapter.AdapterBase;
import com.miberia.dingdong.module_common.mvp.bean.localbean.KindergartenListItemData;

/**
 * 搜索幼儿园结果adpater
 */
public class SearchKindergartenAdapter extends AdapterBase<KindergartenListItemData> {

    private Context mContext;

    public SearchKindergartenAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.search_kindergarten_list_item, null);
            convertView.setTag(new ViewHolder());
        }
        // The item is used without a null check, so getItem must return a non-null entry for every
        // shown position.
        KindergartenListItemData item = getItem(position);

        ViewHolder holder = (ViewHolder) convertView.getTag();
        // The holder's text view is taken from the row again on every bind.
        holder.searchKindergartenListItemText = (TextView) convertView.findViewById(R.id.search_kindergarten_list_item_text);
        String kindergartenname = item.getKindergartenname();
        // An empty name clears the recycled row's previous text.
        if (!AsStrUtils.isEmpty(kindergartenname)) {

            holder.searchKindergartenListItemText.setText(kindergartenname);
        } else {
            holder.searchKindergartenListItemText.setText("");
        }


        return convertView;
    }

    static class ViewHolder{

        private TextView searchKindergartenListItemText;

    }
}
