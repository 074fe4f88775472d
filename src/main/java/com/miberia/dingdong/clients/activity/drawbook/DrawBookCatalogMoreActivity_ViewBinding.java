/*
 * Binds DrawBookCatalogMoreActivity's toolbar, list, loading layout and error layout by id with
 * ButterKnife, and sends refresh-button clicks to onViewClicked; unbind clears them again. A
 * missing id or a view of the wrong type makes binding throw.
 */
package com.miberia.dingdong.clients.activity.drawbook;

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

public class DrawBookCatalogMoreActivity_ViewBinding implements Unbinder {
  private DrawBookCatalogMoreActivity target;

  /**
   * The refresh button has no field on the activity, so it is held here only so that unbind can
   * remove its listener.
   */
  private View view2131296416;

  @UiThread
  public DrawBookCatalogMoreActivity_ViewBinding(DrawBookCatalogMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawBookCatalogMoreActivity_ViewBinding(final DrawBookCatalogMoreActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.drawBookCatalogMoreRv = Utils.findRequiredViewAsType(source, R.id.draw_book_catalog_more_rv, "field 'drawBookCatalogMoreRv'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    // Looked up only for its click handler. The debouncing listener drops a click that arrives
    // right after another.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
    view2131296416 = view;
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
    DrawBookCatalogMoreActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.drawBookCatalogMoreRv = null;
    target.loadingLayout = null;
    target.errorLayout = null;

    view2131296416.setOnClickListener(null);
    view2131296416 = null;
  }
}
