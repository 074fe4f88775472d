/*
 * Binds the toolbar, app bar, list and refresh layout of CommunityPostMyMainPageActivity into its
 * fields by id and clears them again in unbind; there are no click handlers to attach or remove.
 */
package com.miberia.dingdong.clients.activity.community;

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

public class CommunityPostMyMainPageActivity_ViewBinding implements Unbinder {
  private CommunityPostMyMainPageActivity target;

  @UiThread
  public CommunityPostMyMainPageActivity_ViewBinding(CommunityPostMyMainPageActivity target) {
    // Searches from the window's decor view, so the layout must already be set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityPostMyMainPageActivity_ViewBinding(CommunityPostMyMainPageActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.community_post_my_main_page_smartrefreshlayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityPostMyMainPageActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBarLayout = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
