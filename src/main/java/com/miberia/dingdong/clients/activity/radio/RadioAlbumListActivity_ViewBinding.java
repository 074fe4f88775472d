/*
 * Assigns RadioAlbumListActivity's toolbar, RecyclerView and SmartRefreshLayout fields by looking
 * up their ids in a source view, which defaults to the window's decor view, and clears the fields
 * again in unbind.
 */
package com.miberia.dingdong.clients.activity.radio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RadioAlbumListActivity_ViewBinding implements Unbinder {
  private RadioAlbumListActivity target;

  @UiThread
  public RadioAlbumListActivity_ViewBinding(RadioAlbumListActivity target) {
    // The decor view spans the whole window, so the lookup finds views once the content layout is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RadioAlbumListActivity_ViewBinding(RadioAlbumListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and names
    // the field in the error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioAlbumListActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
