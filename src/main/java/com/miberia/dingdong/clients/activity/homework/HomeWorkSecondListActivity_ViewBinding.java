/*
 * Fills the activity's four view fields from a root view and clears them again on unbind. Each
 * lookup requires the view to exist with the stated type, using the quoted field name in its
 * error. unbind can be called only once.
 */
package com.miberia.dingdong.clients.activity.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeWorkSecondListActivity_ViewBinding implements Unbinder {
  private HomeWorkSecondListActivity target;

  @UiThread
  public HomeWorkSecondListActivity_ViewBinding(HomeWorkSecondListActivity target) {
    // The activity's window decor view serves as the root when searching for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeWorkSecondListActivity_ViewBinding(HomeWorkSecondListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.homeworkListFab = Utils.findRequiredViewAsType(source, R.id.homework_list_fab, "field 'homeworkListFab'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWorkSecondListActivity target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.homeworkListFab = null;
  }
}
