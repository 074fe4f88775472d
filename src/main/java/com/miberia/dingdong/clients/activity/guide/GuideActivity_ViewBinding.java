/*
 * Connects GuideActivity's guideViewpager field to the guide_viewpager view and clears it again on
 * unbind. The one-argument constructor searches the window's decor view. unbind works only once,
 * because target is nulled on the first call.
 */
package com.miberia.dingdong.clients.activity.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.view.pager.HackyViewPager;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has a different type, naming
    // the field in its message.
    target.guideViewpager = Utils.findRequiredViewAsType(source, R.id.guide_viewpager, "field 'guideViewpager'", HackyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideViewpager = null;
  }
}
