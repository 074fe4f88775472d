/*
 * Looks up the four views LiveListActivity uses by their ids and stores them in its fields, then
 * clears them on unbind. The single-argument constructor searches the window's decor view.
 */
package com.miberia.dingdong.clients.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveListActivity_ViewBinding implements Unbinder {
  private LiveListActivity target;

  @UiThread
  public LiveListActivity_ViewBinding(LiveListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveListActivity_ViewBinding(LiveListActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView, so a layout mismatch fails at
    // bind time instead of at first use.
    target.liveListRv = Utils.findRequiredViewAsType(source, R.id.live_list_rv, "field 'liveListRv'", RecyclerView.class);
    target.liveListSmartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.live_list_smartrefreshlayout, "field 'liveListSmartrefreshlayout'", SmartRefreshLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveListActivity target = this.target;
    // Calling unbind a second time throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveListRv = null;
    target.liveListSmartrefreshlayout = null;
    target.ivBack = null;
    target.tvTitle = null;
  }
}
