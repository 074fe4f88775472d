/*
 * Binds the toolbar, list and refresh layout of the invitation record screen by id, throwing an
 * exception when any of them is missing or has another type, and unbind clears all three fields.
 */
package com.miberia.dingdong.clients.activity.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeworkInviteRecordActivity_ViewBinding implements Unbinder {
  private HomeworkInviteRecordActivity target;

  @UiThread
  public HomeworkInviteRecordActivity_ViewBinding(HomeworkInviteRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeworkInviteRecordActivity_ViewBinding(HomeworkInviteRecordActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkInviteRecordActivity target = this.target;
    // A second unbind throws, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.listview = null;
    target.smartrefreshlayout = null;
  }
}
