/*
 * Applies the same ad filtering to Tencent X5 WebView requests through both shouldInterceptRequest
 * overloads. URLs that ADFilterTool.hasAd flags get an empty response, and the rest go to the X5
 * WebViewClient default.
 */
package com.miberia.dingdong.clients.activity.webbrowser.client;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import com.miberia.dingdong.clients.util.ADFilterTool;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 屏蔽广告x5webviewclient
 */
public class NoAdX5WebViewClient extends WebViewClient {

    private Context context;
    protected NoAdX5WebViewClient(Context context){
        this.context=context;
    }
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        String urlLower = url.toLowerCase();
        LogUtil.d("NoAdX5WebViewClient", urlLower);
        if (!ADFilterTool.hasAd(context, urlLower)) {
            return super.shouldInterceptRequest(view, urlLower);
        } else {
            return new WebResourceResponse(null, null, null);
        }
    }

    @TargetApi(21)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString().toLowerCase();
        LogUtil.d("NoAdX5WebViewClient shouldInterceptRequest", url);
        // Filtering runs only on API 21 and above; older versions pass the original request object
        // to super without any check.
        if (Build.VERSION.SDK_INT >= 21) {
            if (ADFilterTool.hasAd(context, url)) {
                return new WebResourceResponse(null, null, null);
            } else {
                // This calls the X5 client's string overload directly, not this class's override,
                // so the URL is checked and logged only once, and super gets the lowercased URL
                // rather than the request.
                return super.shouldInterceptRequest(view, url);
            }
        } else {
            return super.shouldInterceptRequest(view, request);
        }
    }
}
