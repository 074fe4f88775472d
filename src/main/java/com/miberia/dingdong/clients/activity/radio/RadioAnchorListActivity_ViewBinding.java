/*
 * Assigns RadioAnchorListActivity's toolbar, ListView and SmartRefreshLayout fields by looking up
 * their ids in a source view, which defaults to the window's decor view, and sets the fields back
 * to null in unbind.
 */
package com.miberia.dingdong.clients.activity.radio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RadioAnchorListActivity_ViewBinding implements Unbinder {
  private RadioAnchorListActivity target;

  @UiThread
  public RadioAnchorListActivity_ViewBinding(RadioAnchorListActivity target) {
    // The decor view spans the whole window, so the lookup finds views once setContentView has run
    // in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RadioAnchorListActivity_ViewBinding(RadioAnchorListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and names
    // the field in the error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.radioAnchorListLv = Utils.findRequiredViewAsType(source, R.id.radio_anchor_list_lv, "field 'radioAnchorListLv'", ListView.class);
    target.radioAnchorListSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.radio_anchor_list_smartrefreshlayout, "field 'radioAnchorListSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioAnchorListActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.radioAnchorListLv = null;
    target.radioAnchorListSmartRefreshLayout = null;
  }
}
