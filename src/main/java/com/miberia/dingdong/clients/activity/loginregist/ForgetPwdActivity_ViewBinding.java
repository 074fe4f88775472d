/*
 * Connects ForgetPwdActivity to its inflated layout. The constructor looks up each view by id and
 * assigns it to the activity's matching field. For the three buttons it also installs a debouncing
 * click listener that forwards to the activity's onClick. unbind clears those fields, detaches the
 * listeners, and may only be called once.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses this as its already-cleared flag.
   */
  private ForgetPwdActivity target;

  /**
   * Kept only so unbind can remove this button's listener.
   */
  private View getCodeBtnView;

  private View nextBtnView;

  private View saveBtnView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view has another type, naming the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.step1Flag = Utils.findRequiredViewAsType(source, R.id.step1_flag_view, "field 'step1Flag'", TextView.class);
    target.step1Tv = Utils.findRequiredViewAsType(source, R.id.step1_tv_view, "field 'step1Tv'", TextView.class);
    target.step2Flag = Utils.findRequiredViewAsType(source, R.id.step2_flag_view, "field 'step2Flag'", TextView.class);
    target.step2Tv = Utils.findRequiredViewAsType(source, R.id.step2_tv_view, "field 'step2Tv'", TextView.class);
    target.phoneNoEt = Utils.findRequiredViewAsType(source, R.id.input_reget_pwd_phone_no, "field 'phoneNoEt'", EditText.class);
    target.codeInputEt = Utils.findRequiredViewAsType(source, R.id.input_reget_pwd_code, "field 'codeInputEt'", EditText.class);
    // Fetched as a plain View so the same reference serves both the cast field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.input_reget_pwd_get_code_btn, "field 'getCodeBtn' and method 'onClick'");
    target.getCodeBtn = Utils.castView(view, R.id.input_reget_pwd_get_code_btn, "field 'getCodeBtn'", Button.class);
    getCodeBtnView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.input_reget_pwd_next_btn, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = Utils.castView(view, R.id.input_reget_pwd_next_btn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.step1RootView = Utils.findRequiredViewAsType(source, R.id.reg_pwd_step1_root_view, "field 'step1RootView'", LinearLayout.class);
    target.newPwdEt = Utils.findRequiredViewAsType(source, R.id.input_reget_pwd_new_pwd, "field 'newPwdEt'", EditText.class);
    target.confirmPwdEt = Utils.findRequiredViewAsType(source, R.id.input_reget_pwd_confrim_new_pwd, "field 'confirmPwdEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.input_reget_pwd_confrim_save_btn, "field 'saveBtn' and method 'onClick'");
    target.saveBtn = Utils.castView(view, R.id.input_reget_pwd_confrim_save_btn, "field 'saveBtn'", Button.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.step2RootView = Utils.findRequiredViewAsType(source, R.id.reg_pwd_step2_root_view, "field 'step2RootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBarLayout = null;
    target.step1Flag = null;
    target.step1Tv = null;
    target.step2Flag = null;
    target.step2Tv = null;
    target.phoneNoEt = null;
    target.codeInputEt = null;
    target.getCodeBtn = null;
    target.nextBtn = null;
    target.step1RootView = null;
    target.newPwdEt = null;
    target.confirmPwdEt = null;
    target.saveBtn = null;
    target.step2RootView = null;

    // Removing the listeners drops the views' references to the activity held through the
    // anonymous classes.
    getCodeBtnView.setOnClickListener(null);
    getCodeBtnView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
