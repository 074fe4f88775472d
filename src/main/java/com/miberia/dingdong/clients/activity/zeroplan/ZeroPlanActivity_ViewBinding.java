/*
 * Looks up ten views of a ZeroPlanActivity by ID and assigns them to its fields; unbind() sets
 * them back to null. No click listeners are attached here, because the activity wires its clicks
 * itself in initListeners.
 */
package com.miberia.dingdong.clients.activity.zeroplan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZeroPlanActivity_ViewBinding implements Unbinder {
  private ZeroPlanActivity target;

  @UiThread
  public ZeroPlanActivity_ViewBinding(ZeroPlanActivity target) {
    // With only the activity given, views are searched for in its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZeroPlanActivity_ViewBinding(ZeroPlanActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing ID fails the binding, and the quoted field name is used
    // in the error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
    // view is declared as a plain View, so it is fetched without a type cast; the activity uses it
    // as the anchor for its popups.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvTenPlate = Utils.findRequiredViewAsType(source, R.id.tv_ten_plate, "field 'tvTenPlate'", TextView.class);
    target.ivTenPlate = Utils.findRequiredViewAsType(source, R.id.iv_ten_plate, "field 'ivTenPlate'", ImageView.class);
    target.llTenPlate = Utils.findRequiredViewAsType(source, R.id.ll_ten_plate, "field 'llTenPlate'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZeroPlanActivity target = this.target;
    // A cleared target means unbind already ran, so a second call throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recycleView = null;
    target.smartrefreshlayout = null;
    target.view = null;
    target.tvTenPlate = null;
    target.ivTenPlate = null;
    target.llTenPlate = null;
    target.tvType = null;
    target.ivType = null;
    target.llType = null;
  }
}
