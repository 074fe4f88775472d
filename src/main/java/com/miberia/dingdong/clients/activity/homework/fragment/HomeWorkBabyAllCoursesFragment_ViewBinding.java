/*
 * Looks up the list and refresh layout of HomeWorkBabyAllCoursesFragment in the inflated view and
 * stores them in its bound fields. unbind clears those fields and the stored target, which allows
 * unbind to succeed only once.
 */
package com.miberia.dingdong.clients.activity.homework.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeWorkBabyAllCoursesFragment_ViewBinding implements Unbinder {
  private HomeWorkBabyAllCoursesFragment target;

  @UiThread
  public HomeWorkBabyAllCoursesFragment_ViewBinding(HomeWorkBabyAllCoursesFragment target,
      View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType fails at bind time when the id is absent or the view
    // has a different type, so layout mistakes show up immediately.
    target.homeworkBabyAllcourseRv = Utils.findRequiredViewAsType(source, R.id.homework_baby_allcourse_rv, "field 'homeworkBabyAllcourseRv'", RecyclerView.class);
    target.homeworkBabyAllcourseSmartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.homework_baby_allcourse_smartrefreshlayout, "field 'homeworkBabyAllcourseSmartrefreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWorkBabyAllCoursesFragment target = this.target;
    // Each binding can be cleared only once; a second call finds a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views that are being destroyed.
    target.homeworkBabyAllcourseRv = null;
    target.homeworkBabyAllcourseSmartrefreshlayout = null;
  }
}
