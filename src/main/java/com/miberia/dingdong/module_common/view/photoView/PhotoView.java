/*
 * ImageView that hands zoom, pan and tap handling to a PhotoViewAttacher, which it creates in its
 * constructor. Each of the three image setters refits the picture through attacher.update() after
 * the new image is set.
 */
package com.miberia.dingdong.module_common.view.photoView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.miberia.dingdong.module_common.view.photoView.photoview.PhotoViewAttacher;

/**
 * ImageView with pinch / double-tap zoom and a photo-tap callback, through PhotoViewAttacher.
 */
public class PhotoView extends ImageView {

    /**
     * Still null while the ImageView super constructor runs, which is why the overridden setters
     * check it.
     */
    private PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attacher sets MATRIX scale type and installs itself as touch and layout-change
        // listener; replacing either listener on this view disables zooming.
        attacher = new PhotoViewAttacher(this);
        // At construction the view has no size yet, so this only resets the matrices; the real fit
        // happens when the first layout changes the size.
        attacher.update();
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        attacher.setOnPhotoTapListener(listener);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The ImageView constructor can set an android:src drawable before the attacher exists.
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageResource(int resId) {
        // Same null check as setImageDrawable, for a resource set before the attacher exists.
        super.setImageResource(resId);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (attacher != null) {
            attacher.update();
        }
    }
}
