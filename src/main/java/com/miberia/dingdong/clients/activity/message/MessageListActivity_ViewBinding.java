/*
 * ButterKnife binder for MessageListActivity: it finds the toolbar, message list and refresh
 * layout by id and assigns them to the activity's fields, and unbind nulls them again. The
 * one-argument constructor searches the activity's window, so the layout must be set first.
 */
package com.miberia.dingdong.clients.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target) {
    // Searches the decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if its id is missing or the view has another
    // type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.messageListListview = Utils.findRequiredViewAsType(source, R.id.message_list_listview, "field 'messageListListview'", ListView.class);
    target.messageListSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.message_list_smartrefreshlayout, "field 'messageListSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListActivity target = this.target;
    // Unbinding twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.messageListListview = null;
    target.messageListSmartRefreshLayout = null;
  }
}
