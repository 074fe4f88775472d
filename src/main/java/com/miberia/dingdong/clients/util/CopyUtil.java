/*
 * Walks an assets folder with AssetManager.list, recursing into every entry that has children and
 * streaming every other entry into a file at the same relative path under the destination folder.
 */
package com.miberia.dingdong.clients.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies folders shipped in the app's assets onto the device storage.
 */
public class CopyUtil {

    private final AssetManager assetManager;

    public CopyUtil(Context context) {
        assetManager = context.getAssets();
    }

    /**
     * Copies everything under the assets folder assetDir, sub-folders included, into destDir,
     * overwriting files that are already there. An empty or missing assets folder copies nothing.
     */
    public void assetsCopy(String assetDir, String destDir) throws IOException {
        // Lists only the names directly under assetDir, not full paths.
        String[] names = assetManager.list(assetDir);
        if (names == null) {
            return;
        }
        File dest = new File(destDir);
        // Creates any missing parent folders; if creation fails, the copy stops with an
        // IOException before any file is written.
        if (!dest.exists() && !dest.mkdirs()) {
            throw new IOException("cannot create " + dest);
        }
        for (String name : names) {
            String assetPath = assetDir + "/" + name;
            String[] children = assetManager.list(assetPath);
            // An entry with children is handled as a folder. For assetDir "a" holding x.txt and
            // b/y.txt, this gives destDir/x.txt and destDir/b/y.txt.
            if (children != null && children.length > 0) {
                assetsCopy(assetPath, new File(dest, name).getPath());
            } else {
                copyFile(assetPath, new File(dest, name));
            }
        }
    }

    private void copyFile(String assetPath, File target) throws IOException {
        InputStream in = assetManager.open(assetPath);
        try {
            // The nested finally blocks close the output before the input, and each one closes
            // even when a read or write fails.
            OutputStream out = new FileOutputStream(target);
            try {
                // Copies in 8 KB chunks, writing only the count actually read, so the last partial
                // chunk is not padded.
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
