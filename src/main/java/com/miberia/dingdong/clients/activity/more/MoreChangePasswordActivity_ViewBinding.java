package com.miberia.dingdong.clients.activity.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;

/**
 * Binds the password screen's views by id and clears them again on unbind.
 */
public class MoreChangePasswordActivity_ViewBinding implements Unbinder {
  private MoreChangePasswordActivity target;

  @UiThread
  public MoreChangePasswordActivity_ViewBinding(MoreChangePasswordActivity target) {
    // With no source view given, lookups run against the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreChangePasswordActivity_ViewBinding(MoreChangePasswordActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a wrong view type fails here rather than leaving
    // a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.moreChangPasswordOldPwd = Utils.findRequiredViewAsType(source, R.id.more_chang_password_old_pwd, "field 'moreChangPasswordOldPwd'", EditText.class);
    target.moreChangPasswordNewPwd = Utils.findRequiredViewAsType(source, R.id.more_chang_password_new_pwd, "field 'moreChangPasswordNewPwd'", EditText.class);
    target.moreChangPasswordConformNewPwd = Utils.findRequiredViewAsType(source, R.id.more_chang_password_conform_new_pwd, "field 'moreChangPasswordConformNewPwd'", EditText.class);
    target.moreChangPasswordConformBtn = Utils.findRequiredViewAsType(source, R.id.more_chang_password_conform_btn, "field 'moreChangPasswordConformBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreChangePasswordActivity target = this.target;
    // A second unbind is rejected, so it can run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first makes any later unbind hit the exception above.
    this.target = null;

    target.toolbar = null;
    target.moreChangPasswordOldPwd = null;
    target.moreChangPasswordNewPwd = null;
    target.moreChangPasswordConformNewPwd = null;
    target.moreChangPasswordConformBtn = null;
  }
}
