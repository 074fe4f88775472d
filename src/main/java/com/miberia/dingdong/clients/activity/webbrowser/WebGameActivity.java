/*
 * Shows a game page in an X5 web view drawn edge to edge, with the system bars hidden and the
 * screen kept on. onCreate hides the bars, inflates and binds the layout, reads the url and hands
 * off to setWebView, which sets up the view, the "app" bridge and both clients, then starts the
 * load. The webView field is shared by the clients, the back key, the bridge and the life-cycle
 * methods. onDestroy sets it to null, which is why those paths check it first. The back key and a
 * bridge call with type 0 both step back in page history, or close the screen when there is none.
 */
package com.miberia.dingdong.clients.activity.webbrowser;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.webbrowser.client.NoAdX5WebViewClient;
import com.miberia.dingdong.clients.view.X5WebView;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * An online H5 game (extra "URL") full screen, with the page's "app" bridge for leaving it. A
 * loading bar shows while the page loads; when it fails, the error view's refresh button loads it
 * again.
 */
public class WebGameActivity extends BaseActivity {

    @BindView(R.id.web_game_view)
    X5WebView webView;
    @BindView(R.id.error_layout)
    RelativeLayout errorLayout;
    @BindView(R.id.web_game_progressbar)
    ProgressBar webviewProgressbar;
    @BindView(R.id.web_game_root)
    LinearLayout webGameRoot;

    /**
     * Set in onCreate before the first hideNavigation call, which reads it.
     */
    private View decorView;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        decorView = getWindow().getDecorView();
        hideNavigation();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // ButterKnife.bind must come after setContentView, since it finds the bound views in this
        // layout, and setWebView already uses them.
        setContentView(R.layout.web_game_layout);
        ButterKnife.bind(this);
        // The url may be absent; setWebView and the refresh button load only when HtUtils.isEmpty
        // finds it not empty.
        url = getIntent().getStringExtra("URL");
        setWebView();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the flags each time the window gains focus again, for example after a dialog
        // closes.
        if (hasFocus) {
            hideNavigation();
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void hideNavigation() {
        // With sticky immersive mode, a swipe shows the bars briefly and they hide again by
        // themselves. The LAYOUT flags let the page draw under the bar areas, so the content does
        // not jump when the bars appear.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        // Pages reach MyJavascriptInterface as window.app, for example app.back(1).
        webView.addJavascriptInterface(new MyJavascriptInterface(), "app");
        webView.setWebViewClient(new NoAdX5WebViewClient(WebGameActivity.this) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation stays inside this view.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new load hides the error view, so a page that loads after a failure is not
                // covered.
                errorLayout.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtil.e(WebGameActivity.class.getSimpleName(), "onReceivedError " + errorCode + " " + description);
                // Stays visible until the next onPageStarted or a tap on the refresh button.
                errorLayout.setVisibility(View.VISIBLE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                webviewProgressbar.setProgress(newProgress);
                // The bar hides only at 100. For example, progress 80 keeps it shown and filled to
                // 80.
                webviewProgressbar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        if (!HtUtils.isEmpty(url)) {
            LogUtil.d(WebGameActivity.class.getSimpleName(), url);
            webView.loadUrl(url);
        }
    }

    /**
     * The error view's refresh button: loads the game again.
     */
    @OnClick(R.id.btn_refresh)
    public void onClick() {
        errorLayout.setVisibility(View.GONE);
        if (!HtUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 keeps a held key from stepping back through several pages.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            // Returning true consumes the key in both branches, so the default back handling never
            // runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            webView.resumeTimers();
        }
    }

    @Override
    protected void onPause() {
        if (webView != null) {
            // Pauses the page and its JavaScript timers while the screen is hidden; onResume
            // starts them again.
            webView.onPause();
            webView.pauseTimers();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The view leaves its parent before destroy(), and the field is nulled so later bridge
        // calls see null.
        if (webView != null) {
            webView.clearHistory();
            webView.setVisibility(View.GONE);
            webGameRoot.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * javascript调用java方法
     */
    private class MyJavascriptInterface {

        @JavascriptInterface
        public void back(final int type) {
            if (webView != null) {
                // Bridge calls arrive on a WebView thread, so the work is posted to the UI thread.
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Type 0 acts like the back key, and type 1 closes the screen at once. Any
                        // other value does nothing.
                        if (type == 0) {
                            // Checked again because onDestroy can null the field between the post
                            // and the run.
                            if (webView != null && webView.canGoBack()) {
                                webView.goBack();
                            } else {
                                finish();
                            }
                        } else if (type == 1) {
                            finish();
                        }
                    }
                });
            }
        }
    }
}
