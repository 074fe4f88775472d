/*
 * Adapts the banner library's image loader to the app's Glide helper, so a banner can take
 * drawable resource ids, URL strings, Uris or files as image sources.
 */
package com.miberia.dingdong.clients.util;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.miberia.dingdong.module_common.utils.GlideUtils;
import com.youth.banner.loader.ImageLoader;

import java.io.File;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        // 判断 返回的是什么类型，器量类型来加载
        if (path instanceof Integer) {
            // A path of any other type, including null, matches no branch, so nothing is loaded
            // and the view keeps whatever it showed before.
            GlideUtils.loadImageWithPlaceHolder(context,imageView,(Integer) path);
        } else if (path instanceof String) {
            GlideUtils.loadImageWithPlaceHolder(context,imageView,(String) path);
        } else if (path instanceof Uri) {
            GlideUtils.loadImageWithPlaceHolder(context,imageView,(Uri) path);
        } else if (path instanceof File) {
            GlideUtils.loadImageWithPlaceHolder(context,imageView,(File) path);
        }


    }
}
