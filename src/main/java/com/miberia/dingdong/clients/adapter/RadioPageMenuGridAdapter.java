/*
 * Fills one grid cell per menu entry with its name and icon, reusing the recycled cell when
 * AdapterBase passes one in. Glide loads the icon with the same holder image for loading and for
 * failure, without animation and with the source cached on disk.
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
import com.miberia.dingdong.module_common.mvp.bean.localbean.RadioPageMenuData;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.ViewHolder;
import com.miberia.dingdong.module_common.view.roundImageView.RoundImageView;

public class RadioPageMenuGridAdapter extends AdapterBase<RadioPageMenuData> {
    private Context mContext;

    public RadioPageMenuGridAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {
        RadioPageMenuData bean;
        // Inflated without a parent, so the root layout params of the cell layout are not applied.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.radio_menu_grid_item, null);
        }
        RoundImageView iconImg = ViewHolder.get(convertView,R.id.radio_menu_grid_item_img);
        TextView nameTv=ViewHolder.get(convertView,R.id.radio_menu_grid_item_tv);

        bean = getList().get(position);
        // A null entry returns the cell as it was, which may still show another entry's name and
        // icon.
        if (bean == null) {
            return convertView;
        }
        String menuname = bean.getMenuname();
        String menuicon = bean.getMenuicon();
        // An empty name clears the previous text in a recycled cell.
        if(!HtUtils.isEmpty(menuname)){
            nameTv.setText(menuname);
        }else{
            nameTv.setText("");
        }
        // Loading into the reused ImageView replaces any Glide request still pending for the
        // cell's previous entry.
        Glide.with(mContext).load(menuicon).dontAnimate().placeholder(R.drawable.icon_pic_holder)
                .error(R.drawable.icon_pic_holder).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iconImg);
        return convertView;
    }
}
