/*
 * Connects the views of UserRegisterCodeActivity's layout to that activity's fields, and later
 * sets those fields back to null. The one-argument constructor hands off to the two-argument one,
 * using the window's decor view as the place to look up views. unbind works only once: the first
 * call clears the saved target, so a second call throws.
 */
package com.miberia.dingdong.clients.activity.loginregist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;

public class UserRegisterCodeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; null afterwards means the bindings were already cleared.
   */
  private UserRegisterCodeActivity target;

  @UiThread
  public UserRegisterCodeActivity_ViewBinding(UserRegisterCodeActivity target) {
    // The decor view is the root of the window, so every view in the activity's content can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserRegisterCodeActivity_ViewBinding(UserRegisterCodeActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is of another type; the quoted text names the field
    // in that error.
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.user_register_code_et, "field 'codeEt'", EditText.class);
    target.getCodeBtn = Utils.findRequiredViewAsType(source, R.id.user_register_code_get_code_btn, "field 'getCodeBtn'", TextView.class);
    target.codePhone = Utils.findRequiredViewAsType(source, R.id.user_register_code_phone, "field 'codePhone'", TextView.class);
    target.tipsLl = Utils.findRequiredViewAsType(source, R.id.user_register_code_tips_ll, "field 'tipsLl'", LinearLayout.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.user_register_code_next_btn, "field 'nextBtn'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRegisterCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means a repeated unbind fails at the null check
    // instead of running twice.
    this.target = null;

    target.codeEt = null;
    target.getCodeBtn = null;
    target.codePhone = null;
    target.tipsLl = null;
    target.nextBtn = null;
    target.toolbar = null;
    target.appBarLayout = null;
  }
}
