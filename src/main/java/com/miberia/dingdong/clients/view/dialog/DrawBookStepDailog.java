/*
 * A centered dialog that the user cannot cancel, showing a web page from the URL given at
 * construction, with an error panel and a refresh button. onCreate sets the layout, binds views
 * through ButterKnife and then calls setWebView, which configures the view and starts the load.
 * Links containing "tiandilixin" are passed to UrlUtil and the cancel listener is told; every
 * other link loads in the same view. A load error hides the web view and shows the error panel,
 * refresh hides the panel and reloads, and dismiss destroys the web view.
 */
package com.miberia.dingdong.clients.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.clients.view.BaseWebView;
import com.miberia.dingdong.module_common.utils.LogUtil;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class DrawBookStepDailog extends AlertDialog {

    /**
     * Held until onCreate because the web view does not exist at construction time.
     */
    private String mUrl;

    /**
     * Assigned by ButterKnife.bind in onCreate, so it is null before that.
     */
    @BindView(R.id.draw_book_step_dailog_webview)
    BaseWebView webView;
    @BindView(R.id.btn_refresh)
    Button btnRefresh;
    @BindView(R.id.error_corner_layout)
    RelativeLayout errorCornerLayout;

    public interface OnCancelClickListener {
        void onCancel();
    }

    /**
     * Called from the close button and from the intercepted-link path without a null check, so it
     * must be non-null by the time either runs.
     */
    private OnCancelClickListener onCancelClickListener;

    public DrawBookStepDailog(Context context, OnCancelClickListener listener, String url) {
        super(context, R.style.defaultDialog);
        onCancelClickListener = listener;
        mUrl = url;
        LogUtil.d("DrawBookStepDailog","new DrawBookStepDailog");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d("DrawBookStepDailog","onCreate");
        setContentView(R.layout.draw_book_step_dailog_layout);
        // A zero-alpha color gives a transparent window, so only the layout's own drawing shows
        // around the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setGravity(Gravity.CENTER);
        // The back key cannot close the dialog, so closing goes through the close button and the
        // listener.
        setCancelable(false);
        // Binding must come before setWebView, which dereferences webView at once.
        ButterKnife.bind(this);
        setWebView();
    }

    /**
     * Runs once from onCreate after binding; a second call would add the listeners again and
     * reload mUrl.
     */
    public void setWebView() {
        LogUtil.d("DrawBookStepDailog","setWebView");
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        setting.setDefaultTextEncodingName("UTF-8");
        setting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setBackgroundColor(0);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        // Consuming ACTION_MOVE stops the page from being scrolled or dragged; down and up still
        // return false, so taps reach the page.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    return true;
                }
                return false;
            }
        });
        //禁止长按事件
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Both branches return true, so the WebView never navigates on its own: matching
                // links leave through UrlUtil and the listener, and others are reloaded here.
                if (url.contains("tiandilixin")) {
                    LogUtil.d("DrawBookStepDailog","handelUrl" + url);
                    UrlUtil.handelUrl(getContext(), url, true);
                    onCancelClickListener.onCancel();
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtil.e("DrawBookStepDailog", "onPageFinished: " + url);
                // A page can still finish after a failed load, and this check stops it from
                // showing the web view over a visible error panel; a null panel counts as no
                // error.
                if (errorCornerLayout == null || errorCornerLayout.getVisibility() != View.VISIBLE) {
                    view.setVisibility(View.VISIBLE);  //显示WebView
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtil.e("DrawBookStepDailog", errorCode + " ;" + description);
                // For example, on a network failure the web view goes GONE and the panel stays
                // visible until refresh is pressed.
                view.setVisibility(View.GONE);
                showError();
            }
        });
        // Load errors arrive later through the client, so calling hideError now cannot hide a
        // panel raised by this load.
        webView.loadUrl(mUrl);
        hideError();
    }

    @Override
    public void dismiss() {
        // The null check covers dismiss being called before onCreate has bound the views.
        super.dismiss();
        if (webView != null) {
            webView.destroy();
        }
    }

    /**
     * Close only notifies the listener and does not dismiss here; refresh hides the panel first so
     * that onPageFinished can show the web view again.
     */
    @OnClick({R.id.btn_refresh, R.id.draw_book_step_dailog_close_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.draw_book_step_dailog_close_btn: {
                onCancelClickListener.onCancel();
            }
            break;
            case R.id.btn_refresh: {
                hideError();
                webView.reload();
            }
            break;
        }
    }
    /**
     * The null checks allow calls after the bindings have been cleared.
     */
    private void showError() {
        if (errorCornerLayout != null) {
            errorCornerLayout.setVisibility(View.VISIBLE);
        }
    }

    private void hideError() {
        if (errorCornerLayout != null) {
            errorCornerLayout.setVisibility(View.GONE);
        }
    }
}
