package com.miberia.dingdong.module_common.utils;

import android.content.Context;

/**
 * Unit conversion for layout sizes.
 */
public class DisplayUtil {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
