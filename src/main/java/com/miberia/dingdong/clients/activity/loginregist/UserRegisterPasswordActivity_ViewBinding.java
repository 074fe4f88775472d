/*
 * Connects the password, confirm-password, next-button, toolbar and app-bar views of
 * UserRegisterPasswordActivity to its fields, and sets them back to null on unbind. The
 * one-argument constructor looks views up from the window's decor view. Clearing the target first
 * makes a second unbind throw instead of running again.
 */
package com.miberia.dingdong.clients.activity.loginregist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;

public class UserRegisterPasswordActivity_ViewBinding implements Unbinder {
  private UserRegisterPasswordActivity target;

  @UiThread
  public UserRegisterPasswordActivity_ViewBinding(UserRegisterPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserRegisterPasswordActivity_ViewBinding(UserRegisterPasswordActivity target,
      View source) {
    this.target = target;

    // Throws if the view is missing or of another type, which catches layout and field mismatches
    // as soon as the views are bound.
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.user_register_pwd_et, "field 'pwdEt'", EditText.class);
    target.confirmPwdEt = Utils.findRequiredViewAsType(source, R.id.user_register_pwd_again_et, "field 'confirmPwdEt'", EditText.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.user_register_pwd_next_btn, "field 'nextBtn'", Button.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRegisterPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Sets the target to null before clearing the fields, so the null check above rejects any
    // later call.
    this.target = null;

    target.pwdEt = null;
    target.confirmPwdEt = null;
    target.nextBtn = null;
    target.toolbar = null;
    target.appBarLayout = null;
  }
}
