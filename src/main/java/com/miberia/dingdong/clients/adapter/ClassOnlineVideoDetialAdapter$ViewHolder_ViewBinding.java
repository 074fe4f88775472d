/*
 * Finds the description TextView in a row view and assigns it to the holder's field, then sets
 * that field back to null on unbind. Utils.findRequiredViewAsType throws if the id is missing or
 * the view is not a TextView, so the row layout must contain it.
 */
package com.miberia.dingdong.clients.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;

public class ClassOnlineVideoDetialAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassOnlineVideoDetialAdapter.ViewHolder target;

  @UiThread
  public ClassOnlineVideoDetialAdapter$ViewHolder_ViewBinding(
      ClassOnlineVideoDetialAdapter.ViewHolder target, View source) {
    this.target = target;

    target.classOnlineVideoDetialListItemTv = Utils.findRequiredViewAsType(source, R.id.class_online_video_detial_list_item_tv, "field 'classOnlineVideoDetialListItemTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassOnlineVideoDetialAdapter.ViewHolder target = this.target;
    // unbind may run only once per binding; the second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classOnlineVideoDetialListItemTv = null;
  }
}
