package com.miberia.dingdong.clients.activity.webbrowser;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.webbrowser.client.NoAdWebViewClient;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.base.BaseActivity;

/**
 * The points mall (extra "URL") in a plain web view under a bar coloured by the extras "navColor"
 * and "titleColor" (as "#rrggbb"). The page reaches the app through the "app" bridge: login(),
 * copyCode(code), localRefresh(credits) and share(url, thumbnail, title, content), which are
 * handed to creditsListener, set by whoever opens the mall.
 */
public class IntegralMallActivity extends BaseActivity {

    public static CreditsListener creditsListener;

    private WebView webView;
    private TextView titleTv;

    public interface CreditsListener {
        void onShareClick(WebView webView, String url, String thumbnail, String title, String content);

        void onLoginClick(WebView webView, String loginUrl);

        void onCopyCode(WebView webView, String code);

        void onLocalRefresh(WebView webView, String url);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.integral_mall_layout);
        String url = getIntent().getStringExtra("URL");
        String navColor = getIntent().getStringExtra("navColor");
        String titleColor = getIntent().getStringExtra("titleColor");

        View navBar = findViewById(R.id.integral_mall_nav);
        TextView backTv = (TextView) findViewById(R.id.integral_mall_back_tv);
        titleTv = (TextView) findViewById(R.id.integral_mall_title_tv);
        if (!TextUtils.isEmpty(navColor)) {
            navBar.setBackgroundColor(Color.parseColor(navColor));
        }
        if (!TextUtils.isEmpty(titleColor)) {
            backTv.setTextColor(Color.parseColor(titleColor));
            titleTv.setTextColor(Color.parseColor(titleColor));
        }
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        webView = (WebView) findViewById(R.id.integral_mall_webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        webView.addJavascriptInterface(new CreditsJavascriptInterface(), "app");
        webView.setWebViewClient(new NoAdWebViewClient(this) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                if (url.contains("tiandilixin")) {
                    UrlUtil.handelUrl(IntegralMallActivity.this, url, true);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                titleTv.setText(view.getTitle());
            }
        });
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Steps back in the page history, and closes the mall when there is none.
     */
    private void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }

    /**
     * Bridge calls arrive on a WebView thread, so each is handed on on the UI thread; without a
     * listener they do nothing.
     */
    private class CreditsJavascriptInterface {

        @JavascriptInterface
        public void login() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (creditsListener != null) {
                        creditsListener.onLoginClick(webView, webView.getUrl());
                    }
                }
            });
        }

        @JavascriptInterface
        public void copyCode(final String code) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (creditsListener != null) {
                        creditsListener.onCopyCode(webView, code);
                    }
                }
            });
        }

        @JavascriptInterface
        public void localRefresh(String credits) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (creditsListener != null) {
                        creditsListener.onLocalRefresh(webView, webView.getUrl());
                    }
                }
            });
        }

        @JavascriptInterface
        public void share(final String url, final String thumbnail, final String title, final String content) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (creditsListener != null) {
                        creditsListener.onShareClick(webView, url, thumbnail, title, content);
                    }
                }
            });
        }
    }
}
