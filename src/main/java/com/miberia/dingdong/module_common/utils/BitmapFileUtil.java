package com.miberia.dingdong.module_common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap helpers: scale, stack, save and compress pictures for upload or sharing.
 */
public class BitmapFileUtil {

    /**
     * Longest side, in pixels, that compressBmpToFile keeps; larger pictures are subsampled.
     */
    private static final int MAX_SIDE = 1280;

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * A new bitmap with second drawn under first; as wide as the wider of the two.
     */
    public static Bitmap addBitmap(Bitmap first, Bitmap second) {
        int width = Math.max(first.getWidth(), second.getWidth());
        int height = first.getHeight() + second.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(first, 0, 0, null);
        canvas.drawBitmap(second, 0, first.getHeight(), null);
        return result;
    }

    /**
     * Writes the bitmap as JPEG into the temp image folder and returns the file's path, or null
     * when writing fails.
     */
    public static String saveBitmap(Bitmap bitmap, int quality) {
        File file = new File(FileUtils.getTempImageStorageDirectory() + System.currentTimeMillis() + ".jpg");
        return writeJpeg(bitmap, quality, file) ? file.getPath() : null;
    }

    /**
     * Decodes the picture behind a content or file Uri, or null when it cannot be read.
     */
    public static Bitmap getBitmapFromUri(Uri uri, Context context) {
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            LogUtil.e("BitmapFileUtil", "getBitmapFromUri " + uri, e);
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

    /**
     * Decodes srcPath (subsampled so the longest side is at most 1280 px), writes it as JPEG at the
     * given quality to dstPath and returns that file; null when the source can't be decoded or the
     * target can't be written.
     */
    public static File compressBmpToFile(int quality, String srcPath, String dstPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return null;
        }
        File file = new File(dstPath);
        return writeJpeg(bitmap, quality, file) ? file : null;
    }

    private static boolean writeJpeg(Bitmap bitmap, int quality, File file) {
        FileOutputStream out = null;
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.flush();
            return true;
        } catch (IOException e) {
            LogUtil.e("BitmapFileUtil", "write " + file, e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignore) {
                }
            }
        }
    }
}
