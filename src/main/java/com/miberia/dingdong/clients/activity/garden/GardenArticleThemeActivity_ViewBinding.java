/*
 * Binds the theme activity's four view fields and the refresh button's click, and undoes both in
 * unbind. The button is kept in its own field because the activity has no field for it, yet unbind
 * needs it to remove the listener. The one-argument constructor searches the activity's decor
 * view, and a second unbind throws because target is already null.
 */
package com.miberia.dingdong.clients.activity.garden;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;

public class GardenArticleThemeActivity_ViewBinding implements Unbinder {
  private GardenArticleThemeActivity target;

  /**
   * Holds the refresh button from construction until unbind, so its listener can be removed.
   */
  private View view2131296416;

  @UiThread
  public GardenArticleThemeActivity_ViewBinding(GardenArticleThemeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GardenArticleThemeActivity_ViewBinding(final GardenArticleThemeActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.gardenArticleThemeArticleList = Utils.findRequiredViewAsType(source, R.id.garden_article_theme_article_list, "field 'gardenArticleThemeArticleList'", RecyclerView.class);
    // findRequiredView fails with "method 'onViewClicked'" in its message when btn_refresh is
    // absent from the layout.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
    view2131296416 = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so
    // rapid taps do not each start a reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GardenArticleThemeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.loadingLayout = null;
    target.errorLayout = null;
    target.gardenArticleThemeArticleList = null;

    // The listener is removed before the field is dropped, so the button no longer calls into the
    // released activity.
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
  }
}
