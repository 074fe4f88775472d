/*
 * Connects PayOrderDetialActivity's annotated fields and click handler to views in its layout, and
 * later releases them. The constructor looks up every field by id and fails if a view is missing
 * or has another type. It also attaches debounced click listeners to the refresh and pay buttons,
 * which forward to onViewClicked. unbind reverses all of this once, so a second call throws.
 */
package com.miberia.dingdong.clients.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.view.roundImageView.RoundImageView;

public class PayOrderDetialActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null also marks the bindings as
   * already cleared.
   */
  private PayOrderDetialActivity target;

  /**
   * Kept only so that unbind can remove the click listeners from these two views.
   */
  private View btnRefreshView;
  private View payOrderDetialUnderPayBtnView;

  /**
   * Uses the window's decor view as the root to search. It must run after setContentView, or the
   * required lookups fail.
   */
  @UiThread
  public PayOrderDetialActivity_ViewBinding(PayOrderDetialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for each id. The string passed with each lookup names the field or
   * method in the error raised when the view is missing or has the wrong type.
   */
  @UiThread
  public PayOrderDetialActivity_ViewBinding(final PayOrderDetialActivity target, View source) {
    this.target = target;

    // Temporary reused to hold each click-target view while its listener is attached.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.payOrderDetialIconIv = Utils.findRequiredViewAsType(source, R.id.pay_order_detial_icon_iv, "field 'payOrderDetialIconIv'", RoundImageView.class);
    target.payOrderDetialNameTv = Utils.findRequiredViewAsType(source, R.id.pay_order_detial_name_tv, "field 'payOrderDetialNameTv'", TextView.class);
    target.payOrderDetialContentTv = Utils.findRequiredViewAsType(source, R.id.pay_order_detial_content_tv, "field 'payOrderDetialContentTv'", TextView.class);
    target.payOrderDetialContentRoot = Utils.findRequiredViewAsType(source, R.id.pay_order_detial_content_root, "field 'payOrderDetialContentRoot'", ConstraintLayout.class);
    target.payOrderDetialLivetimeTv = Utils.findRequiredViewAsType(source, R.id.pay_order_detial_livetime_tv, "field 'payOrderDetialLivetimeTv'", TextView.class);
    target.payOrderDetialStateTv = Utils.findRequiredViewAsType(source, R.id.pay_order_detial_state_tv, "field 'payOrderDetialStateTv'", TextView.class);
    target.payOrderDetialNumTv = Utils.findRequiredViewAsType(source, R.id.pay_order_detial_num_tv, "field 'payOrderDetialNumTv'", TextView.class);
    target.payOrderDetialCreatetimeTv = Utils.findRequiredViewAsType(source, R.id.pay_order_detial_createtime_tv, "field 'payOrderDetialCreatetimeTv'", TextView.class);
    target.payOrderDetialPriceTv = Utils.findRequiredViewAsType(source, R.id.pay_order_detial_price_tv, "field 'payOrderDetialPriceTv'", TextView.class);
    target.payOrderDetialPaymethodTv = Utils.findRequiredViewAsType(source, R.id.pay_order_detial_paymethod_tv, "field 'payOrderDetialPaymethodTv'", TextView.class);
    target.payOrderDetialPaytimeTv = Utils.findRequiredViewAsType(source, R.id.pay_order_detial_paytime_tv, "field 'payOrderDetialPaytimeTv'", TextView.class);
    target.payOrderUnderPayPriceTv = Utils.findRequiredViewAsType(source, R.id.pay_order_under_pay_price_tv, "field 'payOrderUnderPayPriceTv'", TextView.class);
    target.payOrderUnderPayStateTv = Utils.findRequiredViewAsType(source, R.id.pay_order_under_pay_state_tv, "field 'payOrderUnderPayStateTv'", TextView.class);
    target.payOrderDetialRoot = Utils.findRequiredViewAsType(source, R.id.pay_order_detial_root, "field 'payOrderDetialRoot'", ConstraintLayout.class);
    target.payOrderUnderPayRoot = Utils.findRequiredViewAsType(source, R.id.pay_order_under_pay_root, "field 'payOrderUnderPayRoot'", ConstraintLayout.class);
    target.payOrderDetialUnderPayBtnRoot = Utils.findRequiredViewAsType(source, R.id.pay_order_detial_under_pay_btn_root, "field 'payOrderDetialUnderPayBtnRoot'", FrameLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.payOrderDetialPaytimeRoot = Utils.findRequiredViewAsType(source, R.id.pay_order_detial_paytime_root, "field 'payOrderDetialPaytimeRoot'", ConstraintLayout.class);
    target.payOrderDetialPaymethodRoot = Utils.findRequiredViewAsType(source, R.id.pay_order_detial_paymethod_root, "field 'payOrderDetialPaymethodRoot'", ConstraintLayout.class);
    // Both buttons share onViewClicked, and the activity tells them apart by view id.
    // DebouncingOnClickListener drops clicks that come too soon after a previous one, which limits
    // repeated refresh or pay requests.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
    btnRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_order_detial_under_pay_btn, "method 'onViewClicked'");
    payOrderDetialUnderPayBtnView = view;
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
    // Copies the target into a local and clears the field before nulling the views, so a repeat
    // call hits the null check and throws IllegalStateException.
    PayOrderDetialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.payOrderDetialIconIv = null;
    target.payOrderDetialNameTv = null;
    target.payOrderDetialContentTv = null;
    target.payOrderDetialContentRoot = null;
    target.payOrderDetialLivetimeTv = null;
    target.payOrderDetialStateTv = null;
    target.payOrderDetialNumTv = null;
    target.payOrderDetialCreatetimeTv = null;
    target.payOrderDetialPriceTv = null;
    target.payOrderDetialPaymethodTv = null;
    target.payOrderDetialPaytimeTv = null;
    target.payOrderUnderPayPriceTv = null;
    target.payOrderUnderPayStateTv = null;
    target.payOrderDetialRoot = null;
    target.payOrderUnderPayRoot = null;
    target.payOrderDetialUnderPayBtnRoot = null;
    target.loadingLayout = null;
    target.errorLayout = null;
    target.payOrderDetialPaytimeRoot = null;
    target.payOrderDetialPaymethodRoot = null;

    // Removing the listeners drops the anonymous listeners, which capture the activity, from the
    // buttons.
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
    payOrderDetialUnderPayBtnView.setOnClickListener(null);
    payOrderDetialUnderPayBtnView = null;
  }
}
