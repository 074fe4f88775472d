/*
 * Connects the fragment's five view fields to views found by id in source and sends clicks on both
 * title buttons to target.onClick. unbind undoes this: it clears the fields, removes the click
 * listeners and lets the fragment go.
 */
package com.miberia.dingdong.clients.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.view.pager.HackyViewPager;

public class DrawBookCatalogMainPageFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call throws.
   */
  private DrawBookCatalogMainPageFragment target;

  /**
   * The button views are kept so that unbind can remove their click listeners.
   */
  private View view2131296610;

  private View view2131296611;

  @UiThread
  public DrawBookCatalogMainPageFragment_ViewBinding(final DrawBookCatalogMainPageFragment target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw with the quoted field name if the id is missing from source or the
    // view has the wrong type.
    target.drawBookCatalogMainViewpager = Utils.findRequiredViewAsType(source, R.id.draw_book_catalog_main_viewpager, "field 'drawBookCatalogMainViewpager'", HackyViewPager.class);
    view = Utils.findRequiredView(source, R.id.draw_book_catalog_title_btn1, "field 'drawBookCatalogTitleBtn1' and method 'onClick'");
    target.drawBookCatalogTitleBtn1 = Utils.castView(view, R.id.draw_book_catalog_title_btn1, "field 'drawBookCatalogTitleBtn1'", Button.class);
    view2131296610 = view;
    // The debouncing listener ignores a click that comes right after another, so a quick double
    // tap calls onClick only once.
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
    target.drawBookCatalogMainFragClassifyBtn = Utils.findRequiredViewAsType(source, R.id.draw_book_catalog_main_frag_classify_btn, "field 'drawBookCatalogMainFragClassifyBtn'", TextView.class);
    target.drawBookCatalogMainFragTitleLeftBtn = Utils.findRequiredViewAsType(source, R.id.draw_book_catalog_main_frag_title_left_btn, "field 'drawBookCatalogMainFragTitleLeftBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawBookCatalogMainPageFragment target = this.target;
    // Marks this binding as spent before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawBookCatalogMainViewpager = null;
    target.drawBookCatalogTitleBtn1 = null;
    target.drawBookCatalogTitleBtn2 = null;
    target.drawBookCatalogMainFragClassifyBtn = null;
    target.drawBookCatalogMainFragTitleLeftBtn = null;

    // Removing the listeners stops the buttons from keeping a reference to the fragment after
    // unbind.
    view2131296610.setOnClickListener(null);
    view2131296610 = null;
    view2131296611.setOnClickListener(null);
    view2131296611 = null;
  }
}
