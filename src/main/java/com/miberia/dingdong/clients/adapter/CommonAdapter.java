/*
 * Lists photo albums (ImageBucket) in a picker. Each row shows the album's first picture loaded
 * from a local path, the album name, its picture count with the suffix "张", and a marker icon on
 * the row whose position equals the stored tag index. Child views are found through the module's
 * ViewHolder.get helper on the row view. setTagindex only stores the index, so the marker moves
 * when the rows are next drawn.
 */
package com.miberia.dingdong.clients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.mvp.bean.localbean.ImageBucket;
import com.miberia.dingdong.module_common.utils.ViewHolder;

import java.util.List;

public class CommonAdapter extends BaseAdapter {
    /**
     * Defaults to 0, so the first album is marked until setTagindex is called.
     */
    private int tag;
    protected LayoutInflater mInflater;
    protected Context mContext;
    /**
     * Held by reference, not copied, so changes to the caller's list show once the list is
     * redrawn.
     */
    protected List<ImageBucket> mDatas;


    public CommonAdapter(Context context, List<ImageBucket> datas) {
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mDatas = datas;
    }


    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public ImageBucket getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so ids do not follow an album when the list changes
        // order.
        return i;
    }

    /**
     * No notifyDataSetChanged here; the caller must refresh the list for the marker to move.
     */
    public void setTagindex(int i) {
        tag = i;
    }


    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(
                    R.layout.photo_ablun_list_dir_item, viewGroup, false);
        }
        ImageBucket mImageBucket = getItem(position);
        TextView textView = (TextView) ViewHolder.get(view, R.id.id_dir_item_name);
        TextView textView1 = (TextView) ViewHolder.get(view, R.id.id_dir_item_count);
        ImageView imageView = (ImageView) ViewHolder.get(view, R.id.id_dir_item_image);
        ImageView tagIv = (ImageView) ViewHolder.get(view, R.id.img_tag_show);
        Glide.with(mContext).load("file://" + mImageBucket.getFirstPicPath())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .dontAnimate()
                .placeholder(R.drawable.icon_pic_holder)
                .error(R.drawable.icon_pic_holder)
                .into(imageView);

        textView.setText(mImageBucket.getAlbumName());
        // The count is joined to the suffix, e.g. 12 pictures gives "12张".
        textView1.setText(mImageBucket.getPicCount() + "张");

        // Both branches set visibility, so a reused row does not keep the marker of another album.
        if (tag == position) {
            tagIv.setVisibility(View.VISIBLE);
        } else {
            tagIv.setVisibility(View.GONE);
        }


        return view;
    }
}
