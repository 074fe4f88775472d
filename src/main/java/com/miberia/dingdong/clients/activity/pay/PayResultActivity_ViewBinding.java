/*
 * Binds PayResultActivity's toolbar, price text, and loading and error layouts by id from a root
 * view, and sends taps on the refresh and order-detail buttons to its onViewClicked. The button
 * views are kept so unbind can remove their listeners as well as clear the activity's fields. The
 * one-argument constructor roots the lookups at the window's decor view.
 */
package com.miberia.dingdong.clients.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  private PayResultActivity target;

  private View btnRefreshView;
  private View checkOrderDetialBtnView;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.payResultPriceTv = Utils.findRequiredViewAsType(source, R.id.pay_result_price_tv, "field 'payResultPriceTv'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    // The buttons need only a click listener, not a typed field, so a plain lookup is used; a
    // missing id still throws.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
    btnRefreshView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable runs on the main
    // thread, so a quick double tap cannot send two requests or open two detail screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_result_check_order_detial_btn, "method 'onViewClicked'");
    checkOrderDetialBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultActivity target = this.target;
    // Unbinding twice throws; nulling target first marks this binding as used up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.payResultPriceTv = null;
    target.loadingLayout = null;
    target.errorLayout = null;

    // Removing the listeners drops their references to the target activity, and the view fields
    // are then cleared too.
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
    checkOrderDetialBtnView.setOnClickListener(null);
    checkOrderDetialBtnView = null;
  }
}
