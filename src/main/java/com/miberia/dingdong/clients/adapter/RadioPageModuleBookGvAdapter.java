/*
 * Fills grid cells for the radio entries of one page module, each with a cover image and a
 * subtitle. RadioPageModuleListAdapter creates one instance per module row and appends that
 * module's list to it. Each cell is inflated or reused, then its cover and text are set from the
 * entry at that position.
 */
package com.miberia.dingdong.clients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.adapter.AdapterBase;
import com.miberia.dingdong.module_common.mvp.bean.localbean.RadioPageModuleRadioData;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.ViewHolder;
import com.miberia.dingdong.module_common.view.roundImageView.RoundImageView;

public class RadioPageModuleBookGvAdapter extends AdapterBase<RadioPageModuleRadioData> {
    private Context mContext;

    public RadioPageModuleBookGvAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {
        RadioPageModuleRadioData item;
        if (convertView == null) {
            // Inflated against parent with attachToRoot false, so the grid applies the cell's root
            // layout params while the adapter view adds the cell itself.
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.radio_page_module_grid_item, parent,false);
        }
        RoundImageView coverImg = ViewHolder.get(convertView, R.id.radio_page_module_grid_item_img);
        TextView titleTv=ViewHolder.get(convertView,R.id.radio_page_module_grid_item_tv);
        // Each entry must be non-null, because its fields are read straight away.
        item = getList().get(position);
        String coverurl = item.getCoverurl();
        String subtitle=item.getSubtitle();
        // A null cover URL skips Glide and shows the placeholder on a recycled cell.
        if (coverurl != null) {
            Glide.with(mContext).load(coverurl).dontAnimate().placeholder(R.drawable.icon_pic_holder)
                    .error(R.drawable.icon_pic_holder).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(coverImg);
        } else {
            // Clearing cancels any load still running for the recycled view, so an earlier cover
            // cannot arrive after the placeholder is set.
            Glide.clear(coverImg);
            coverImg.setImageResource(R.drawable.icon_pic_holder);
        }
        // An empty subtitle clears the old text on a reused cell.
        if(!HtUtils.isEmpty(subtitle)){
            titleTv.setText(subtitle);
        } else {
            titleTv.setText("");
        }
        return convertView;
    }


}
