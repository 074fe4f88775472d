package com.miberia.dingdong.module_common.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unpacks a zip archive into a folder on the calling thread, reporting progress in percent of
 * the uncompressed bytes.
 */
public class ZipUtils {

    public interface UnZipLisener {
        void onProgress(int progress);

        void onSuccess();

        void onError(Throwable e);
    }

    /**
     * Extracts every entry of zipPath under dirPath. Entries that would land outside dirPath are
     * refused. Progress is reported each time the whole percent changes; onSuccess ends a complete
     * run, onError any failure (an archive with no entries counts as a failure).
     */
    public static void unZip(String zipPath, String dirPath, UnZipLisener lisener) {
        ZipFile zip = null;
        try {
            zip = new ZipFile(zipPath);
            File dir = new File(dirPath);
            String dirCanonical = dir.getCanonicalPath() + File.separator;
            long total = 0;
            int count = 0;
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (entry.getSize() > 0) {
                    total += entry.getSize();
                }
                count++;
            }
            if (count == 0) {
                lisener.onError(new IOException("empty zip: " + zipPath));
                return;
            }
            long done = 0;
            int lastProgress = -1;
            byte[] buffer = new byte[8 * 1024];
            entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(dir, entry.getName());
                if (!target.getCanonicalPath().startsWith(dirCanonical)) {
                    throw new IOException("zip entry outside target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                File parent = target.getParentFile();
                if (!parent.exists()) {
                    parent.mkdirs();
                }
                InputStream in = zip.getInputStream(entry);
                OutputStream out = new BufferedOutputStream(new FileOutputStream(target));
                try {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        if (progress != lastProgress && progress <= 100) {
                            lastProgress = progress;
                            lisener.onProgress(progress);
                        }
                    }
                } finally {
                    out.close();
                    in.close();
                }
            }
            if (lastProgress != 100) {
                lisener.onProgress(100);
            }
            lisener.onSuccess();
        } catch (IOException e) {
            lisener.onError(e);
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException ignore) {
                }
            }
        }
    }
}
