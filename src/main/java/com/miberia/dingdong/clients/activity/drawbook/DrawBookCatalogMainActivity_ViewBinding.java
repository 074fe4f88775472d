/*
 * Wires DrawBookCatalogMainActivity to its layout with ButterKnife. The constructor finds each
 * view by id, casts it into the activity's field and routes both title-button clicks to
 * target.onClick; unbind reverses all of it. A missing id or a view of the wrong type makes the
 * lookup throw while binding, so layout changes must keep these ids and types.
 */
package com.miberia.dingdong.clients.activity.drawbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.view.pager.HackyViewPager;

public class DrawBookCatalogMainActivity_ViewBinding implements Unbinder {
  private DrawBookCatalogMainActivity target;

  /**
   * These two fields keep the title buttons so that unbind can clear their click listeners.
   */
  private View view2131296610;

  private View view2131296611;

  @UiThread
  public DrawBookCatalogMainActivity_ViewBinding(DrawBookCatalogMainActivity target) {
    // With no explicit root, the activity's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawBookCatalogMainActivity_ViewBinding(final DrawBookCatalogMainActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.drawBookCatalogMainViewpager = Utils.findRequiredViewAsType(source, R.id.draw_book_catalog_main_viewpager, "field 'drawBookCatalogMainViewpager'", HackyViewPager.class);
    view = Utils.findRequiredView(source, R.id.draw_book_catalog_title_btn1, "field 'drawBookCatalogTitleBtn1' and method 'onClick'");
    target.drawBookCatalogTitleBtn1 = Utils.castView(view, R.id.draw_book_catalog_title_btn1, "field 'drawBookCatalogTitleBtn1'", Button.class);
    view2131296610 = view;
    // Both buttons share target.onClick, which tells them apart by view id. The debouncing
    // listener drops a click that arrives right after another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.draw_book_catalog_title_btn2, "field 'drawBookCatalogTitleBtn2' and method 'onClick'");
    target.drawBookCatalogTitleBtn2 = Utils.castView(view, R.id.draw_book_catalog_title_btn2, "field 'drawBookCatalogTitleBtn2'", Button.class);
    view2131296611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.drawBookCatalogTabRootLl = Utils.findRequiredViewAsType(source, R.id.draw_book_catalog_tab_root_ll, "field 'drawBookCatalogTabRootLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawBookCatalogMainActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's bound fields are null and must not be used.
    target.toolbar = null;
    target.appBarLayout = null;
    target.drawBookCatalogMainViewpager = null;
    target.drawBookCatalogTitleBtn1 = null;
    target.drawBookCatalogTitleBtn2 = null;
    target.drawBookCatalogTabRootLl = null;

    // Clearing the listeners means the buttons no longer reach the activity.
    view2131296610.setOnClickListener(null);
    view2131296610 = null;
    view2131296611.setOnClickListener(null);
    view2131296611 = null;
  }
}
