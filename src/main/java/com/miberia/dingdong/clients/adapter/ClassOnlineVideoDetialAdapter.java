/*
 * Shows a list of description strings, one TextView row per string, through the getExView hook of
 * AdapterBase. Row views are reused: the first time, a ViewHolder is created and stored in the
 * view's tag, and its constructor binds the TextView through ButterKnife. Later calls read the
 * holder back from the tag.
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
import com.miberia.dingdong.module_common.utils.HtUtils;

/**
 * 视频介绍Adapter
 */

public class ClassOnlineVideoDetialAdapter extends AdapterBase<String> {

    private Context mContext;
    private LayoutInflater inflater;

    public ClassOnlineVideoDetialAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    protected View getExView(int position, View view, ViewGroup parent) throws Exception {

        if (view == null) {
            // With a null parent, the layout_* attributes on the root of the row layout are not
            // applied against the list.
            view = inflater.inflate(R.layout.class_online_video_detial_list_item, null);
            ViewHolder holder = new ViewHolder(view);
            view.setTag(holder);
        }
        // For fresh and reused views alike, the holder comes from the tag, which is set only when
        // the view is first inflated.
        ViewHolder holder = (ViewHolder) view.getTag();

        String desc = getItem(position);
        // Empty descriptions clear the text, so a reused view does not show an earlier
        // description.
        if (!HtUtils.isEmpty(desc)){
            holder.classOnlineVideoDetialListItemTv.setText(desc);
        } else {
            holder.classOnlineVideoDetialListItemTv.setText("");
        }

        return view;
    }

    static class ViewHolder {
        @BindView(R.id.class_online_video_detial_list_item_tv)
        TextView classOnlineVideoDetialListItemTv;

        /**
         * ButterKnife.bind fills classOnlineVideoDetialListItemTv from the row view; after this
         * the field is non-null for getExView.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
