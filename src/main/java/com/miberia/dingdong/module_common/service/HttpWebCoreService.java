/*
 * Android service that runs one HttpWebServer on PORT with FileUtils.getDirectory() as its web
 * root. onStartCommand creates and starts the server thread, onDestroy closes it, and no binding
 * is offered. The URL constants are String.format templates whose %s slots are filled in order:
 * eight for GAME_URL, nine for GAME_LESSON_URL, twelve for GAME_ITEM_URL, eight for HUIBEN_URL,
 * seven for MATH_MAP_URL and six for LIVE_MAP_URL.
 */
package com.miberia.dingdong.module_common.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.miberia.dingdong.module_common.server.webserver.HttpWebServer;
import com.miberia.dingdong.module_common.utils.FileUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;

/**
 * 开启本地网络服务
 */

public class HttpWebCoreService extends Service {


    public static final String LOCALHOST = "http://0.0.0.0";
    public static final int PORT = 7768;
    public static final String DEFAULT_URL = LOCALHOST + ":" + PORT + "/";

    //数学 本地化 游戏地图
    public static final String GAME_URL = LOCALHOST + ":" + PORT + "/.mathgame/%s/map/index.html?userid=%s&babyid=%s&platform=android&version=%s&udid=%s&token=%s&timestamp=%s&bookid=%s&inapp=2";
    //数学 本地化 游戏小节
    public static final String GAME_LESSON_URL = LOCALHOST + ":" + PORT + "/.mathgame/%s/map/index.html?userid=%s&babyid=%s&platform=android&version=%s&udid=%s&token=%s&timestamp=%s&bookid=%s&lessonid=%s&inapp=2";
    //数学 本地化 游戏子项
    public static final String GAME_ITEM_URL = LOCALHOST + ":" + PORT + "/.mathgame/%s/%s/index.html?userid=%s&babyid=%s&platform=android&version=%s&udid=%s&token=%s&timestamp=%s&bookid=%s&lessonid=%s&gamepath=%s&gameid=%s&inapp=2";

    //绘本阅读 地址
    public static final String HUIBEN_URL = LOCALHOST + ":" + PORT + "/.drawbook/%s/index.html?userid=%s&babyid=%s&platform=android&version=%s&udid=%s&token=%s&timestamp=%s&bookid=%s&inapp=2";

    //数学地图
    public static final String MATH_MAP_URL = LOCALHOST + ":" + PORT + "/mathMap/game/0_0_0/index.html?userid=%s&babyid=%s&platform=android&version=%s&udid=%s&token=%s&timestamp=%s&agecode=%s&bookid=mathMap&inapp=2";

    // 直播地图
    public static final String LIVE_MAP_URL = LOCALHOST + ":" + PORT + "/liveMap/index.html?userid=%s&babyid=%s&platform=android&version=%s&udid=%s&token=%s&timestamp=%s&bookid=liveMap&inapp=2";

    /**
     * Null while no server exists; onStartCommand uses it to start at most one, and onDestroy
     * clears it.
     */
    private HttpWebServer webServer;




    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.d("HttpWebCoreService", "onCreate()");
    }

    /**
     * The first start command starts the server; later ones (another screen starting it again)
     * leave it running. stopService ends it.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (webServer != null) {
                LogUtil.d("HttpWebCoreService", "onStartCommand()  already running");
            } else {
                // The constructor only configures the server; the socket is bound on the new
                // thread, so a bind failure is printed there and not caught here.
                webServer = new HttpWebServer(PORT, FileUtils.getDirectory());
                webServer.start();
                LogUtil.d("HttpWebCoreService", "onStartCommand()  start");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (webServer != null) {
            stopSelf();
            // close ends the accept loop by closing the socket, which lets the server thread
            // finish.
            webServer.close();
            webServer = null;
            LogUtil.d("HttpWebCoreService", "onDestroy()");
        }
        super.onDestroy();
    }

}
