package com.miberia.dingdong.clients.view.scroll;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.miberia.dingdong.clients.adapter.CommonAdapter;
import com.miberia.dingdong.module_common.mvp.bean.localbean.ImageBucket;

import java.util.List;

/**
 * The album chooser of the photo picker: a list of the albums (name, count, first picture), added
 * in code to the given content view, which must be a ViewGroup. The album picked is marked and
 * told to OnImageDirSelected; the caller closes the window.
 */
public class ListImageDirPopupWindow extends PopupWindow {

    /**
     * Told the album the user picked.
     */
    public interface OnImageDirSelected {
        void selected(ImageBucket imageBucket);
    }

    private OnImageDirSelected onImageDirSelected;

    public ListImageDirPopupWindow(int width, int height, final List<ImageBucket> datas, View convertView) {
        super(convertView, width, height, true);
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        setOutsideTouchable(true);
        ListView listDir = new ListView(convertView.getContext());
        ((ViewGroup) convertView).addView(listDir, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final CommonAdapter adapter = new CommonAdapter(convertView.getContext(), datas);
        listDir.setAdapter(adapter);
        listDir.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setTagindex(position);
                adapter.notifyDataSetChanged();
                if (onImageDirSelected != null) {
                    onImageDirSelected.selected(datas.get(position));
                }
            }
        });
    }

    public void setOnImageDirSelected(OnImageDirSelected onImageDirSelected) {
        this.onImageDirSelected = onImageDirSelected;
    }
}
