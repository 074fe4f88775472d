/*
 * Inflates, or reuses, the same social-account row for each string item without binding any item
 * data to it.
 */
package com.miberia.dingdong.clients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.adapter.AdapterBase;

public class MoreBindSocialAccountAdapter extends AdapterBase<String> {

    private Context context;

    public MoreBindSocialAccountAdapter(Context context) {
        this.context = context;
    }


    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.more_bind_social_account_list_item, null);
        }

        // Returned exactly as inflated, so every position looks the same whatever its string
        // holds.
        return convertView;
    }
}
