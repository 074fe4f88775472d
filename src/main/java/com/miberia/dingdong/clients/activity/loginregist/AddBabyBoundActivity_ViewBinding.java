/*
 * Looks up the toolbar, app bar and id input for AddBabyBoundActivity and stores them in its
 * fields. It also routes clicks on the scan and confirm buttons to the activity's single onClick,
 * which switches on the view id. unbind clears the fields and removes both listeners.
 */
package com.miberia.dingdong.clients.activity.loginregist;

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

public class AddBabyBoundActivity_ViewBinding implements Unbinder {
  private AddBabyBoundActivity target;

  /**
   * The button views are kept only so unbind can remove their listeners; the activity has no
   * fields for them.
   */
  private View qrBtnView;

  private View conformBtnView;

  @UiThread
  public AddBabyBoundActivity_ViewBinding(AddBabyBoundActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBabyBoundActivity_ViewBinding(final AddBabyBoundActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.addBabyBoundEt = Utils.findRequiredViewAsType(source, R.id.add_baby_bound_et, "field 'addBabyBoundEt'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.add_baby_bound_qr_btn, "method 'onClick'");
    qrBtnView = view;
    // A debouncing listener drops extra clicks that arrive in quick succession, which keeps a fast
    // double tap from starting a second scan or check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_baby_bound_conform_btn, "method 'onClick'");
    conformBtnView = view;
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
    AddBabyBoundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBarLayout = null;
    target.addBabyBoundEt = null;

    // Listeners are removed before the references are dropped, so the buttons no longer hold the
    // activity through their listeners.
    qrBtnView.setOnClickListener(null);
    qrBtnView = null;
    conformBtnView.setOnClickListener(null);
    conformBtnView = null;
  }
}
