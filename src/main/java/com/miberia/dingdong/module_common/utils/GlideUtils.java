package com.miberia.dingdong.module_common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miberia.dingdong.module_common.R;

/**
 * Image loading through Glide 3. The model can be anything Glide loads: a URL or path String, a
 * drawable resource id, a Uri or a File.
 */
public class GlideUtils {

    /**
     * Shows icon_pic_holder while loading and when loading fails.
     */
    public static void loadImageWithPlaceHolder(Context context, ImageView imageView, Object model) {
        Glide.with(context)
                .load(model)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.icon_pic_holder)
                .error(R.drawable.icon_pic_holder)
                .dontAnimate()
                .into(imageView);
    }

    public static void loadImage(Context context, ImageView imageView, Object model) {
        Glide.with(context)
                .load(model)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .dontAnimate()
                .into(imageView);
    }
}
