package com.miberia.dingdong.module_common.network;

import com.miberia.dingdong.module_common.application.BaseApplication;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's OkHttp client. Every request it sends carries the session's identity as query
 * parameters (userid, babyid, token, platform, version, udid), the same set the web pages and
 * uploads send, unless the URL already names that parameter.
 */
public class OkHttpUtils {

    private static OkHttpClient client;

    /**
     * The shared client.
     */
    public static synchronized OkHttpClient getInstance() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new IdentityInterceptor())
                    .build();
        }
        return client;
    }

    /**
     * A new client with the shared client's settings, connection pool and identity parameters.
     */
    public static OkHttpClient newInstance() {
        return getInstance().newBuilder().build();
    }

    /**
     * Turns a raw reply body into the JSON text to parse. A body wrapped in an XML element (the
     * ASMX form, {@code <string xmlns="...">{...}</string>}) gives the element's unescaped text;
     * any other body is returned as it is.
     */
    public static String executeHttpReq(String rawBody) {
        if (rawBody == null) {
            return null;
        }
        String body = rawBody.trim();
        if (!body.startsWith("<")) {
            return rawBody;
        }
        if (body.startsWith("<?")) {
            body = body.substring(body.indexOf("?>") + 2).trim();
        }
        int start = body.indexOf('>') + 1;
        int end = body.lastIndexOf("</");
        if (start <= 0 || end < start) {
            return rawBody;
        }
        return body.substring(start, end)
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&apos;", "'")
                .replace("&amp;", "&");
    }

    private static class IdentityInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl.Builder url = request.url().newBuilder();
            addParameter(request, url, "userid", preference("userid"));
            addParameter(request, url, "babyid", preference("babyid"));
            addParameter(request, url, "token", preference("token"));
            addParameter(request, url, "platform", "android");
            addParameter(request, url, "version", BaseApplication.versionCode);
            addParameter(request, url, "udid", BaseApplication.deviceId);
            return chain.proceed(request.newBuilder().url(url.build()).build());
        }

        private static String preference(String name) {
            return BaseApplication.spUtil.getStrPreferenceByParamName(BaseApplication.app, name);
        }

        private static void addParameter(Request request, HttpUrl.Builder url, String name, String value) {
            if (request.url().queryParameter(name) == null) {
                url.addQueryParameter(name, value == null ? "" : value);
            }
        }
    }
}
