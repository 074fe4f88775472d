/*
 * Binds the four views that GardenArticleActivity declares with @BindView by looking up each id
 * under a source view and storing it in the activity's field. The one-argument constructor uses
 * the window's decor view as that source. unbind clears every bound field and the stored target,
 * so a second call throws IllegalStateException.
 */
package com.miberia.dingdong.clients.activity.garden;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.view.DownMenu.DropDownMenu;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GardenArticleActivity_ViewBinding implements Unbinder {
  private GardenArticleActivity target;

  @UiThread
  public GardenArticleActivity_ViewBinding(GardenArticleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GardenArticleActivity_ViewBinding(GardenArticleActivity target, View source) {
    this.target = target;

    // Each lookup must find a view of the given type under that id; the quoted text names the
    // field in the error when it does not.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
    target.gardenManagementListview = Utils.findRequiredViewAsType(source, R.id.garden_management_listview, "field 'gardenManagementListview'", RecyclerView.class);
    target.gardenManagementSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.garden_management_smartrefreshlayout, "field 'gardenManagementSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GardenArticleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.dropDownMenu = null;
    target.gardenManagementListview = null;
    target.gardenManagementSmartRefreshLayout = null;
  }
}
