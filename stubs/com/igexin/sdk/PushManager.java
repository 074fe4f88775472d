// Stand-in for the Getui push SDK's PushManager (SDK and push host not available here): nothing connects to
// a push server; once both the push service and the intent service are named, the intent service is given
// a local client id derived from the device's ANDROID_ID and the package name, as a fresh install would get one.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Class<? extends Service> mPushService;
    private Class<? extends GTIntentService> mIntentService;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Names the service the push core would run in. No push core runs here; the client id goes out as
     * soon as the intent service is registered too.
     */
    public void initialize(Context context, Class<? extends Service> pushService) {
        mPushService = pushService;
        deliverClientId(context);
    }

    /**
     * Names the service that receives the callbacks.
     */
    public void registerPushIntentService(Context context, Class<? extends GTIntentService> intentService) {
        mIntentService = intentService;
        deliverClientId(context);
    }

    /**
     * Sends a delivery receipt for a pushed message. There is no push server to take it, so this answers
     * false.
     */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }

    private void deliverClientId(Context context) {
        if (mPushService == null || mIntentService == null) {
            return;
        }
        Intent intent = new Intent(context, mIntentService);
        intent.putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId(context));
        context.startService(intent);
    }

    private static String clientId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = androidId + ":" + context.getPackageName();
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(seed.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
