/*
 * Renders a NestedScrollView's full content, including the part scrolled off screen, into a bitmap
 * as tall as the summed child heights. shotScrollView also paints each child white and uses
 * RGB_565, while getScrollViewBitmap leaves backgrounds alone, uses ARGB_8888 and returns null if
 * anything throws.
 */
package com.miberia.dingdong.clients.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;

import com.miberia.dingdong.module_common.utils.LogUtil;

public class ScrollViewScreenShotUtil {

    private static final String TAG = ScrollViewScreenShotUtil.class.getSimpleName();

    /**
     * ScrollView截屏
     */
    public static Bitmap shotScrollView(NestedScrollView scrollView) {
        int h = 0;
        // 获取scrollview实际高度
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            // Children must already be laid out, since an unmeasured child has height 0; a total
            // width or height of 0 makes createBitmap throw.
            h += scrollView.getChildAt(i).getHeight();
            // The white background is set on the child itself and stays after the capture.
            scrollView.getChildAt(i).setBackgroundColor(
                    Color.parseColor("#ffffff"));
        }
        // 创建对应大小的bitmap
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), h,
                Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        scrollView.draw(canvas);
        return bitmap;
    }

    public static Bitmap getScrollViewBitmap(NestedScrollView nestedScrollView) {
        int h = 0;
        Bitmap bitmap = null;
        try {
            for (int i = 0; i < nestedScrollView.getChildCount(); i++) {
                h += nestedScrollView.getChildAt(i).getHeight();
            }
            // 创建对应大小的bitmap
            bitmap = Bitmap.createBitmap(nestedScrollView.getWidth(), h, Bitmap.Config.ARGB_8888);
            LogUtil.d(TAG,"scrollView.getWidth():"+ nestedScrollView.getWidth());
            final Canvas canvas = new Canvas(bitmap);
            nestedScrollView.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
