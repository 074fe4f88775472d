/*
 * Binds MathGameEvaluationActivity's eight view fields and its refresh click handler. The
 * one-argument constructor uses the window's decor view as its root, so the content view must be
 * set before binding. unbind nulls every field, detaches the refresh listener and throws if called
 * twice.
 */
package com.miberia.dingdong.clients.activity.mathgame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.view.AbilityScoreRadarView;

public class MathGameEvaluationActivity_ViewBinding implements Unbinder {
  private MathGameEvaluationActivity target;

  private View refreshBtnView;

  @UiThread
  public MathGameEvaluationActivity_ViewBinding(MathGameEvaluationActivity target) {
    // Views are looked up under the window's decor view, which holds the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MathGameEvaluationActivity_ViewBinding(MathGameEvaluationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup finds the view by id and casts it to the field's type. It fails with the quoted
    // field description if the view is missing or of another type.
    target.transparencyToolbar = Utils.findRequiredViewAsType(source, R.id.transparency_toolbar, "field 'transparencyToolbar'", Toolbar.class);
    target.mathGameEvaluationRadarview = Utils.findRequiredViewAsType(source, R.id.math_game_evaluation_radarview, "field 'mathGameEvaluationRadarview'", AbilityScoreRadarView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.mathGameEvaluationScorelistRv = Utils.findRequiredViewAsType(source, R.id.math_game_evaluation_scorelist_rv, "field 'mathGameEvaluationScorelistRv'", RecyclerView.class);
    target.transparencyToolbarTitleImg = Utils.findRequiredViewAsType(source, R.id.transparency_toolbar_title_img, "field 'transparencyToolbarTitleImg'", ImageView.class);
    target.transparencyAppBarLayout = Utils.findRequiredViewAsType(source, R.id.transparency_app_bar_layout, "field 'transparencyAppBarLayout'", AppBarLayout.class);
    target.mathGameEvaluationNsv = Utils.findRequiredViewAsType(source, R.id.math_game_evaluation_nsv, "field 'mathGameEvaluationNsv'", NestedScrollView.class);
    // The refresh button gets a click listener but no field.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
    refreshBtnView = view;
    // Filters rapid repeat clicks before calling onViewClicked.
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
    MathGameEvaluationActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transparencyToolbar = null;
    target.mathGameEvaluationRadarview = null;
    target.loadingLayout = null;
    target.errorLayout = null;
    target.mathGameEvaluationScorelistRv = null;
    target.transparencyToolbarTitleImg = null;
    target.transparencyAppBarLayout = null;
    target.mathGameEvaluationNsv = null;

    // Detaching the listener drops the button's reference to the activity through the anonymous
    // listener.
    refreshBtnView.setOnClickListener(null);
    refreshBtnView = null;
  }
}
