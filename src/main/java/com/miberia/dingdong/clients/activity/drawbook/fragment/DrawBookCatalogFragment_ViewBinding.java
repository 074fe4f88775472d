/*
 * Binds DrawBookCatalogFragment's RecyclerView and SmartRefreshLayout to views under a given root,
 * and clears both on unbind. A lookup fails if an id is missing or the view found has another
 * type.
 */
package com.miberia.dingdong.clients.activity.drawbook.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DrawBookCatalogFragment_ViewBinding implements Unbinder {
  private DrawBookCatalogFragment target;

  @UiThread
  public DrawBookCatalogFragment_ViewBinding(DrawBookCatalogFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recyclerView'", RecyclerView.class);
    target.drawBookCatalogNationalSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.draw_book_catalog_national_smartrefreshlayout, "field 'drawBookCatalogNationalSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawBookCatalogFragment target = this.target;
    // target is nulled on the first call, so unbinding twice throws. The fragment's fields are
    // nulled so that it holds no views after unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.drawBookCatalogNationalSmartRefreshLayout = null;
  }
}
