/*
 * Binds the three views that CourseSubListActivity marks with @BindView by finding each one by id
 * under a root view, and clears the same fields in unbind. The one-argument constructor uses the
 * activity window's decor view as the root.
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

public class CourseSubListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the bindings have already been cleared.
   */
  private CourseSubListActivity target;

  @UiThread
  public CourseSubListActivity_ViewBinding(CourseSubListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseSubListActivity_ViewBinding(CourseSubListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing from the layout or the view
    // has a different type. The quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.courseSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.course_smartrefreshlayout, "field 'courseSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseSubListActivity target = this.target;
    // A second call to unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.courseSmartRefreshLayout = null;
  }
}
