/*
 * Wires MobileFastLoginFragment to its layout. It finds each required view in `source` and assigns
 * it to the fragment field. Each of the three clickable views gets a DebouncingOnClickListener
 * that forwards to the fragment's onClick. Those views are kept so unbind can detach their
 * listeners. unbind clears the fields and listeners; a second call throws IllegalStateException.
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

public class MobileFastLoginFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null marks the bindings as cleared.
   */
  private MobileFastLoginFragment target;

  private View getCodeBtnView;

  private View loginBtnView;

  private View userAgreementView;

  @UiThread
  public MobileFastLoginFragment_ViewBinding(MobileFastLoginFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method, and is used in the failure message if the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.mobile_fast_login_get_code_btn, "field 'getCodeBtn' and method 'onClick'");
    target.getCodeBtn = Utils.castView(view, R.id.mobile_fast_login_get_code_btn, "field 'getCodeBtn'", Button.class);
    getCodeBtnView = view;
    // Filters rapid repeat clicks before forwarding the view to the fragment's shared onClick,
    // which branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.phoneNoEt = Utils.findRequiredViewAsType(source, R.id.mobile_fast_login_mobile_number, "field 'phoneNoEt'", EditText.class);
    target.codeInputEt = Utils.findRequiredViewAsType(source, R.id.mobile_fast_login_verification_code, "field 'codeInputEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mobile_fast_login_btn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = Utils.castView(view, R.id.mobile_fast_login_btn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The agreement view gets a listener but no field; onClick opens the agreement for its id.
    view = Utils.findRequiredView(source, R.id.mobile_fast_login_user_agreement, "method 'onClick'");
    userAgreementView = view;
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
    MobileFastLoginFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.getCodeBtn = null;
    target.phoneNoEt = null;
    target.codeInputEt = null;
    target.loginBtn = null;

    // Removing the listeners drops the views' references to the fragment through the anonymous
    // listener classes.
    getCodeBtnView.setOnClickListener(null);
    getCodeBtnView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
  }
}
