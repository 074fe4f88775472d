package com.miberia.dingdong.module_common.network;

import com.miberia.dingdong.module_common.constant.URL;
import com.miberia.dingdong.module_common.utils.LogUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Requests sent outside ApiService.
 */
public class ApiRequest {

    /**
     * Binds the push client id to the signed-in user (POST PushBindingForAppId, form appid and
     * clientid, plus the identity parameters). Fire and forget: it returns at once and only logs
     * the outcome.
     */
    public static void pushBindingForAppId(String appId, String clientId) {
        FormBody body = new FormBody.Builder()
                .add("appid", appId)
                .add("clientid", clientId)
                .build();
        Request request = new Request.Builder().url(URL.BaseUrl + URL.PUSHBINDINGFORAPPID).post(body).build();
        OkHttpUtils.getInstance().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.e("ApiRequest", "PushBindingForAppId failed", e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LogUtil.d("ApiRequest", "PushBindingForAppId: " + OkHttpUtils.executeHttpReq(response.body().string()));
                response.close();
            }
        });
    }
}
