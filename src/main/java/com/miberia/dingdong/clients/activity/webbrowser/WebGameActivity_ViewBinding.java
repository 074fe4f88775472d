/*
 * Binds a WebGameActivity's web view, error layout, progress bar and root layout to its fields by
 * view ID, and wires the refresh button so that a click calls the activity's onClick(). unbind()
 * undoes all of this and may run only once per binding.
 */
package com.miberia.dingdong.clients.activity.webbrowser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.view.X5WebView;

public class WebGameActivity_ViewBinding implements Unbinder {
  private WebGameActivity target;

  /**
   * Holds the refresh button so that unbind() can detach its listener after the activity's fields
   * are cleared.
   */
  private View view2131296416;

  @UiThread
  public WebGameActivity_ViewBinding(WebGameActivity target) {
    // Without an explicit source, views are looked up in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebGameActivity_ViewBinding(final WebGameActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_game_view, "field 'webView'", X5WebView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.webviewProgressbar = Utils.findRequiredViewAsType(source, R.id.web_game_progressbar, "field 'webviewProgressbar'", ProgressBar.class);
    target.webGameRoot = Utils.findRequiredViewAsType(source, R.id.web_game_root, "field 'webGameRoot'", LinearLayout.class);
    view2131296416 = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onClick'");
    // The debouncing listener filters out rapid repeat clicks before it passes one on to doClick.
    view2131296416.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebGameActivity target = this.target;
    // A null target marks a binding that is already released, so a second unbind fails instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.errorLayout = null;
    target.webviewProgressbar = null;
    target.webGameRoot = null;

    view2131296416.setOnClickListener(null);
    view2131296416 = null;
  }
}
