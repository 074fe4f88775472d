/*
 * Binds MoreVipMemberReviewActivity's toolbar, list, loading panel and error panel to views in its
 * layout, and routes taps on the refresh button to onViewClicked. The refresh button is the only
 * clickable view, so it is the only view kept for unbind to clear. Unbind then nulls the injected
 * fields and throws if it is called again.
 */
package com.miberia.dingdong.clients.activity.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;

public class MoreVipMemberReviewActivity_ViewBinding implements Unbinder {
  private MoreVipMemberReviewActivity target;

  private View view2131296416;

  @UiThread
  public MoreVipMemberReviewActivity_ViewBinding(MoreVipMemberReviewActivity target) {
    // Uses the decor view so that the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreVipMemberReviewActivity_ViewBinding(final MoreVipMemberReviewActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.moreVipMemberreviewLv = Utils.findRequiredViewAsType(source, R.id.more_vip_memberreview_lv, "field 'moreVipMemberreviewLv'", ListView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no arguments, so the tapped view is ignored here.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreVipMemberReviewActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.moreVipMemberreviewLv = null;
    target.loadingLayout = null;
    target.errorLayout = null;

    view2131296416.setOnClickListener(null);
    view2131296416 = null;
  }
}
