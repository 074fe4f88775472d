// Stand-in for Xiaomi's account OAuth SDK (sign-in host not available here). Authorising gives the
// account named by the system property xiaomi.account=userId,nickname,iconUrl, and is cancelled when
// it is not set; the profile call answers that account as the open API's JSON.
package com.xiaomi.account.openauth;

import android.accounts.OperationCanceledException;
import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;

public class XiaomiOAuthorize {
    private static final String ACCOUNT_PROPERTY = "xiaomi.account";

    /**
     * The app id, redirect URL and scope are all ignored in this stub. The Xiaomi SDK sends them
     * with the authorisation request.
     */
    public XiaomiOAuthorize setAppId(long appId) {
        return this;
    }

    public XiaomiOAuthorize setRedirectUrl(String redirectUrl) {
        return this;
    }

    public XiaomiOAuthorize setScope(int[] scope) {
        return this;
    }

    public XiaomiOAuthFuture<XiaomiOAuthResults> startGetAccessToken(Activity activity) {
        final String[] account = account();
        return new XiaomiOAuthFuture<XiaomiOAuthResults>() {
            @Override
            public XiaomiOAuthResults getResult() throws OperationCanceledException {
                if (account == null) {
                    throw new OperationCanceledException("no Xiaomi account on this device");
                }
                return new XiaomiOAuthResults("token-" + account[0], "mac-" + account[0], "HmacSHA1");
            }
        };
    }

    /**
     * The app id, path and MAC values are ignored in this stub, so any path answers the profile
     * JSON. The Xiaomi SDK calls the open API at the given path with signed parameters.
     */
    public XiaomiOAuthFuture<String> callOpenApi(Context context, long appId, String path, final String accessToken,
                                                 String macKey, String macAlgorithm) {
        final String[] account = account();
        return new XiaomiOAuthFuture<String>() {
            @Override
            public String getResult() throws XMAuthericationException {
                if (account == null || !accessToken.equals("token-" + account[0])) {
                    throw new XMAuthericationException("invalid access token");
                }
                JSONObject data = new JSONObject();
                data.put("userId", account[0]);
                data.put("miliaoNick", account.length > 1 ? account[1] : account[0]);
                data.put("miliaoIcon", account.length > 2 ? account[2] : "");
                JSONObject result = new JSONObject();
                result.put("result", "ok");
                result.put("data", data);
                return result.toJSONString();
            }
        };
    }

    private static String[] account() {
        String value = System.getProperty(ACCOUNT_PROPERTY, "");
        return value.isEmpty() ? null : value.split(",");
    }
}
