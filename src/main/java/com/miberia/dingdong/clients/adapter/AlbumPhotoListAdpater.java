/*
 * Shows one album's pictures as square grid cells and lets the user check them. getView builds or
 * reuses a Cell, sizes it from the grid's column width, loads the thumbnail with Glide and sets
 * the check box from the selection map. A tap on the cell goes to toggle, which changes the map
 * and that cell's box. Because the map is keyed by picture id and updataList never clears it,
 * checks made in one album remain when another album is shown.
 */
package com.miberia.dingdong.clients.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.mvp.bean.localbean.ImageItem;
import com.miberia.dingdong.module_common.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The picture grid of the photo picker: square thumbnails of one album with a check box each.
 * Checked pictures are kept across albums in the selection map (picture id to path), up to the
 * image limit. Cells are built in code.
 */
public class AlbumPhotoListAdpater extends BaseAdapter {

    private final Context mContext;
    /**
     * The album on screen; updataList replaces it whole, and it is never null.
     */
    private ArrayList<ImageItem> list = new ArrayList<>();
    /**
     * Live selection, picture id to path; only toggle adds or removes entries.
     */
    private final HashMap<String, String> selectImageMap = new HashMap<>();
    /** Most pictures that may be checked; 0 or less means no limit. */
    private int imageLimit;

    public AlbumPhotoListAdpater(Context context) {
        mContext = context;
    }

    public void setImageLimit(int imageLimit) {
        this.imageLimit = imageLimit;
    }

    /**
     * Shows another album's pictures; checked pictures stay checked.
     */
    public void updataList(ArrayList<ImageItem> list) {
        // A null list becomes an empty one, so getCount and getItem keep working.
        this.list = list == null ? new ArrayList<ImageItem>() : list;
        notifyDataSetChanged();
    }

    /**
     * The checked pictures, picture id to file path.
     */
    public HashMap<String, String> getSelectImageMap() {
        // The live map is returned, not a copy, so a caller's changes alter which cells getView
        // shows as checked.
        return selectImageMap;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ImageItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids do not follow a picture across updataList.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Cell cell;
        if (convertView == null) {
            cell = new Cell(mContext);
            convertView = cell.root;
            convertView.setTag(cell);
        } else {
            cell = (Cell) convertView.getTag();
        }
        // The column width is 0 until the grid has been laid out, and then the cell keeps its
        // default size; afterwards both sides take the width, so a 240 px column gives a 240 by
        // 240 cell.
        if (parent instanceof GridView && ((GridView) parent).getColumnWidth() > 0) {
            int side = ((GridView) parent).getColumnWidth();
            convertView.setLayoutParams(new AbsListView.LayoutParams(side, side));
        }
        final ImageItem item = getItem(position);
        Glide.with(mContext)
                .load("file://" + item.getImagePath())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .dontAnimate()
                .placeholder(R.drawable.icon_pic_holder)
                .error(R.drawable.icon_pic_holder)
                .centerCrop()
                .into(cell.image);
        final CheckBox checkBox = cell.check;
        // Set on every bind because a recycled cell still shows the check state of the picture it
        // showed before.
        checkBox.setChecked(selectImageMap.containsKey(item.getImageId()));
        // Replaced on every bind so a recycled cell toggles the picture it shows now, not the one
        // it was built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(item, checkBox);
            }
        });
        return convertView;
    }

    /**
     * Changes the map and the box together without notifyDataSetChanged, so only the tapped cell
     * redraws. With a limit of 3 and three pictures checked, tapping a fourth shows the toast and
     * changes nothing, while tapping a checked one still unchecks it.
     */
    private void toggle(ImageItem item, CheckBox checkBox) {
        if (selectImageMap.containsKey(item.getImageId())) {
            selectImageMap.remove(item.getImageId());
            checkBox.setChecked(false);
        } else if (imageLimit > 0 && selectImageMap.size() >= imageLimit) {
            ToastUtil.showToast(mContext, "最多只能选择" + imageLimit + "张图片");
        } else {
            selectImageMap.put(item.getImageId(), item.getImagePath());
            checkBox.setChecked(true);
        }
    }

    private static class Cell {
        final FrameLayout root;
        final ImageView image;
        final CheckBox check;

        Cell(Context context) {
            root = new FrameLayout(context);
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The image fills the frame; the check box is added after it, so FrameLayout draws the
            // box on top.
            root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            check = new CheckBox(context);
            // The whole cell takes the tap; the box only shows the state.
            check.setClickable(false);
            check.setFocusable(false);
            // Pins the box to the top corner on the end side.
            root.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
    }
}
