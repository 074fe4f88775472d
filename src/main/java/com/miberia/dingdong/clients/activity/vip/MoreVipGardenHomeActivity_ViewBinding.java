/*
 * Butter Knife binding for MoreVipGardenHomeActivity: finds eleven views by id and stores them in
 * the activity's fields. It also routes clicks on the refresh button to the activity's
 * onViewClicked. The button is kept in this object so unbind can detach its listener along with
 * clearing the fields. Binding needs the activity's layout in place, and unbind may run only once.
 */
package com.miberia.dingdong.clients.activity.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.view.pager.IndicatorHackyViewPager;
import com.miberia.dingdong.module_common.view.scroll.NoScrollListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoreVipGardenHomeActivity_ViewBinding implements Unbinder {
  private MoreVipGardenHomeActivity target;

  /**
   * Held only so unbind can remove the click listener it set.
   */
  private View btnRefreshView;

  @UiThread
  public MoreVipGardenHomeActivity_ViewBinding(MoreVipGardenHomeActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreVipGardenHomeActivity_ViewBinding(final MoreVipGardenHomeActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar field is bound to the transparency_toolbar id, so the field name does not match
    // the id; keep both in step when editing the layout.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.transparency_toolbar, "field 'toolbar'", Toolbar.class);
    target.moreVipGardenHomeAddressTv = Utils.findRequiredViewAsType(source, R.id.more_vip_gardenhome_address_tv, "field 'moreVipGardenHomeAddressTv'", TextView.class);
    target.moreVipGardenHomeNameTv = Utils.findRequiredViewAsType(source, R.id.more_vip_gardenhome_name_tv, "field 'moreVipGardenHomeNameTv'", TextView.class);
    target.moreVipGardenHomeMenuRoot = Utils.findRequiredViewAsType(source, R.id.more_vip_gardenhome_menu_root, "field 'moreVipGardenHomeMenuRoot'", LinearLayout.class);
    target.moreVipGardenHomeMemberLv = Utils.findRequiredViewAsType(source, R.id.more_vip_gardenhome_member_lv, "field 'moreVipGardenHomeMemberLv'", NoScrollListView.class);
    target.moreVipGardenHomeScrollview = Utils.findRequiredViewAsType(source, R.id.more_vip_gardenhome_scrollview, "field 'moreVipGardenHomeScrollview'", NestedScrollView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.transparencyAppBarLayout = Utils.findRequiredViewAsType(source, R.id.transparency_app_bar_layout, "field 'transparencyAppBarLayout'", AppBarLayout.class);
    target.moreVipGardenhomeSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.more_vip_gardenhome_smartrefreshlayout, "field 'moreVipGardenhomeSmartRefreshLayout'", SmartRefreshLayout.class);
    target.moreVipGardenhomeVp = Utils.findRequiredViewAsType(source, R.id.more_vip_gardenhome_vp, "field 'moreVipGardenhomeVp'", IndicatorHackyViewPager.class);
    // Looked up without a type because only its click is used; it still throws if the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
    btnRefreshView = view;
    // The debouncing listener drops a second click that arrives before the first one's re-enable
    // has run, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor argument captured by the listener, not this.target,
        // which unbind sets to null.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreVipGardenHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a second unbind throws.
    this.target = null;

    target.toolbar = null;
    target.moreVipGardenHomeAddressTv = null;
    target.moreVipGardenHomeNameTv = null;
    target.moreVipGardenHomeMenuRoot = null;
    target.moreVipGardenHomeMemberLv = null;
    target.moreVipGardenHomeScrollview = null;
    target.loadingLayout = null;
    target.errorLayout = null;
    target.transparencyAppBarLayout = null;
    target.moreVipGardenhomeSmartRefreshLayout = null;
    target.moreVipGardenhomeVp = null;

    // Removing the listener means a click after unbind no longer calls into the activity through
    // the captured target.
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
  }
}
