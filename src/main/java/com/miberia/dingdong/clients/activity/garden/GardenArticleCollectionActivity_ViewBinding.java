/*
 * Binds the toolbar, list and refresh layout of GardenArticleCollectionActivity by looking up each
 * id under a source view. The one-argument constructor takes that source from the window's decor
 * view. unbind nulls those fields and the stored target, and a second call throws
 * IllegalStateException because the target is already gone.
 */
package com.miberia.dingdong.clients.activity.garden;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GardenArticleCollectionActivity_ViewBinding implements Unbinder {
  private GardenArticleCollectionActivity target;

  @UiThread
  public GardenArticleCollectionActivity_ViewBinding(GardenArticleCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GardenArticleCollectionActivity_ViewBinding(GardenArticleCollectionActivity target,
      View source) {
    this.target = target;

    // Each id must resolve to a view of the named type; otherwise the quoted field name is used in
    // the error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.gardenArticleCollectionListview = Utils.findRequiredViewAsType(source, R.id.garden_article_collection_listview, "field 'gardenArticleCollectionListview'", RecyclerView.class);
    target.gardenArticleCollectionSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.garden_article_collection_smartrefreshlayout, "field 'gardenArticleCollectionSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GardenArticleCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.gardenArticleCollectionListview = null;
    target.gardenArticleCollectionSmartRefreshLayout = null;
  }
}
