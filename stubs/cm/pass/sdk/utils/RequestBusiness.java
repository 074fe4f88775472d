// Stand-in for the China Mobile one-tap sign-in SDK's RequestBusiness (carrier host not available here):
// tracks the SDK's screens, and answers token requests. This host has no SIM, so every token request
// answers failure (code 102103), on the main thread, unless its session was cancelled first. No sign-in
// entry registers a token listener in this stand-in, so results handed to onCallbackTokenListener go to the
// log only.
package cm.pass.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import cm.pass.sdk.interfaces.TokenCallback;
import cm.pass.sdk.net.RequestManager;

public class RequestBusiness {
    public static final String CODE_NO_SIM = "102103";

    private static RequestBusiness sInstance;

    private final List<Activity> mActivities = new ArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static synchronized RequestBusiness getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RequestBusiness();
        }
        return sInstance;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    public void finishActivitys() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        mActivities.clear();
    }

    public void onCallbackTokenListener(JSONObject result, int loginType) {
        Logger.info("RequestBusiness", "token result (login type " + loginType + "): " + result);
    }

    public void getAccessTokenByDisplay(String appId, String appKey, String operatorType, String relayState,
                                        String capAids, final String sessionId, final TokenCallback callback) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (sessionId != null && RequestManager.getInstance().isCancelled(sessionId)) {
                    return;
                }
                callback.onResult(false, CODE_NO_SIM, "未检测到SIM卡", "", "", "", "", "", "", "", "", "", "");
            }
        });
    }
}
