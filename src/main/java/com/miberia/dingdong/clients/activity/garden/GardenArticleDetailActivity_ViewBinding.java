/*
 * Connects GardenArticleDetailActivity to its layout when ButterKnife.bind(this) runs in onCreate.
 * The constructor looks up four required views and stores them in the activity's package-private
 * fields, and it wires the refresh button to onClick. unbind reverses all of this and may run only
 * once.
 */
package com.miberia.dingdong.clients.activity.garden;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.view.BaseWebView;

public class GardenArticleDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private GardenArticleDetailActivity target;

    /**
     * Kept so unbind can remove the click listener.
     */
    private View btnRefreshView;

    @UiThread
    public GardenArticleDetailActivity_ViewBinding(GardenArticleDetailActivity target) {
        // Using the decor view as the source makes the lookups cover the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GardenArticleDetailActivity_ViewBinding(final GardenArticleDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the description string names the field in that message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.gardenArticleDetailProgressbar = Utils.findRequiredViewAsType(source, R.id.garden_article_detail_progressbar, "field 'gardenArticleDetailProgressbar'", ProgressBar.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.garden_article_detail_webview, "field 'webView'", BaseWebView.class);
        view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onClick'");
        btnRefreshView = view;
        // The debouncing listener drops rapid repeated clicks, so one burst of taps triggers a
        // single reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GardenArticleDetailActivity target = this.target;
        // A second call throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.gardenArticleDetailProgressbar = null;
        target.errorLayout = null;
        target.webView = null;

        // Clearing the listener stops the button from keeping a reference to the activity.
        btnRefreshView.setOnClickListener(null);
        btnRefreshView = null;
    }
}
