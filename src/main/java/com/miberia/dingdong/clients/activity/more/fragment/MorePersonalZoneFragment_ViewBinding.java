/*
 * Links MorePersonalZoneFragment's two list fields to the views with the matching ids in an
 * inflated layout, and clears them again on unbind.
 */
package com.miberia.dingdong.clients.activity.more.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.view.scroll.NoScrollListView;

public class MorePersonalZoneFragment_ViewBinding implements Unbinder {
  private MorePersonalZoneFragment target;

  @UiThread
  public MorePersonalZoneFragment_ViewBinding(MorePersonalZoneFragment target, View source) {
    this.target = target;

    target.morePersonalZoneFragmentCellsListview = Utils.findRequiredViewAsType(source, R.id.more_personal_zone_fragment_cells_listview, "field 'morePersonalZoneFragmentCellsListview'", NoScrollListView.class);
    target.morePersonalZoneFragmentArticlListview = Utils.findRequiredViewAsType(source, R.id.more_personal_zone_fragment_articl_listview, "field 'morePersonalZoneFragmentArticlListview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MorePersonalZoneFragment target = this.target;
    // Clearing target first makes unbind one-shot: a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to views that are gone.
    target.morePersonalZoneFragmentCellsListview = null;
    target.morePersonalZoneFragmentArticlListview = null;
  }
}
