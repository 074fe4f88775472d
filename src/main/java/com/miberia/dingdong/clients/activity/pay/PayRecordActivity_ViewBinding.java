/*
 * Binds PayRecordActivity's toolbar, list and refresh layout by looking up each id in a root view
 * and casting it to the field's type, and clears those fields again on unbind. The one-argument
 * constructor uses the activity window's decor view as that root.
 */
package com.miberia.dingdong.clients.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PayRecordActivity_ViewBinding implements Unbinder {
  private PayRecordActivity target;

  @UiThread
  public PayRecordActivity_ViewBinding(PayRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayRecordActivity_ViewBinding(PayRecordActivity target, View source) {
    this.target = target;

    // A missing view, or one of another type, makes this lookup throw, so the layout must contain
    // all three ids.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.payRecordRv = Utils.findRequiredViewAsType(source, R.id.pay_record_rv, "field 'payRecordRv'", RecyclerView.class);
    target.payRecordSmrfl = Utils.findRequiredViewAsType(source, R.id.pay_record_smrfl, "field 'payRecordSmrfl'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayRecordActivity target = this.target;
    // Unbinding twice throws; nulling target first marks this binding as used up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.payRecordRv = null;
    target.payRecordSmrfl = null;
  }
}
