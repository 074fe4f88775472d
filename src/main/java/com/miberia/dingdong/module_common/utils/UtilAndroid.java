/*
 * Android helpers. armToString reads a file and returns it Base64-encoded, and copyText puts text
 * on the clipboard and shows a toast. savePicToFile copies a picture into the app's picture
 * directory on a background executor, registers it with the system gallery and reports the outcome
 * in a toast. closeQuietly closes the file methods' streams without throwing.
 */
package com.miberia.dingdong.module_common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;

public class UtilAndroid {
    /**
     * 将目录下的文件转换成字符串
     *
     * @return Base64编码的文件内容
     */
    public static String armToString(String filePath) throws IOException {
        InputStream in = null;
        File file = new File(filePath);
        try {
            in = new FileInputStream(file);
            // For a freshly opened FileInputStream, available() gives the bytes left in the file,
            // so the buffer is sized to the file and filled with one read call.
            byte[] buffer = new byte[in.available()];
            in.read(buffer);
            // Base64.DEFAULT wraps the output into lines. A missing file returns null, while other
            // I/O errors propagate after finally closes the stream.
            return Base64.encodeToString(buffer, Base64.DEFAULT);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(in);
        }
        return null;
    }
    public static void copyText(Context context,String text) {
        try {
            // Any failure, such as a missing clipboard service, is printed and no toast is shown.
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("text", text);
            cm.setPrimaryClip(mClipData);
            ToastUtil.showToast(context, "已复制到剪贴板");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将指定路径下的图片文件保存到系统相册
     * @param context
     * @param file
     */
    public static void savePicToFile(final Context context, File file){
        final File pictureStorageDirectory = new File(FileUtils.getPicStorageDirectory());
        //获取当前时间进行时间命名
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String time = sdf.format(System.currentTimeMillis());
        final String picName=time+".jpg";
        // The name has one-second resolution, so two saves in the same second target the same
        // path.
        final File mediaFile = new File(pictureStorageDirectory.getPath() + File.separator + picName);

        AsyncTask<File,Void,Boolean> task = new AsyncTask<File, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(File... files) {
                //验证源地址的文件是否存在
                File sourceFile = files[0];
                // A missing source file ends the task with false, which shows the error toast.
                if (!sourceFile.exists()) {
                    return false;
                }
                //利用文件的输入输出流进行对文件的保存到指定文件夹
                FileInputStream fileInputStream = null;
                FileOutputStream fileOutputStream = null;
                try {
                    fileInputStream = new FileInputStream(sourceFile.getPath());
                    fileOutputStream = new FileOutputStream(mediaFile.getPath());
                    byte[] b = new byte[1024];
                    int n;
                    while ((n = fileInputStream.read(b)) != -1) {
                        fileOutputStream.write(b, 0, n);
                    }
                    // On success the streams are closed here, before the gallery insert; on
                    // failure the catch closes them through closeQuietly.
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    fileInputStream.close();
                    //将保存的图片地址插入到系统相册中去
                    MediaStore.Images.Media.insertImage(context.getContentResolver(), mediaFile.getAbsolutePath(), picName, null);
                    //发送系统广播
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + mediaFile)));
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    closeQuietly(fileInputStream);
                    closeQuietly(fileOutputStream);
                    return false;
                }
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                // onPostExecute runs on the main thread, where the toast is shown.
                if (aBoolean) {
                    ToastUtil.showToast(context,"已保存到"+ pictureStorageDirectory.getPath()+"文件夹");
                }else {
                    ToastUtil.showToast(context,"保存出错");
                }
                super.onPostExecute(aBoolean);
            }
        };
        // Runs on the executor from TheradPoolUtil rather than AsyncTask's default one, with file
        // arriving as files[0].
        task.executeOnExecutor(TheradPoolUtil.getInstant().getExecutor(), file);
    }

    private static void closeQuietly(Closeable closeable) {
        // A null stream, left when opening failed, is ignored; an IOException on close is only
        // printed.
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //缩放类型，代表着原图与结果图的大小比例
    public static final int IMAGE_PROPORTION = 0; //按比例
    public static final int IMAGE_EQUALITY = 1; //同尺寸
    public static final int IMAGE_THREEQUARTERSOF = 2; //按75%比例
    public static final int IMAGE_NONE = -1; //保持原尺寸

}
