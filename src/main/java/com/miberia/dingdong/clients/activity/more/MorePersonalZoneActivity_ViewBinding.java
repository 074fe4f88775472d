/*
 * Binds MorePersonalZoneActivity's annotated fields to views found in its layout and routes clicks
 * on the refresh button to onViewClicked; unbind undoes all of this. Each field lookup goes
 * through Utils.findRequiredViewAsType, which fails when the id is missing or the view has another
 * type, and the message names the field. The one-argument constructor searches the window's decor
 * view, so it only finds the views once setContentView has run.
 */
package com.miberia.dingdong.clients.activity.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.view.pager.MyHackyViewPager;
import com.miberia.dingdong.clients.view.scroll.PullZoomScrollView;
import com.miberia.dingdong.module_common.view.roundImageView.RoundImageView;

public class MorePersonalZoneActivity_ViewBinding implements Unbinder {
  private MorePersonalZoneActivity target;

  /**
   * Holds the refresh button only so unbind can remove the listener placed on it.
   */
  private View view2131296416;

  @UiThread
  public MorePersonalZoneActivity_ViewBinding(MorePersonalZoneActivity target) {
    // The decor view is the root of the whole window, so every view set by setContentView lies
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MorePersonalZoneActivity_ViewBinding(final MorePersonalZoneActivity target, View source
      ) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.transparency_toolbar, "field 'toolbar'", Toolbar.class);
    target.morePersonalZoneScrollview = Utils.findRequiredViewAsType(source, R.id.more_personal_zone_scrollview, "field 'morePersonalZoneScrollview'", PullZoomScrollView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.backgroundImg = Utils.findRequiredViewAsType(source, R.id.background_img, "field 'backgroundImg'", ImageView.class);
    target.morePersonalZoneAvatarImg = Utils.findRequiredViewAsType(source, R.id.more_personal_zone_avatar_img, "field 'morePersonalZoneAvatarImg'", RoundImageView.class);
    target.morePersonalZoneNameTv = Utils.findRequiredViewAsType(source, R.id.more_personal_zone_name_tv, "field 'morePersonalZoneNameTv'", TextView.class);
    target.morePersonalZoneIdTv = Utils.findRequiredViewAsType(source, R.id.more_personal_zone_id_tv, "field 'morePersonalZoneIdTv'", TextView.class);
    target.morePersonalZoneTabGroup = Utils.findRequiredViewAsType(source, R.id.more_personal_zone_tab_group, "field 'morePersonalZoneTabGroup'", SlidingTabLayout.class);
    target.morePersonalZoneViewpager = Utils.findRequiredViewAsType(source, R.id.more_personal_zone_viewpager, "field 'morePersonalZoneViewpager'", MyHackyViewPager.class);
    target.transparencyAppBarLayout = Utils.findRequiredViewAsType(source, R.id.transparency_app_bar_layout, "field 'transparencyAppBarLayout'", AppBarLayout.class);
    // For the click binding there is only a presence check, with no type check, since only
    // setOnClickListener is needed.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
    view2131296416 = view;
    // ButterKnife's debouncing listener drops clicks that come in rapid succession, so a double
    // tap sends one refresh.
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
    MorePersonalZoneActivity target = this.target;
    // target is cleared before the fields, so a second unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null; its null checks in setToolbarStatus and the
    // show/hide methods rely on that.
    target.toolbar = null;
    target.morePersonalZoneScrollview = null;
    target.loadingLayout = null;
    target.errorLayout = null;
    target.backgroundImg = null;
    target.morePersonalZoneAvatarImg = null;
    target.morePersonalZoneNameTv = null;
    target.morePersonalZoneIdTv = null;
    target.morePersonalZoneTabGroup = null;
    target.morePersonalZoneViewpager = null;
    target.transparencyAppBarLayout = null;

    // Removing the listener keeps the button from holding a reference to the activity after
    // unbinding.
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
  }
}
