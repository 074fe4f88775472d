package com.miberia.dingdong.clients.thirdpartylogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.ToastUtil;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * Signs the user in with a ShareSDK platform (WeChat, QQ, Weibo) and hands the platform's user
 * info to an OnLoginListener on the main thread. A failed or cancelled sign-in is told with a
 * toast.
 */
public class LoginApi implements PlatformActionListener {

    private static final String TAG = "LoginApi";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String platform;
    private OnLoginListener loginListener;
    private Context context;

    /**
     * The ShareSDK platform name, for example Wechat.NAME.
     */
    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setOnLoginListener(OnLoginListener loginListener) {
        this.loginListener = loginListener;
    }

    /**
     * Starts the sign-in; an account signed in earlier is dropped first, so the user is asked
     * again.
     */
    public void login(Context context) {
        this.context = context.getApplicationContext();
        Platform plat = ShareSDK.getPlatform(platform);
        if (plat == null) {
            LogUtil.e(TAG, "unknown platform " + platform);
            return;
        }
        if (plat.isAuthValid()) {
            plat.removeAccount(true);
        }
        if (loginListener != null) {
            loginListener.onLoadingDailog();
        }
        plat.SSOSetting(false);
        plat.setPlatformActionListener(this);
        plat.showUser(null);
    }

    @Override
    public void onComplete(final Platform plat, int action, final HashMap<String, Object> res) {
        if (action != Platform.ACTION_USER_INFOR) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (loginListener != null) {
                    loginListener.onDismissDailog();
                    loginListener.onLogin(plat.getName(), res);
                }
            }
        });
    }

    @Override
    public void onError(Platform plat, int action, Throwable t) {
        LogUtil.e(TAG, "sign-in with " + plat.getName() + " failed", t);
        end("授权失败");
    }

    @Override
    public void onCancel(Platform plat, int action) {
        end("授权已取消");
    }

    private void end(final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (loginListener != null) {
                    loginListener.onDismissDailog();
                }
                ToastUtil.showToast(context, message);
            }
        });
    }
}
