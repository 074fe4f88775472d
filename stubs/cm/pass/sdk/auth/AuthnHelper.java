// Stand-in for the China Mobile one-tap sign-in SDK's AuthnHelper, the app's entry to the SDK (carrier host
// not available here). This host has no SIM, so a sign-in answers failure (code 102103) without opening the
// SDK's sign-in page, and with no carrier service to ask, a user-info request answers failure (code 102102).
// Answers come on the main thread.
package cm.pass.sdk.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import cm.pass.sdk.utils.RequestBusiness;

public class AuthnHelper {
    /** Sign-in through the SDK's page showing the phone's own number. */
    public static final int UMC_LOGIN_DISPLAY = 1;

    private static final String CODE_NO_SERVICE = "102102";

    private static AuthnHelper sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static synchronized AuthnHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AuthnHelper();
        }
        return sInstance;
    }

    public void umcLoginByType(String appId, String appKey, int loginType, TokenListener listener) {
        answer(listener, AuthResult.build(RequestBusiness.CODE_NO_SIM, "", "", "", "未检测到SIM卡", "", ""));
    }

    public void getUserInfo(String appId, String token, String uniqueId, TokenListener listener) {
        answer(listener, AuthResult.build(CODE_NO_SERVICE, "", "", "", "无法连接认证服务", "", ""));
    }

    private void answer(final TokenListener listener, final JSONObject result) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetTokenComplete(result);
            }
        });
    }
}
