/*
 * Connects MoreCollectionActivity's toolbar, app bar, list and refresh layout fields to views in
 * its layout, and clears them again. The one-argument constructor searches the activity window's
 * decor view. The other looks up each id under the given root and fails if a view is missing or
 * has a different type. unbind nulls the fields and may run only once.
 */
package com.miberia.dingdong.clients.activity.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoreCollectionActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, and null from then on marks the bindings as cleared.
   */
  private MoreCollectionActivity target;

  @UiThread
  public MoreCollectionActivity_ViewBinding(MoreCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreCollectionActivity_ViewBinding(MoreCollectionActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    // The quoted string names the field in the exception thrown when this id is missing or has the
    // wrong type.
    target.moreCollectionSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.more_collection_smartrefreshlayout, "field 'moreCollectionSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreCollectionActivity target = this.target;
    // A second unbind throws instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBarLayout = null;
    target.recyclerView = null;
    target.moreCollectionSmartRefreshLayout = null;
  }
}
