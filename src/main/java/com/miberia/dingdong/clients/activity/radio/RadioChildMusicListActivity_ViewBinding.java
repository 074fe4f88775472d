/*
 * Uses ButterKnife to look up the activity's toolbar and recycler view by id and assign them to
 * its fields, then clears those fields on unbind. The one-argument constructor searches the whole
 * window through its decor view. A missing view or a view of the wrong type fails while the views
 * are being bound. Calling unbind a second time throws IllegalStateException.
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

public class RadioChildMusicListActivity_ViewBinding implements Unbinder {
  private RadioChildMusicListActivity target;

  @UiThread
  public RadioChildMusicListActivity_ViewBinding(RadioChildMusicListActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RadioChildMusicListActivity_ViewBinding(RadioChildMusicListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // Toolbar; the string names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioChildMusicListActivity target = this.target;
    // Clearing target first means any later unbind call fails loudly instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
