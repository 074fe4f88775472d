// Stand-in for the Getui push SDK's GTServiceManager (SDK and push host not available here): the push core
// that the app's push service hands its life cycle to. No push core runs on this host, so the service keeps
// nothing running: it is not restarted, and offers no binding.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class GTServiceManager {
    private static final GTServiceManager INSTANCE = new GTServiceManager();

    public static GTServiceManager getInstance() {
        return INSTANCE;
    }

    public void onCreate(Service service) {
        // no push core to start
    }

    public int onStartCommand(Service service, Intent intent, int flags, int startId) {
        return Service.START_NOT_STICKY;
    }

    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onDestroy() {
        // no push core to stop
    }

    public void onLowMemory() {
        // no push core to trim
    }
}
