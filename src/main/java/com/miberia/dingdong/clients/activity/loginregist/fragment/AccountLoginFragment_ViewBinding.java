/*
 * Connects AccountLoginFragment's two text fields and its login button, and sends clicks on the
 * login button, the register link and the forgot-password link to target.onClick. Each click goes
 * through a DebouncingOnClickListener, which ignores rapid repeat clicks. The clicked views are
 * kept so unbind can remove their listeners. The caller must pass in the fragment's root view,
 * since a fragment has no window of its own to search.
 */
package com.miberia.dingdong.clients.activity.loginregist.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;

public class AccountLoginFragment_ViewBinding implements Unbinder {
  private AccountLoginFragment target;

  /**
   * Kept only so unbind can remove the listener from this view; the register and forgot-password
   * views below are kept for the same reason.
   */
  private View loginBtnView;

  private View userRegisterView;

  private View loginForgetPwdView;

  @UiThread
  public AccountLoginFragment_ViewBinding(final AccountLoginFragment target, View source) {
    this.target = target;

    View view;
    target.loginNameEt = Utils.findRequiredViewAsType(source, R.id.account_login_account, "field 'loginNameEt'", EditText.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.account_login_password, "field 'passwordEt'", EditText.class);
    // Looked up once as a plain view and then cast, so the same view serves both the loginBtn
    // field and the click binding.
    view = Utils.findRequiredView(source, R.id.account_login_btn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = Utils.castView(view, R.id.account_login_btn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_login_user_register, "method 'onClick'");
    userRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_login_forget_psw_tv, "method 'onClick'");
    loginForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginNameEt = null;
    target.passwordEt = null;
    target.loginBtn = null;

    // Removing the listeners drops the references that the anonymous listeners hold to the
    // fragment.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    userRegisterView.setOnClickListener(null);
    userRegisterView = null;
    loginForgetPwdView.setOnClickListener(null);
    loginForgetPwdView = null;
  }
}
