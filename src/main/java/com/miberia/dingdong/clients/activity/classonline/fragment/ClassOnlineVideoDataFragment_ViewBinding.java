/*
 * Looks up the data page's list view and floating button by id in the inflated view through
 * ButterKnife's Utils.findRequiredViewAsType, which throws if a view is missing or has the wrong
 * type. unbind nulls both fields and then clears target, so a second unbind throws
 * IllegalStateException.
 */
package com.miberia.dingdong.clients.activity.classonline.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;

public class ClassOnlineVideoDataFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; null after unbind.
   */
  private ClassOnlineVideoDataFragment target;

  @UiThread
  public ClassOnlineVideoDataFragment_ViewBinding(ClassOnlineVideoDataFragment target,
      View source) {
    this.target = target;

    target.classOnlineVideoDetialListLv = Utils.findRequiredViewAsType(source, R.id.class_online_video_detial_list_lv, "field 'classOnlineVideoDetialListLv'", ListView.class);
    target.classOnlineVideoFab = Utils.findRequiredViewAsType(source, R.id.class_online_video_fab, "field 'classOnlineVideoFab'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassOnlineVideoDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classOnlineVideoDetialListLv = null;
    target.classOnlineVideoFab = null;
  }
}
