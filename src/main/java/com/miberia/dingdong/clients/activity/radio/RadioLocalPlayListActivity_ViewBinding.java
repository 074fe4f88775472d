/*
 * Uses ButterKnife to look up the toolbar, the recycler view and the player toolbar container by
 * id and assign them to the matching activity fields, then clears all three on unbind. The
 * one-argument constructor searches from the window's decor view. A view that is missing or of the
 * wrong type makes binding fail at once, before the activity can use the field. A second unbind
 * throws IllegalStateException, because the target reference is cleared on the first one.
 */
package com.miberia.dingdong.clients.activity.radio;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;

public class RadioLocalPlayListActivity_ViewBinding implements Unbinder {
  private RadioLocalPlayListActivity target;

  @UiThread
  public RadioLocalPlayListActivity_ViewBinding(RadioLocalPlayListActivity target) {
    // The decor view is used as the root, so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RadioLocalPlayListActivity_ViewBinding(RadioLocalPlayListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    // This container holds the player toolbar fragment; updatePlayList hides it when the queue is
    // empty, so it must be bound before the service connects.
    target.radioLocalPlayListFm = Utils.findRequiredViewAsType(source, R.id.radio_local_play_list_fm, "field 'radioLocalPlayListFm'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioLocalPlayListActivity target = this.target;
    // Because target is cleared on the first call, a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    // Nulling the fields drops the activity's references to these views after unbind.
    target.radioLocalPlayListFm = null;
  }
}
