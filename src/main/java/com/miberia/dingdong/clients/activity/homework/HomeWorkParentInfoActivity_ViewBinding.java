/*
 * Binds the views of the parent homework info screen to the fields of a
 * HomeWorkParentInfoActivity, and sends clicks on three of those views to its onViewClicked
 * method. The two-argument constructor looks up each view by id under the given root.
 * ButterKnife's Utils throws if a view is missing or has the wrong type. The three clickable views
 * are kept in fields so that unbind can remove their listeners. unbind undoes the whole binding
 * and may run only once.
 */
package com.miberia.dingdong.clients.activity.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.view.swipeMenu.SwipeMenuListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeWorkParentInfoActivity_ViewBinding implements Unbinder {
  private HomeWorkParentInfoActivity target;

  private View view7f09022b;

  private View view7f090232;

  private View view7f0900a0;

  @UiThread
  public HomeWorkParentInfoActivity_ViewBinding(HomeWorkParentInfoActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeWorkParentInfoActivity_ViewBinding(final HomeWorkParentInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.homeWorkParentInfoList = Utils.findRequiredViewAsType(source, R.id.home_work_parent_info_list, "field 'homeWorkParentInfoList'", SwipeMenuListView.class);
    target.homeWorkParentInfoSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_work_parent_info_smartrefreshlayout, "field 'homeWorkParentInfoSmartRefreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.home_work_parent_info_all_check_btn, "field 'homeWorkParentInfoAllCheckBtn' and method 'onViewClicked'");
    target.homeWorkParentInfoAllCheckBtn = Utils.castView(view, R.id.home_work_parent_info_all_check_btn, "field 'homeWorkParentInfoAllCheckBtn'", TextView.class);
    view7f09022b = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread re-enables it,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_work_parent_info_send_btn, "field 'homeWorkParentInfoSendBtn' and method 'onViewClicked'");
    target.homeWorkParentInfoSendBtn = Utils.castView(view, R.id.home_work_parent_info_send_btn, "field 'homeWorkParentInfoSendBtn'", TextView.class);
    view7f090232 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeWorkParentInfoSendRoot = Utils.findRequiredViewAsType(source, R.id.home_work_parent_info_send_root, "field 'homeWorkParentInfoSendRoot'", ConstraintLayout.class);
    // btn_refresh has no field on the target, so only its click is bound, and this field is the
    // one reference unbind uses to detach it.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
    view7f0900a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWorkParentInfoActivity target = this.target;
    // A null target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.homeWorkParentInfoList = null;
    target.homeWorkParentInfoSmartRefreshLayout = null;
    target.loadingLayout = null;
    target.errorLayout = null;
    target.homeWorkParentInfoAllCheckBtn = null;
    target.homeWorkParentInfoSendBtn = null;
    target.homeWorkParentInfoSendRoot = null;

    // Each anonymous listener holds the target, so clearing the listeners stops these views from
    // keeping the activity reachable.
    view7f09022b.setOnClickListener(null);
    view7f09022b = null;
    view7f090232.setOnClickListener(null);
    view7f090232 = null;
    view7f0900a0.setOnClickListener(null);
    view7f0900a0 = null;
  }
}
