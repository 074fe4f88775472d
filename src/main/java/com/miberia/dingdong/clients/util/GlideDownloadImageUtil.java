package com.miberia.dingdong.clients.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.miberia.dingdong.module_common.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

/**
 * Saves a picture to the phone's picture folder through Glide's cache.
 */
public class GlideDownloadImageUtil {

    /**
     * Downloads the picture at url (or takes it from Glide's cache), copies it into
     * FileUtils.getPicStorageDirectory() and tells the media scanner about it. The work runs when
     * the returned Observable is subscribed, on the subscriber's thread (not the main thread), and
     * emits the saved file; a failed download or copy ends it with an error.
     */
    public static Observable<File> saveImageToLocal(final Context context, final String url) {
        return Observable.fromCallable(new Callable<File>() {
            @Override
            public File call() throws Exception {
                File cached = Glide.with(context)
                        .load(url)
                        .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .get();
                File target = new File(FileUtils.getPicStorageDirectory(), System.currentTimeMillis() + ".jpg");
                copy(cached, target);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
                return target;
            }
        });
    }

    private static void copy(File from, File to) throws Exception {
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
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
