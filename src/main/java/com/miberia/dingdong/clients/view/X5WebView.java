package com.miberia.dingdong.clients.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The app's web view, on Tencent's X5 engine (which falls back to the system WebView where the X5
 * core is not installed). Screens and BaseWebView set it up for their pages.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        super(context);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
