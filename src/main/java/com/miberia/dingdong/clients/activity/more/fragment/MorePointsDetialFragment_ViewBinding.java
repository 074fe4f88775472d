/*
 * Links MorePointsDetialFragment's list and refresh-layout fields to the views with the matching
 * ids in an inflated layout, and clears them on unbind.
 */
package com.miberia.dingdong.clients.activity.more.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MorePointsDetialFragment_ViewBinding implements Unbinder {
  private MorePointsDetialFragment target;

  @UiThread
  public MorePointsDetialFragment_ViewBinding(MorePointsDetialFragment target, View source) {
    this.target = target;

    target.morePointsDetialList = Utils.findRequiredViewAsType(source, R.id.more_points_detial_list, "field 'morePointsDetialList'", ListView.class);
    target.morePointsDetialSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.more_points_detial_smartrefreshlayout, "field 'morePointsDetialSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MorePointsDetialFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's hold on its old views.
    target.morePointsDetialList = null;
    target.morePointsDetialSmartRefreshLayout = null;
  }
}
