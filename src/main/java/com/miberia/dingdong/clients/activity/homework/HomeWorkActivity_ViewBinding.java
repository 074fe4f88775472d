/*
 * Binds the three @BindView fields of HomeWorkActivity to views found under a given root, and
 * clears them again on unbind. The one-argument constructor uses the activity's window decor view
 * as that root, so the content view must already be set.
 */
package com.miberia.dingdong.clients.activity.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeWorkActivity_ViewBinding implements Unbinder {
  private HomeWorkActivity target;

  @UiThread
  public HomeWorkActivity_ViewBinding(HomeWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeWorkActivity_ViewBinding(HomeWorkActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, so the layout must
    // contain all three.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.homeworkTaskRv = Utils.findRequiredViewAsType(source, R.id.homework_task_rv, "field 'homeworkTaskRv'", RecyclerView.class);
    target.homeworkMytaskSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.homework_smartrefreshlayout, "field 'homeworkMytaskSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWorkActivity target = this.target;
    // Unbinding a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.homeworkTaskRv = null;
    target.homeworkMytaskSmartRefreshLayout = null;
  }
}
