/*
 * Fills the activity's toolbar, recycler view and refresh layout fields by id from a root view,
 * and clears them again on unbind.
 */
package com.miberia.dingdong.clients.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseDvdResourceActivity_ViewBinding implements Unbinder {
  private CourseDvdResourceActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set.
   */
  @UiThread
  public CourseDvdResourceActivity_ViewBinding(CourseDvdResourceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id or wrong view type fails here, with the field name in
   * the message.
   */
  @UiThread
  public CourseDvdResourceActivity_ViewBinding(CourseDvdResourceActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.courseDvdResourceSmartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.course_dvd_resource_smartrefreshlayout, "field 'courseDvdResourceSmartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDvdResourceActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.courseDvdResourceSmartrefreshlayout = null;
  }
}
