/*
 * Binds the toolbar, the ranking list and the refresh layout of a HomeWorkRankActivity to its
 * fields by id. It throws if any of them is missing or has the wrong type. unbind clears those
 * three fields and may run only once. No click listeners are bound, so unbind has no views to
 * detach.
 */
package com.miberia.dingdong.clients.activity.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeWorkRankActivity_ViewBinding implements Unbinder {
  private HomeWorkRankActivity target;

  @UiThread
  public HomeWorkRankActivity_ViewBinding(HomeWorkRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeWorkRankActivity_ViewBinding(HomeWorkRankActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.homeWorkRankListview = Utils.findRequiredViewAsType(source, R.id.home_work_rank_listview, "field 'homeWorkRankListview'", ListView.class);
    target.homeWorkRankSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_work_rank_smartrefreshlayout, "field 'homeWorkRankSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWorkRankActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.homeWorkRankListview = null;
    target.homeWorkRankSmartRefreshLayout = null;
  }
}
