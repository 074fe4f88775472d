package com.miberia.dingdong.module_common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts that may be requested from any thread: the toast is always made on the main looper.
 */
public class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showErrorToast(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    /**
     * Shows the fixed text followed by the server's detail when there is one.
     */
    public static void showErrorToast(Context context, String msg, String detail) {
        show(context, HtUtils.isEmpty(detail) ? msg : msg + "：" + detail, Toast.LENGTH_LONG);
    }

    private static void show(Context context, final String msg, final int duration) {
        if (HtUtils.isEmpty(msg)) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, msg, duration).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appContext, msg, duration).show();
                }
            });
        }
    }
}
