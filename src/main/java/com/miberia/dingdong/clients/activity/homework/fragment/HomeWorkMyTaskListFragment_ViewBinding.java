/*
 * Finds the list and refresh layout of HomeWorkMyTaskListFragment in the inflated view and assigns
 * them to its bound fields. unbind clears both fields and the target, so each binding can be
 * unbound only once.
 */
package com.miberia.dingdong.clients.activity.homework.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeWorkMyTaskListFragment_ViewBinding implements Unbinder {
  private HomeWorkMyTaskListFragment target;

  @UiThread
  public HomeWorkMyTaskListFragment_ViewBinding(HomeWorkMyTaskListFragment target, View source) {
    this.target = target;

    // Binding fails immediately when the id is missing from the layout or its view has another
    // type.
    target.homeworkMytaskRv = Utils.findRequiredViewAsType(source, R.id.homework_mytask_rv, "field 'homeworkMytaskRv'", RecyclerView.class);
    target.homeworkMytaskSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.homework_mytask_smartrefreshlayout, "field 'homeworkMytaskSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWorkMyTaskListFragment target = this.target;
    // Throws on a second unbind because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what makes doRefresh's null check skip the call after unbinding.
    target.homeworkMytaskRv = null;
    target.homeworkMytaskSmartRefreshLayout = null;
  }
}
