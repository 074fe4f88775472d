/*
 * Connects the detail activity's views to its fields and its refresh button to onViewClicked, and
 * unbind undoes both. Each lookup by id throws an exception that names the field when the view is
 * missing or has another type, so the layout must contain every id listed. The button view is kept
 * in a field because unbind needs it to remove the click listener.
 */
package com.miberia.dingdong.clients.activity.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.view.roundImageView.RoundImageView;

public class HomeWorkTaskDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets this to null, which marks the bindings as cleared.
   */
  private HomeWorkTaskDetailActivity target;

  /**
   * The refresh button view, held only so that unbind can remove its listener.
   */
  private View view2131296416;

  @UiThread
  public HomeWorkTaskDetailActivity_ViewBinding(HomeWorkTaskDetailActivity target) {
    // The window's decor view is the root, so ids are searched across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeWorkTaskDetailActivity_ViewBinding(final HomeWorkTaskDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.homeworkDetialCoverIv = Utils.findRequiredViewAsType(source, R.id.homework_detial_cover_iv, "field 'homeworkDetialCoverIv'", RoundImageView.class);
    target.homeworkDetialTitleTv = Utils.findRequiredViewAsType(source, R.id.homework_detial_title_tv, "field 'homeworkDetialTitleTv'", TextView.class);
    target.homeworkDetialClassifyTv = Utils.findRequiredViewAsType(source, R.id.homework_detial_classify_tv, "field 'homeworkDetialClassifyTv'", TextView.class);
    target.homeworkDetialDisTv = Utils.findRequiredViewAsType(source, R.id.homework_detial_dis_tv, "field 'homeworkDetialDisTv'", TextView.class);
    target.homeworkDetialSendBtn = Utils.findRequiredViewAsType(source, R.id.homework_detial_send_btn, "field 'homeworkDetialSendBtn'", TextView.class);
    target.homeworkDetialCheckBtn = Utils.findRequiredViewAsType(source, R.id.homework_detial_check_btn, "field 'homeworkDetialCheckBtn'", TextView.class);
    target.constraintlayout = Utils.findRequiredViewAsType(source, R.id.homework_detial_constraintlayout, "field 'constraintlayout'", ConstraintLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.homework_detial_toolbar, "field 'toolbar'", Toolbar.class);
    target.homeworkDetialTabGroup = Utils.findRequiredViewAsType(source, R.id.homework_detial_tab_group, "field 'homeworkDetialTabGroup'", CommonTabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.homework_detial_appbar, "field 'appbar'", AppBarLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.homeworkDetialRv = Utils.findRequiredViewAsType(source, R.id.homework_detial_rv, "field 'homeworkDetialRv'", RecyclerView.class);
    // findRequiredView checks only that the button exists, because it is used as a plain View.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
    view2131296416 = view;
    // The debouncing listener ignores a click that comes right after another, so a quick double
    // tap does not call onViewClicked twice.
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
    HomeWorkTaskDetailActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the check above fails on every later call.
    this.target = null;

    // Once these fields are null, the activity's show and hide methods skip their view changes.
    target.homeworkDetialCoverIv = null;
    target.homeworkDetialTitleTv = null;
    target.homeworkDetialClassifyTv = null;
    target.homeworkDetialDisTv = null;
    target.homeworkDetialSendBtn = null;
    target.homeworkDetialCheckBtn = null;
    target.constraintlayout = null;
    target.toolbar = null;
    target.homeworkDetialTabGroup = null;
    target.appbar = null;
    target.loadingLayout = null;
    target.errorLayout = null;
    target.homeworkDetialRv = null;

    // Removing the listener keeps the button from calling onViewClicked on the unbound activity.
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
  }
}
