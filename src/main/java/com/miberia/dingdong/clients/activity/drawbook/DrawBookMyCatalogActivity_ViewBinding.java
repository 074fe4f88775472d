/*
 * Binds DrawBookMyCatalogActivity's four view fields and its empty-button click handler to views
 * found under a source view, and clears them again on unbind. Each lookup fails if the id is
 * absent or the view has another type, and the error names the field or method. The button view is
 * kept so that unbind can detach its listener.
 */
package com.miberia.dingdong.clients.activity.drawbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;

public class DrawBookMyCatalogActivity_ViewBinding implements Unbinder {
  private DrawBookMyCatalogActivity target;

  private View drawBookMyCatalogEmptyBtnView;

  @UiThread
  public DrawBookMyCatalogActivity_ViewBinding(DrawBookMyCatalogActivity target) {
    // Searches from the window's decor view, so setContentView must already have run when this is
    // constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawBookMyCatalogActivity_ViewBinding(final DrawBookMyCatalogActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.drawBookMyCatalogGv = Utils.findRequiredViewAsType(source, R.id.draw_book_my_catalog_gv, "field 'drawBookMyCatalogGv'", GridView.class);
    target.drawBookMyCatalogEmptyRootFl = Utils.findRequiredViewAsType(source, R.id.draw_book_my_catalog_empty_root_fl, "field 'drawBookMyCatalogEmptyRootFl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.draw_book_my_catalog_empty_btn, "method 'onClick'");
    drawBookMyCatalogEmptyBtnView = view;
    // The debouncing listener forwards a click to target.onClick, and rapid repeated clicks reach
    // it only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawBookMyCatalogActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBarLayout = null;
    target.drawBookMyCatalogGv = null;
    target.drawBookMyCatalogEmptyRootFl = null;

    drawBookMyCatalogEmptyBtnView.setOnClickListener(null);
    drawBookMyCatalogEmptyBtnView = null;
  }
}
