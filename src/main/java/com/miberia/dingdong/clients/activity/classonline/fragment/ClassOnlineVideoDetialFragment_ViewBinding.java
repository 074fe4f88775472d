/*
 * Looks up the detail page's single list view by id through ButterKnife's
 * Utils.findRequiredViewAsType, which throws if it is missing or not a ListView. unbind nulls that
 * field and target, so a second unbind throws IllegalStateException.
 */
package com.miberia.dingdong.clients.activity.classonline.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;

public class ClassOnlineVideoDetialFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose list field is filled; null after unbind.
   */
  private ClassOnlineVideoDetialFragment target;

  @UiThread
  public ClassOnlineVideoDetialFragment_ViewBinding(ClassOnlineVideoDetialFragment target,
      View source) {
    this.target = target;

    target.classOnlineVideoDetialListLv = Utils.findRequiredViewAsType(source, R.id.class_online_video_detial_list_lv, "field 'classOnlineVideoDetialListLv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassOnlineVideoDetialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classOnlineVideoDetialListLv = null;
  }
}
