/*
 * Binds MoreFeedBackActivity's toolbar, app bar and text field, and routes clicks on the submit
 * view to target.onClick through a DebouncingOnClickListener. That listener ignores a repeat click
 * that arrives before it has re-enabled itself. The clicked view is kept in view2131297299 so
 * unbind can remove its listener and null it along with the fields. A second unbind throws.
 */
package com.miberia.dingdong.clients.activity.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;

public class MoreFeedBackActivity_ViewBinding implements Unbinder {
  private MoreFeedBackActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  private View view2131297299;

  @UiThread
  public MoreFeedBackActivity_ViewBinding(MoreFeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreFeedBackActivity_ViewBinding(final MoreFeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.personDataEt = Utils.findRequiredViewAsType(source, R.id.person_data_et, "field 'personDataEt'", EditText.class);
    // The quoted string names the bound method in the exception thrown when this view is missing.
    view = Utils.findRequiredView(source, R.id.person_data_login_out_btn, "method 'onClick'");
    view2131297299 = view;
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
    MoreFeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBarLayout = null;
    target.personDataEt = null;

    // Removing the listener drops its reference to the activity, so a click after unbind calls
    // nothing.
    view2131297299.setOnClickListener(null);
    view2131297299 = null;
  }
}
