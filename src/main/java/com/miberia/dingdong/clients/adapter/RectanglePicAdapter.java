/*
 * Shows at most the first three pictures of a list of path strings as square thumbnails in a grid.
 * Each cell is sized to a third of the width passed in as screen, and this sizing is done once,
 * when the cell is first inflated. Glide loads the image from the URL that PicPathUtil.getPicUrl
 * builds from the path.
 */
package com.miberia.dingdong.clients.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.util.PicPathUtil;

import java.util.List;

public class RectanglePicAdapter extends BaseAdapter {

    private Context context;
    private List<String> attachList;
    private BitmapFactory.Options options;
    /**
     * Width in pixels that is split into three cells; with 1080, each cell is 360 by 360.
     */
    private int screen;

    public RectanglePicAdapter(Context context, List<String> attachList, int screen) {
        this.context = context;

        this.attachList = attachList;

        options = new BitmapFactory.Options();
        options.inSampleSize = 3;
        this.screen = screen;
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0, and longer lists are cut to three: 5 paths show 3 cells.
        // Because of this, getView never receives a position above 2.
        if (null != attachList && !attachList.isEmpty()) {
            if (attachList.size() > 3) {
                return 3;
            } else {
                return attachList.size();
            }
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return attachList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.garden_article_grid_pic_item, parent, false);
            holder = new ViewHolder();
            holder.ivPhoto = (ImageView) convertView.findViewById(R.id.pic_item_image);
            // The size is set only on first inflation. Recycled cells keep it, because screen is
            // fixed for the adapter.
            ViewGroup.LayoutParams params = holder.ivPhoto.getLayoutParams();
            params.width = screen / 3;
            params.height = screen / 3;
            holder.ivPhoto.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // position stays below getCount, so this read stays inside the list.
        String path = attachList.get(position);
        Glide.with(context).load(PicPathUtil.getPicUrl(path)).placeholder(R.drawable.icon_pic_holder)
                .error(R.drawable.icon_pic_holder).dontAnimate().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(holder.ivPhoto);
        return convertView;
    }

    /**
     * Kept in the cell's tag so that reuse skips findViewById.
     */
    private class ViewHolder {

        private ImageView ivPhoto;
    }
}
