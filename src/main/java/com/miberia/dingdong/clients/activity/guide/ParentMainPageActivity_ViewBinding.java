/*
 * Connects ParentMainPageActivity's bar field to the parent_main_page_bottombar view and sets it
 * back to null on unbind. The one-argument constructor looks the view up in the window's decor
 * view. A second unbind call throws, because target is cleared on the first.
 */
package com.miberia.dingdong.clients.activity.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.widget.bottombar.BottomBar;

public class ParentMainPageActivity_ViewBinding implements Unbinder {
  private ParentMainPageActivity target;

  @UiThread
  public ParentMainPageActivity_ViewBinding(ParentMainPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParentMainPageActivity_ViewBinding(ParentMainPageActivity target, View source) {
    this.target = target;

    // Fails if the layout lacks parent_main_page_bottombar or that view is not a BottomBar; the
    // "field 'bar'" text identifies the field in the error.
    target.bar = Utils.findRequiredViewAsType(source, R.id.parent_main_page_bottombar, "field 'bar'", BottomBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentMainPageActivity target = this.target;
    // Guards against unbinding twice, since target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar = null;
  }
}
