/*
 * Fills ImageListBrowseActivity's toolbar, app bar and pager fields from views looked up by id in
 * a source view, which defaults to the window's decor view. findRequiredViewAsType fails on a
 * missing or mistyped view, and unbind nulls the fields again.
 */
package com.miberia.dingdong.clients.activity.image;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.view.pager.HackyViewPager;

public class ImageListBrowseActivity_ViewBinding implements Unbinder {
  private ImageListBrowseActivity target;

  @UiThread
  public ImageListBrowseActivity_ViewBinding(ImageListBrowseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageListBrowseActivity_ViewBinding(ImageListBrowseActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.image_pager_browse_pager, "field 'pager'", HackyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageListBrowseActivity target = this.target;
    // A null target shows that unbind already ran, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBarLayout = null;
    target.pager = null;
  }
}
