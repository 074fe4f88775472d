/*
 * Connects HomeWorkFragment's annotated fields and click handler to its layout. The constructor
 * looks up four required views by id and routes clicks on the FAB and the contact button to
 * onViewClicked through DebouncingOnClickListener. The two clickable views are held in fields so
 * unbind can remove their listeners; unbind also nulls the target's fields and may run only once.
 */
package com.miberia.dingdong.clients.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeWorkFragment_ViewBinding implements Unbinder {
  private HomeWorkFragment target;

  private View view2131296852;

  private View view2131296837;

  @UiThread
  public HomeWorkFragment_ViewBinding(final HomeWorkFragment target, View source) {
    this.target = target;

    View view;
    target.homeworkTaskRv = Utils.findRequiredViewAsType(source, R.id.homework_task_rv, "field 'homeworkTaskRv'", RecyclerView.class);
    target.homeworkMytaskSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.homework_smartrefreshlayout, "field 'homeworkMytaskSmartRefreshLayout'", SmartRefreshLayout.class);
    target.homeworkTitleRoot = Utils.findRequiredViewAsType(source, R.id.homework_title_root, "field 'homeworkTitleRoot'", RelativeLayout.class);
    // The FAB is both a bound field and a click source, so it is found once, cast for the field,
    // and stored for unbinding.
    view = Utils.findRequiredView(source, R.id.homework_fab, "field 'homeworkFab' and method 'onViewClicked'");
    target.homeworkFab = Utils.castView(view, R.id.homework_fab, "field 'homeworkFab'", FloatingActionButton.class);
    view2131296852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The contact button has no field in the fragment; only its click route is bound.
    view = Utils.findRequiredView(source, R.id.homework_contact_btn, "method 'onViewClicked'");
    view2131296837 = view;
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
    HomeWorkFragment target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeworkTaskRv = null;
    target.homeworkMytaskSmartRefreshLayout = null;
    target.homeworkTitleRoot = null;
    target.homeworkFab = null;

    view2131296852.setOnClickListener(null);
    view2131296852 = null;
    view2131296837.setOnClickListener(null);
    view2131296837 = null;
  }
}
