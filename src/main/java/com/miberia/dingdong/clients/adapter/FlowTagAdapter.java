/*
 * Binds one filter tag, where each cell shows the FilterItem's name in a single TextView. It
 * extends com.selroria.base.AdapterBase, not the module_common AdapterBase that the other list
 * adapters use, and reads items directly from the inherited mList.
 */
package com.miberia.dingdong.clients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.mvp.bean.localbean.FilterItem;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.ViewHolder;
import com.selroria.base.AdapterBase;

public class FlowTagAdapter extends AdapterBase<FilterItem> {

    private Context mContext;
    private LayoutInflater inflater;

    public FlowTagAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.tag_view_item, null);
        }

        TextView tagTv = ViewHolder.get(convertView, R.id.item_tag_view_name_tv);

        FilterItem item = mList.get(position);

        // For a null item, the view is returned unchanged, so a reused cell keeps its old text.
        if (item == null) {
            return convertView;
        }

        String name = item.getName();// tag文字

        // An empty name clears the previous tag text on a reused view.
        if (!HtUtils.isEmpty(name)) {
            tagTv.setText(name);
        } else {
            tagTv.setText("");
        }

        return convertView;
    }



    /**
     * Returns the FilterItem itself. The position must be within mList, or get throws
     * IndexOutOfBoundsException.
     */
    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    protected void onReachBottom() {

    }
}
