package com.miberia.dingdong.module_common.application;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miberia.dingdong.module_common.Router.ProviderRoutes;
import com.miberia.dingdong.module_common.utils.SpUtil;
import com.selroria.EEApplication;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;

import java.util.UUID;

/**
 * Process-wide state for every screen: the preferences helper, the afinal database and HTTP
 * client (the db and http fields inherited from EEApplication), the device and package facts the
 * requests send, and the ARouter provider routes.
 */
public class BaseApplication extends EEApplication {

    public static BaseApplication app;
    public static SpUtil spUtil;
    /**
     * True when the app is built debuggable; NewBaseActivity then hands each destroyed screen to
     * the leak watcher.
     */
    public static boolean isDebug;
    /**
     * ANDROID_ID, or a random id kept in the preferences where the device gives none.
     */
    public static String deviceId;
    public static String versionCode;
    public static String packgeName;
    public static int screenWidth;
    public static int screenHegiht;

    private static RefWatcher refWatcher;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        spUtil = new SpUtil();
        db = FinalDb.create(this);
        http = new FinalHttp();

        isDebug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        refWatcher = installLeakCanary();

        packgeName = getPackageName();
        try {
            versionCode = String.valueOf(getPackageManager().getPackageInfo(packgeName, 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            versionCode = "";
        }
        deviceId = readDeviceId();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHegiht = metrics.heightPixels;

        ARouter.init(this);
        ProviderRoutes.register();
    }

    public static BaseApplication getInstance() {
        return app;
    }

    public static RefWatcher getRefWatcher(Context context) {
        return refWatcher;
    }

    /**
     * The session's user is a kindergarten master (groupid "3").
     */
    public static boolean isMaster() {
        return "3".equals(spUtil.getStrPreferenceByParamName(app, "groupid"));
    }

    /**
     * The session's user is a VIP (isvip "1").
     */
    public static boolean isVip() {
        return "1".equals(spUtil.getStrPreferenceByParamName(app, "isvip"));
    }

    /**
     * Restarts the app from its launcher screen: every open screen is closed first.
     */
    public void restApp() {
        AppManager.getAppManager().finishAllActivity();
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Called by the home screen to leave the app: closes every open screen. The process is left
     * to the system.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        AppManager.getAppManager().finishAllActivity();
    }

    /**
     * LeakCanary needs a device: it stays off when the build is not debuggable, in its own
     * analyzer process, and under Robolectric (Build.FINGERPRINT "robolectric").
     */
    private RefWatcher installLeakCanary() {
        if (!isDebug || "robolectric".equals(Build.FINGERPRINT) || LeakCanary.isInAnalyzerProcess(this)) {
            return RefWatcher.DISABLED;
        }
        return LeakCanary.install(this);
    }

    private String readDeviceId() {
        String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = spUtil.getStrPreferenceByParamName(this, "deviceid");
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
                spUtil.setStrPreference(this, "deviceid", id);
            }
        }
        return id;
    }
}
