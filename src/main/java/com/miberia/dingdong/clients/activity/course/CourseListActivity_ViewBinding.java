/*
 * Fills the activity's toolbar, recycler view and refresh layout fields by id from a root view,
 * and clears them on unbind.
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

public class CourseListActivity_ViewBinding implements Unbinder {
  private CourseListActivity target;

  /**
   * Looks the views up under the window's decor view, so the content view must already be set.
   */
  @UiThread
  public CourseListActivity_ViewBinding(CourseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required; a missing id or wrong view type fails here, naming the field.
   */
  @UiThread
  public CourseListActivity_ViewBinding(CourseListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.courseSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.course_smartrefreshlayout, "field 'courseSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseListActivity target = this.target;
    // The target is cleared on the first call, so a repeated unbind throws rather than running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.courseSmartRefreshLayout = null;
  }
}
