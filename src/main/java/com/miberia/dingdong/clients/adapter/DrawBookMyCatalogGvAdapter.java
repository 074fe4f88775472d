/*
 * Fills one grid cell of the played-games record list with the game's icon and name, taken from
 * the LocalGmaeInfo at that position. Cells are reused through convertView, so each bind sets both
 * the image and the text for the current item.
 */
package com.miberia.dingdong.clients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.adapter.AdapterBase;
import com.miberia.dingdong.module_common.mvp.bean.localbean.LocalGmaeInfo;
import com.miberia.dingdong.module_common.utils.ViewHolder;

/**
 * 绘本游戏记录，表格适配器
 */

public class DrawBookMyCatalogGvAdapter extends AdapterBase<LocalGmaeInfo> {


    private Context context;


    public DrawBookMyCatalogGvAdapter(Context context) {
        this.context = context;
    }


    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.draw_book_my_catalog_item, null);
        }

        // 初始化ui
        ImageView bookIcon = ViewHolder.get(convertView, R.id.draw_book_my_catalog_item_img);
        TextView bookNameTv = ViewHolder.get(convertView, R.id.draw_book_my_catalog_item_title_tv);

        // Entries are expected to be non-null, because the next lines call getters on the item
        // directly.
        LocalGmaeInfo localGmaeInfo = getList().get(position);

        String pic = localGmaeInfo.getPic();// 游戏图标
        String pname = localGmaeInfo.getPname();// 游戏名称

        // A null icon URL skips loading and shows the placeholder image.
        if (pic != null) {
            // The holder image shows while loading and on error. SOURCE caches the original
            // download on disk.
            Glide.with(context).load(pic).dontAnimate().placeholder(R.drawable.icon_drawbook_pic_holder)
                    .error(R.drawable.icon_drawbook_pic_holder)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(bookIcon);
        } else {
            // Glide.clear cancels any load still pending for this reused ImageView. This keeps an
            // earlier item's icon from arriving after the placeholder is set.
            Glide.clear(bookIcon);
            bookIcon.setImageResource(R.drawable.icon_drawbook_pic_holder);
        }

        // A null name clears the text on a reused cell.
        if (pname != null) {
            bookNameTv.setText(pname);
        } else {
            bookNameTv.setText("");
        }

        return convertView;
    }

}
