/*
 * Binds the four views that CultivateCourceActivity marks with @BindView by finding each one by id
 * under a root view, and clears those same fields in unbind. The one-argument constructor uses the
 * activity window's decor view as the root.
 */
package com.miberia.dingdong.clients.activity.cultivate;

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

public class CultivateCourceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the bindings have already been cleared.
   */
  private CultivateCourceActivity target;

  @UiThread
  public CultivateCourceActivity_ViewBinding(CultivateCourceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CultivateCourceActivity_ViewBinding(CultivateCourceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing from the layout or the view
    // has a different type. The quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.dropDownMenu = Utils.findRequiredViewAsType(source, R.id.dropDownMenu, "field 'dropDownMenu'", DropDownMenu.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CultivateCourceActivity target = this.target;
    // A second call to unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All four bound fields are set to null, so the activity no longer refers to its views after
    // unbinding.
    target.toolbar = null;
    target.dropDownMenu = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
