/*
 * Looks up the activity's toolbar, list and refresh layout by ID and assigns them to its fields,
 * then clears those fields on unbind.
 */
package com.miberia.dingdong.clients.activity.classonline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassOnlineCoursewareDownloadActivity_ViewBinding implements Unbinder {
  private ClassOnlineCoursewareDownloadActivity target;

  @UiThread
  public ClassOnlineCoursewareDownloadActivity_ViewBinding(
      ClassOnlineCoursewareDownloadActivity target) {
    // The window's decor view is used as the search root, so the whole activity layout is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassOnlineCoursewareDownloadActivity_ViewBinding(
      ClassOnlineCoursewareDownloadActivity target, View source) {
    this.target = target;

    // A view missing from the layout, or of another type, makes this call throw, and the quoted
    // field name is used in the error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.classOnlineCoursewareDownloadSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.class_online_courseware_download_smartrefreshlayout, "field 'classOnlineCoursewareDownloadSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassOnlineCoursewareDownloadActivity target = this.target;
    // A second unbind throws because the first one clears target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to its views so they are not used after unbinding.
    target.toolbar = null;
    target.recyclerView = null;
    target.classOnlineCoursewareDownloadSmartRefreshLayout = null;
  }
}
