/*
 * Wraps View.postOnAnimation, available from API 16, which runs the runnable on the next animation
 * frame; callers check the device version first.
 */
package com.miberia.dingdong.module_common.view.photoView.photoview;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

/**
 * 运行于Android 4.1及以上版本上的公开API集合
 * <p>
 * 使用tagetapi链接运行
 * 在调用此类中的方法前，请确认用户设备版本，并添加SuppressLint(“Newapi”)标记
 */

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SDK16 {
    public static void postOnAnimation(View view, Runnable r) {
        view.postOnAnimation(r);
    }
}
