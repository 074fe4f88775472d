/*
 * Serves the legacy WebView's resource requests. Any URL that ADFilterTool.hasAd flags gets an
 * empty response, and every other URL goes to WebViewClient's default handling.
 */
package com.miberia.dingdong.clients.activity.webbrowser.client;

import android.content.Context;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.miberia.dingdong.clients.util.ADFilterTool;
import com.miberia.dingdong.module_common.utils.LogUtil;

/**
 * 屏蔽广告webviewclient
 */
public class NoAdWebViewClient extends WebViewClient {
    private Context context;
    protected NoAdWebViewClient(Context context){
        this.context=context;
    }
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // The lowercased URL is what both the ad check and super receive; url must not be null,
        // because it is lowercased first.
        String urlLower = url.toLowerCase();
        LogUtil.d("NoAdWebViewClient", urlLower);
        if (!ADFilterTool.hasAd(context, urlLower)) {
            return super.shouldInterceptRequest(view, urlLower);
        } else {
            // A response with no MIME type, encoding or data replaces the flagged resource.
            return new WebResourceResponse(null, null, null);
        }
    }
}
