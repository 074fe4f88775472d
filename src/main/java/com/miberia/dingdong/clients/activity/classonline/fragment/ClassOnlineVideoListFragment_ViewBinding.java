/*
 * Looks up the list page's RecyclerView and floating button by id through ButterKnife's
 * Utils.findRequiredViewAsType, which throws if either is missing or of the wrong type. unbind
 * nulls both fields and then target, so calling it twice throws IllegalStateException.
 */
package com.miberia.dingdong.clients.activity.classonline.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;

public class ClassOnlineVideoListFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; null after unbind.
   */
  private ClassOnlineVideoListFragment target;

  @UiThread
  public ClassOnlineVideoListFragment_ViewBinding(ClassOnlineVideoListFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.classOnlineVideoFab = Utils.findRequiredViewAsType(source, R.id.class_online_video_fab, "field 'classOnlineVideoFab'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassOnlineVideoListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.classOnlineVideoFab = null;
  }
}
