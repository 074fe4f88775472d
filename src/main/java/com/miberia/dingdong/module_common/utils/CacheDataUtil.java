package com.miberia.dingdong.module_common.utils;

import com.miberia.dingdong.module_common.application.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps Serializable page data in files under the app's private cache folder, one file per key, so a screen can
 * show its last page before the network answers.
 */
public class CacheDataUtil {

    private static File cacheFile(String key) {
        File dir = new File(BaseApplication.getInstance().getCacheDir(), ".cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, key);
    }

    /**
     * Writes the object under the key, replacing what was there; does nothing for null.
     */
    public static void saveCacheData(Object data, String key) {
        if (data == null) {
            return;
        }
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(cacheFile(key)));
            out.writeObject(data);
        } catch (IOException e) {
            LogUtil.e("CacheDataUtil", "save " + key, e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignore) {
                }
            }
        }
    }

    /**
     * The object stored under the key, or null when there is none or it can't be read back.
     */
    public static Object readCacheData(String key) {
        File file = cacheFile(key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            LogUtil.e("CacheDataUtil", "read " + key, e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignore) {
                }
            }
        }
    }
}
