/*
 * Binds OaGameActivity's two @BindView fields to their layout views, and sets them back to null on
 * unbind.
 */
package com.miberia.dingdong.clients.activity.webbrowser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.view.X5WebView;

public class OaGameActivity_ViewBinding implements Unbinder {
  private OaGameActivity target;

  @UiThread
  public OaGameActivity_ViewBinding(OaGameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OaGameActivity_ViewBinding(OaGameActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is missing or has another type, and the error
    // message names the field.
    target.webView = Utils.findRequiredViewAsType(source, R.id.game_layout_webview, "field 'webView'", X5WebView.class);
    target.gameLayoutRootLl = Utils.findRequiredViewAsType(source, R.id.game_layout_root_ll, "field 'gameLayoutRootLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OaGameActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.gameLayoutRootLl = null;
  }
}
