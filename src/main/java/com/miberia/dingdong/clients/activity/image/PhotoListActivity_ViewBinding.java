/*
 * Assigns PhotoListActivity's toolbar, grid, the two label TextViews, the image view and the
 * bottom bar from views found by id in a source view, the window's decor view unless one is given.
 * Each lookup fails at once if its view is missing or has another type. unbind releases the
 * activity and sets every bound field back to null.
 */
package com.miberia.dingdong.clients.activity.image;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;

public class PhotoListActivity_ViewBinding implements Unbinder {
  private PhotoListActivity target;

  @UiThread
  public PhotoListActivity_ViewBinding(PhotoListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoListActivity_ViewBinding(PhotoListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.photoGv = Utils.findRequiredViewAsType(source, R.id.album_bucket_photo_list_gv, "field 'photoGv'", GridView.class);
    target.mChooseDir = Utils.findRequiredViewAsType(source, R.id.id_choose_dir, "field 'mChooseDir'", TextView.class);
    target.mImageCount = Utils.findRequiredViewAsType(source, R.id.id_total_count, "field 'mImageCount'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    target.mBottomLy = Utils.findRequiredViewAsType(source, R.id.id_bottom_ly, "field 'mBottomLy'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoListActivity target = this.target;
    // The target field marks whether the binding is live, so unbinding twice throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to its views, which are used only
    // while the binding is live.
    target.toolbar = null;
    target.photoGv = null;
    target.mChooseDir = null;
    target.mImageCount = null;
    target.imageView1 = null;
    target.mBottomLy = null;
  }
}
