// Stand-in for the aishua lib's AsStrUtils (library not served): string helpers.
package com.aishua.lib.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AsStrUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** Reads the whole stream as UTF-8 and closes it. */
    public static String convertStreamToString(InputStream is) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = is.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            is.close();
        }
    }
}
