package com.miberia.dingdong.clients.thirdpartylogin;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.miberia.dingdong.module_common.mvp.bean.localbean.MobileLoginGetUserInfoBean;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.miberia.dingdong.module_common.utils.ToastUtil;

import org.json.JSONObject;

import cm.pass.sdk.auth.AuthnHelper;
import cm.pass.sdk.auth.TokenListener;

/**
 * One-tap sign-in with the phone's own number through China Mobile's sign-in SDK: the SDK's
 * sign-in page gives a token, the token gives the user info with the number (msisdn), which goes
 * to OnTelLoginLisnter on the main thread. A failure is told with the SDK's message.
 */
public class MobileLoginManager {

    private static final String TAG = "MobileLoginManager";
    /** This app's id and key with the carrier's sign-in service (registration values). */
    private static final String APP_ID = "";
    private static final String APP_KEY = "";
    /** resultCode of a successful SDK answer. */
    private static final String RESULT_OK = "103000";

    /**
     * Told the signed-in user's info.
     */
    public interface OnTelLoginLisnter {
        void onTelLogin(MobileLoginGetUserInfoBean bean);
    }

    private final Activity activity;
    private OnTelLoginLisnter onTelLoginLisnter;

    public MobileLoginManager(Activity activity) {
        this.activity = activity;
    }

    public void setOnTelLoginLisnter(OnTelLoginLisnter onTelLoginLisnter) {
        this.onTelLoginLisnter = onTelLoginLisnter;
    }

    /**
     * Starts the sign-in.
     */
    public void doLogin() {
        final AuthnHelper helper = AuthnHelper.getInstance(activity);
        helper.umcLoginByType(APP_ID, APP_KEY, AuthnHelper.UMC_LOGIN_DISPLAY, new TokenListener() {
            @Override
            public void onGetTokenComplete(JSONObject result) {
                if (!isOk(result)) {
                    fail(result);
                    return;
                }
                helper.getUserInfo(APP_ID, result.optString("token"), result.optString("uniqueid"), new TokenListener() {
                    @Override
                    public void onGetTokenComplete(JSONObject userInfo) {
                        if (!isOk(userInfo)) {
                            fail(userInfo);
                            return;
                        }
                        final MobileLoginGetUserInfoBean bean = JSON.parseObject(userInfo.toString(), MobileLoginGetUserInfoBean.class);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (onTelLoginLisnter != null) {
                                    onTelLoginLisnter.onTelLogin(bean);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    private static boolean isOk(JSONObject result) {
        return result != null && RESULT_OK.equals(result.optString("resultCode"));
    }

    private void fail(JSONObject result) {
        LogUtil.e(TAG, "sign-in failed: " + result);
        String message = result == null ? null : result.optString("message");
        ToastUtil.showToast(activity, TextUtils.isEmpty(message) ? "本机号码登录失败" : message);
    }
}
