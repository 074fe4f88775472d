package com.miberia.dingdong.module_common.utils;

import android.os.Environment;

import java.io.File;

/**
 * The app's storage folders on external storage. Every getter creates its folder and returns its
 * path ending with a separator, so callers can append a file name directly.
 * The root is what the local web server serves: picture books in ".drawbook/", games in
 * ".mathgame/", the maths map in "mathMap/" and the live map in "liveMap/".
 */
public class FileUtils {

    private static final String ROOT_NAME = "kindergarten_app";

    public static String getDirectory() {
        return dir(new File(Environment.getExternalStorageDirectory(), ROOT_NAME));
    }

    public static String getDrwabookDirDirectory() {
        return dir(new File(getDirectory(), ".drawbook"));
    }

    public static String getGameDirectory() {
        return dir(new File(getDirectory(), ".mathgame"));
    }

    public static String getMathMapDirectory() {
        return dir(new File(getDirectory(), "mathMap"));
    }

    public static String getLiveMapDirectory() {
        return dir(new File(getDirectory(), "liveMap"));
    }

    public static String getAPKStorageDirectory() {
        return dir(new File(getDirectory(), "apk"));
    }

    public static String getTempImageStorageDirectory() {
        return dir(new File(getDirectory(), "temp"));
    }

    public static String getPicStorageDirectory() {
        return dir(new File(getDirectory(), "pictures"));
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }

    private static String dir(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath() + File.separator;
    }
}
