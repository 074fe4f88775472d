/*
 * Butter Knife binding for MoreVipAuthRecordActivity: finds its toolbar, list and refresh layout
 * by id and stores them in the activity's fields, and unbind clears them again.
 */
package com.miberia.dingdong.clients.activity.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoreVipAuthRecordActivity_ViewBinding implements Unbinder {
  private MoreVipAuthRecordActivity target;

  @UiThread
  public MoreVipAuthRecordActivity_ViewBinding(MoreVipAuthRecordActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity's layout
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreVipAuthRecordActivity_ViewBinding(MoreVipAuthRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, naming the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.moreVipAuthRecordSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.more_vip_auth_record_smartrefreshlayout, "field 'moreVipAuthRecordSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreVipAuthRecordActivity target = this.target;
    // Nulls its own target first, so a second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recycleView = null;
    target.moreVipAuthRecordSmartRefreshLayout = null;
  }
}
