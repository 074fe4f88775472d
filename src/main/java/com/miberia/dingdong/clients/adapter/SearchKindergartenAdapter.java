/*
 * List adapter that shows each kindergarten's name in a one-line row. getExView inflates a row
 * only when none is offered for reuse. It keeps a ViewHolder on the row's tag so later binds skip
 * the id lookup, then writes the item's name into the holder's TextView.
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
import com.miberia.dingdong.module_common.mvp.bean.localbean.KindergartenListItemData;
import com.miberia.dingdong.module_common.utils.HtUtils;

public class SearchKindergartenAdapter extends AdapterBase<KindergartenListItemData> {
    private Context mContext;

    public SearchKindergartenAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.search_kindergarten_list_item, null);
            // The tag is set only on first inflation, and reused rows read it back through getTag
            // below, so these two steps must stay paired.
            convertView.setTag(new ViewHolder(convertView));
        }
        KindergartenListItemData data = getItem(position);
        ViewHolder holder = (ViewHolder) convertView.getTag();

        String name = data.getKindergartenname();
        // An empty or null name clears the text, so a recycled row does not keep the previous
        // item's name.
        if (!HtUtils.isEmpty(name)){
            holder.searchKindergartenListItemText.setText(name);
        } else {
            holder.searchKindergartenListItemText.setText("");
        }

        return convertView;
    }

    /**
     * ButterKnife fills the annotated field in the constructor through the matching ViewBinding
     * class.
     */
    static class ViewHolder {
        @BindView(R.id.search_kindergarten_list_item_text)
        TextView searchKindergartenListItemText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
