package com.miberia.dingdong.clients.thirdpartylogin;

import android.app.Activity;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.miberia.dingdong.module_common.mvp.bean.localbean.XiaomiAccountBeanData;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.ToastUtil;
import com.xiaomi.account.openauth.XiaomiOAuthConstants;
import com.xiaomi.account.openauth.XiaomiOAuthFuture;
import com.xiaomi.account.openauth.XiaomiOAuthResults;
import com.xiaomi.account.openauth.XiaomiOAuthorize;

/**
 * Signs the user in with a Xiaomi account through Xiaomi's OAuth SDK: gets an access token, then
 * reads the account's profile and hands it to OnXiaomiLoginListener. Call onDestroy with the
 * screen, which drops a sign-in still running.
 */
public class XiaomiLoginManager {

    private static final String TAG = "XiaomiLoginManager";
    /** This app's id and redirect url on the Xiaomi open platform (registration values). */
    private static final long APP_ID = 0L;
    private static final String REDIRECT_URL = "";

    private final Activity activity;
    private OnXiaomiLoginListener listener;
    private LoginTask task;

    public XiaomiLoginManager(Activity activity) {
        this.activity = activity;
    }

    public void setOnXiaomiLoginListener(OnXiaomiLoginListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the sign-in: Xiaomi's authorisation page, then the profile request in the background.
     */
    public void doLogin() {
        if (listener != null) {
            listener.onLoadingDailog();
        }
        XiaomiOAuthFuture<XiaomiOAuthResults> future = new XiaomiOAuthorize()
                .setAppId(APP_ID)
                .setRedirectUrl(REDIRECT_URL)
                .setScope(new int[]{XiaomiOAuthConstants.SCOPE_PROFILE})
                .startGetAccessToken(activity);
        task = new LoginTask(future);
        task.execute();
    }

    public void onDestroy() {
        if (task != null) {
            task.cancel(true);
            task = null;
        }
    }

    private class LoginTask extends AsyncTask<Void, Void, XiaomiAccountBeanData> {

        private final XiaomiOAuthFuture<XiaomiOAuthResults> future;

        LoginTask(XiaomiOAuthFuture<XiaomiOAuthResults> future) {
            this.future = future;
        }

        /**
         * The profile, or null when the user cancelled or something failed.
         */
        @Override
        protected XiaomiAccountBeanData doInBackground(Void... voids) {
            try {
                XiaomiOAuthResults results = future.getResult();
                if (results.hasError()) {
                    LogUtil.e(TAG, "authorisation failed: " + results.getErrorMessage());
                    return null;
                }
                String profile = new XiaomiOAuthorize()
                        .callOpenApi(activity, APP_ID, XiaomiOAuthConstants.OPEN_API_PATH_PROFILE,
                                results.getAccessToken(), results.getMacKey(), results.getMacAlgorithm())
                        .getResult();
                JSONObject json = JSON.parseObject(profile);
                if (json == null || !"ok".equals(json.getString("result"))) {
                    LogUtil.e(TAG, "profile request failed: " + profile);
                    return null;
                }
                return JSON.parseObject(json.getString("data"), XiaomiAccountBeanData.class);
            } catch (Exception e) {
                LogUtil.e(TAG, "sign-in failed", e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(XiaomiAccountBeanData bean) {
            if (listener != null) {
                listener.onDismissDailog();
            }
            if (bean == null) {
                ToastUtil.showToast(activity, "小米帐号登录失败");
            } else if (listener != null) {
                listener.onXiaomiLogin(bean);
            }
        }
    }
}
