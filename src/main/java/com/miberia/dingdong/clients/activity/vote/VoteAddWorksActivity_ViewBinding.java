/*
 * Connects VoteAddWorksActivity's annotated fields to views found under a given root, and routes
 * clicks on the two edit icons and on btn_refresh to onViewClicked. The one-argument constructor
 * uses the activity's window decor view as that root. Each lookup uses a required-view helper that
 * reports the quoted field or method description when the id is absent or has the wrong type.
 * unbind undoes this: it nulls the eleven fields and removes the three click listeners.
 */
package com.miberia.dingdong.clients.activity.vote;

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

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.view.scroll.MyGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VoteAddWorksActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private VoteAddWorksActivity target;

  /**
   * Views that received click listeners, kept so that unbind can remove those listeners.
   */
  private View viewGardenNameEditBtn;
  private View viewGardenEmailEditBtn;
  private View viewBtnRefresh;

  @UiThread
  public VoteAddWorksActivity_ViewBinding(VoteAddWorksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoteAddWorksActivity_ViewBinding(final VoteAddWorksActivity target, View source) {
    this.target = target;

    View view;
    target.voteAddWorksPicListGv = Utils.findRequiredViewAsType(source, R.id.vote_add_works_pic_list_gv, "field 'voteAddWorksPicListGv'", MyGridView.class);
    target.voteAddWorksGardenNameTv = Utils.findRequiredViewAsType(source, R.id.vote_add_works_garden_name_tv, "field 'voteAddWorksGardenNameTv'", TextView.class);
    target.voteAddWorksGardenEmailTv = Utils.findRequiredViewAsType(source, R.id.vote_add_works_garden_email_tv, "field 'voteAddWorksGardenEmailTv'", TextView.class);
    target.voteAddWorksGardenIdTv = Utils.findRequiredViewAsType(source, R.id.vote_add_works_garden_id_tv, "field 'voteAddWorksGardenIdTv'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.voteAddWorksSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.vote_add_works_smartrefreshlayout, "field 'voteAddWorksSmartRefreshLayout'", SmartRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.transparency_toolbar, "field 'toolbar'", Toolbar.class);
    target.transparencyAppBarLayout = Utils.findRequiredViewAsType(source, R.id.transparency_app_bar_layout, "field 'transparencyAppBarLayout'", AppBarLayout.class);
    // Each edit icon is both a field and a click source, so it is looked up once as a plain View,
    // cast for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.vote_add_works_garden_name_edit_btn, "field 'voteAddWorksGardenNameEditBtn' and method 'onViewClicked'");
    target.voteAddWorksGardenNameEditBtn = Utils.castView(view, R.id.vote_add_works_garden_name_edit_btn, "field 'voteAddWorksGardenNameEditBtn'", ImageView.class);
    viewGardenNameEditBtn = view;
    // Clicks pass through DebouncingOnClickListener, which ignores rapid repeat clicks, and then
    // reach onViewClicked, where the view's id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vote_add_works_garden_email_edit_btn, "field 'voteAddWorksGardenEmailEditBtn' and method 'onViewClicked'");
    target.voteAddWorksGardenEmailEditBtn = Utils.castView(view, R.id.vote_add_works_garden_email_edit_btn, "field 'voteAddWorksGardenEmailEditBtn'", ImageView.class);
    viewGardenEmailEditBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btn_refresh has no field on the activity, only a click handler.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
    viewBtnRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VoteAddWorksActivity target = this.target;
    // Calling unbind a second time fails at once instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voteAddWorksPicListGv = null;
    target.voteAddWorksGardenNameTv = null;
    target.voteAddWorksGardenEmailTv = null;
    target.voteAddWorksGardenIdTv = null;
    target.loadingLayout = null;
    target.errorLayout = null;
    target.voteAddWorksSmartRefreshLayout = null;
    target.toolbar = null;
    target.transparencyAppBarLayout = null;
    target.voteAddWorksGardenNameEditBtn = null;
    target.voteAddWorksGardenEmailEditBtn = null;

    viewGardenNameEditBtn.setOnClickListener(null);
    viewGardenNameEditBtn = null;
    viewGardenEmailEditBtn.setOnClickListener(null);
    viewGardenEmailEditBtn = null;
    viewBtnRefresh.setOnClickListener(null);
    viewBtnRefresh = null;
  }
}
