/*
 * Wires the search result activity's five annotated fields to views found under a root view, and
 * clears them again in unbind. The one-argument constructor uses the activity window's decor view
 * as that root. Each lookup names its field in the error raised when the id is absent or the view
 * has another type.
 */
package com.miberia.dingdong.clients.activity.garden;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GardenArticleSearchResultActivity_ViewBinding implements Unbinder {
  private GardenArticleSearchResultActivity target;

  @UiThread
  public GardenArticleSearchResultActivity_ViewBinding(GardenArticleSearchResultActivity target) {
    // Delegates with the decor view, so every id is searched across the whole window, toolbar
    // included.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GardenArticleSearchResultActivity_ViewBinding(GardenArticleSearchResultActivity target,
      View source) {
    this.target = target;

    target.gardenArticleSearchSearchview = Utils.findRequiredViewAsType(source, R.id.garden_article_search_searchview, "field 'gardenArticleSearchSearchview'", EditText.class);
    target.gardenArticleSearchClearBtn = Utils.findRequiredViewAsType(source, R.id.garden_article_search_clear_btn, "field 'gardenArticleSearchClearBtn'", TextView.class);
    target.gardenArticleSearchResultListview = Utils.findRequiredViewAsType(source, R.id.garden_article_search_result_listview, "field 'gardenArticleSearchResultListview'", RecyclerView.class);
    target.gardenServiceSearchResultSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.garden_service_search_result_smartrefreshlayout, "field 'gardenServiceSearchResultSmartRefreshLayout'", SmartRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GardenArticleSearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, which makes a second unbind throw instead of running twice.
    this.target = null;

    // Nulling the fields lets the activity's null checks, such as the one in doPullRefreshing, see
    // these views as gone.
    target.gardenArticleSearchSearchview = null;
    target.gardenArticleSearchClearBtn = null;
    target.gardenArticleSearchResultListview = null;
    target.gardenServiceSearchResultSmartRefreshLayout = null;
    target.toolbar = null;
  }
}
