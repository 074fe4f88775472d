/*
 * Connects GardenServiceFragment's three annotated view fields to views found in a source view,
 * and sends clicks on the search title to the fragment's onClick; unbind reverses this. The
 * constructor does all lookups at once, so every bound view must exist in the source layout when
 * it runs.
 */
package com.miberia.dingdong.clients.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GardenServiceFragment_ViewBinding implements Unbinder {
  private GardenServiceFragment target;

  /**
   * Held so unbind can remove the click listener it set on the search title.
   */
  private View view2131296779;

  @UiThread
  public GardenServiceFragment_ViewBinding(final GardenServiceFragment target, View source) {
    this.target = target;

    View view;
    target.gardenSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.garden_service_smartrefreshlayout, "field 'gardenSmartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.garden_service_title_searchview, "field 'gardenServiceTitleSearchview' and method 'onClick'");
    target.gardenServiceTitleSearchview = Utils.castView(view, R.id.garden_service_title_searchview, "field 'gardenServiceTitleSearchview'", TextView.class);
    view2131296779 = view;
    // The debouncing listener drops a click that comes too soon after the previous one, so rapid
    // taps open the search screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gardenServiceRecycleview = Utils.findRequiredViewAsType(source, R.id.garden_service_recycleview, "field 'gardenServiceRecycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GardenServiceFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gardenSmartRefreshLayout = null;
    target.gardenServiceTitleSearchview = null;
    target.gardenServiceRecycleview = null;

    view2131296779.setOnClickListener(null);
    view2131296779 = null;
  }
}
