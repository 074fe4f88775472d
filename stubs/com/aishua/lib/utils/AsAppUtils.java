// Stand-in for the aishua lib's AsAppUtils (library not served): device helpers.
package com.aishua.lib.utils;

import android.os.Environment;

public class AsAppUtils {

    /** True when external storage is mounted. */
    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
