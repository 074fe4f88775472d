/*
 * Fills HomeWorkListActivity's bound fields with views looked up by id under a root view, which is
 * the window's decor view by default, and routes clicks on the floating button to onViewClicked.
 * Each lookup is required and fails when the view is missing or of the wrong type. unbind nulls
 * the fields, removes the click listener and may run only once.
 */
package com.miberia.dingdong.clients.activity.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeWorkListActivity_ViewBinding implements Unbinder {
  private HomeWorkListActivity target;

  /**
   * Kept so unbind can remove the click listener.
   */
  private View homeworkListFabView;

  @UiThread
  public HomeWorkListActivity_ViewBinding(HomeWorkListActivity target) {
    // Uses the activity's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeWorkListActivity_ViewBinding(final HomeWorkListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.homeWorkListview = Utils.findRequiredViewAsType(source, R.id.homework_list_lv, "field 'homeWorkListview'", RecyclerView.class);
    target.homeWorkSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.homework_list_smartrefreshlayout, "field 'homeWorkSmartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.homework_list_fab, "field 'homeworkListFab' and method 'onViewClicked'");
    target.homeworkListFab = Utils.castView(view, R.id.homework_list_fab, "field 'homeworkListFab'", FloatingActionButton.class);
    homeworkListFabView = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWorkListActivity target = this.target;
    // target becomes null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.homeWorkListview = null;
    target.homeWorkSmartRefreshLayout = null;
    target.homeworkListFab = null;

    homeworkListFabView.setOnClickListener(null);
    homeworkListFabView = null;
  }
}
