package com.miberia.dingdong.clients.activity.webbrowser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.activity.webbrowser.client.NoAdX5WebViewClient;
import com.miberia.dingdong.clients.util.ShareUtil;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.clients.view.BaseWebView;
import com.miberia.dingdong.module_common.base.BaseActivity;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * The in-app browser: the page at extra "URL" (web or file:///android_asset/...) in a BaseWebView,
 * so the page has the app's JS bridge, titled with the page's title. Extra "canshare" "1" adds a
 * share item for the page. App action links in the page open their screens.
 */
public class WebActivity extends BaseActivity {
    private static final int MENU_SHARE = 1;

    private BaseWebView webView;
    private ProgressBar progressBar;
    private String url;
    private boolean canShare;

    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("URL", url);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String url, String canshare) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("URL", url);
        intent.putExtra("canshare", canshare);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_layout);
        url = getIntent().getStringExtra("URL");
        canShare = "1".equals(getIntent().getStringExtra("canshare"));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        progressBar = (ProgressBar) findViewById(R.id.web_progressbar);
        webView = (BaseWebView) findViewById(R.id.web_view);
        webView.setWebViewClient(new NoAdX5WebViewClient(this) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return shouldOverrideUrl(url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                getSupportActionBar().setTitle(title);
            }
        });
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Web and file pages stay in this view; an app action link opens its screen; anything else is
     * not loaded.
     */
    private boolean shouldOverrideUrl(String url) {
        if (url.startsWith("http:") || url.startsWith("https:") || url.startsWith("file:")) {
            return false;
        }
        if (url.contains("tiandilixin")) {
            UrlUtil.handelUrl(this, url, true);
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (canShare) {
            menu.add(Menu.NONE, MENU_SHARE, Menu.NONE, "分享").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_SHARE) {
            String title = webView.getTitle();
            String pageUrl = webView.getUrl() != null ? webView.getUrl() : url;
            ShareUtil.showShare(this, title, title, pageUrl, "", "");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onPause() {
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
