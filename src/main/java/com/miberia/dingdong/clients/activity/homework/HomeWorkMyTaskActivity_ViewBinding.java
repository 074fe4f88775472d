/*
 * Connects HomeWorkMyTaskActivity's @BindView fields and @OnClick handler to views in its layout,
 * and later disconnects them. The constructor looks up each view by id under the given root, casts
 * it to its field type, and gives the two title buttons click listeners that forward to
 * onViewClicked. unbind reverses all of this once; the two button views are kept in fields so
 * their listeners can be removed then.
 */
package com.miberia.dingdong.clients.activity.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.view.pager.HackyViewPager;

public class HomeWorkMyTaskActivity_ViewBinding implements Unbinder {
  private HomeWorkMyTaskActivity target;

  private View homeworkMytaskTitleBtn1View;

  private View homeworkMytaskTitleBtn2View;

  @UiThread
  public HomeWorkMyTaskActivity_ViewBinding(HomeWorkMyTaskActivity target) {
    // Uses the window's decor view as the root, so views are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeWorkMyTaskActivity_ViewBinding(final HomeWorkMyTaskActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw an exception naming the field when an id is absent, so a layout
    // missing any of these ids fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.homeworkMytaskTitleBtn1Tv = Utils.findRequiredViewAsType(source, R.id.homework_mytask_title_btn1_tv, "field 'homeworkMytaskTitleBtn1Tv'", TextView.class);
    target.homeworkMytaskTitleBtn1Underline = Utils.findRequiredView(source, R.id.homework_mytask_title_btn1_underline, "field 'homeworkMytaskTitleBtn1Underline'");
    view = Utils.findRequiredView(source, R.id.homework_mytask_title_btn1, "field 'homeworkMytaskTitleBtn1' and method 'onViewClicked'");
    target.homeworkMytaskTitleBtn1 = Utils.castView(view, R.id.homework_mytask_title_btn1, "field 'homeworkMytaskTitleBtn1'", FrameLayout.class);
    homeworkMytaskTitleBtn1View = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it accepted, so a quick
    // double tap calls onViewClicked once; both buttons share that handler, which tells them apart
    // by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.homeworkMytaskTitleBtn2Tv = Utils.findRequiredViewAsType(source, R.id.homework_mytask_title_btn2_tv, "field 'homeworkMytaskTitleBtn2Tv'", TextView.class);
    target.homeworkMytaskTitleBtn2Underline = Utils.findRequiredView(source, R.id.homework_mytask_title_btn2_underline, "field 'homeworkMytaskTitleBtn2Underline'");
    view = Utils.findRequiredView(source, R.id.homework_mytask_title_btn2, "field 'homeworkMytaskTitleBtn2' and method 'onViewClicked'");
    target.homeworkMytaskTitleBtn2 = Utils.castView(view, R.id.homework_mytask_title_btn2, "field 'homeworkMytaskTitleBtn2'", FrameLayout.class);
    homeworkMytaskTitleBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.homeworkMytaskViewpager = Utils.findRequiredViewAsType(source, R.id.homework_mytask_viewpager, "field 'homeworkMytaskViewpager'", HackyViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWorkMyTaskActivity target = this.target;
    // A second unbind call throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.homeworkMytaskTitleBtn1Tv = null;
    target.homeworkMytaskTitleBtn1Underline = null;
    target.homeworkMytaskTitleBtn1 = null;
    target.homeworkMytaskTitleBtn2Tv = null;
    target.homeworkMytaskTitleBtn2Underline = null;
    target.homeworkMytaskTitleBtn2 = null;
    target.homeworkMytaskViewpager = null;

    // Removing the listeners stops the button views from keeping references that reach the
    // activity through target.
    homeworkMytaskTitleBtn1View.setOnClickListener(null);
    homeworkMytaskTitleBtn1View = null;
    homeworkMytaskTitleBtn2View.setOnClickListener(null);
    homeworkMytaskTitleBtn2View = null;
  }
}
