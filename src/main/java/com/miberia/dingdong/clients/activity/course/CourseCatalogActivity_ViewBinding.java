/*
 * Connects CourseCatalogActivity's toolbar, recyclerView, loadingLayout and errorLayout fields to
 * the views with matching ids, and clears them again on unbind.
 */
package com.miberia.dingdong.clients.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;

public class CourseCatalogActivity_ViewBinding implements Unbinder {
  private CourseCatalogActivity target;

  /**
   * Uses the window's decor view as the root, so the whole view tree of the activity is searched.
   */
  @UiThread
  public CourseCatalogActivity_ViewBinding(CourseCatalogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseCatalogActivity_ViewBinding(CourseCatalogActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given class. The quoted field name
    // appears in the error raised when the view is missing or has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCatalogActivity target = this.target;
    // Unbinding works only once, because a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.loadingLayout = null;
    target.errorLayout = null;
  }
}
