/*
 * Binds the four view fields of HomeWorkCourseManageActivity, wires its refresh button to
 * onViewClicked, and undoes both on unbind. The button is kept in a field only so unbind can
 * remove its listener. The one-argument constructor looks the views up from the activity's window
 * decor view, so the content view must already be set.
 */
package com.miberia.dingdong.clients.activity.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;

public class HomeWorkCourseManageActivity_ViewBinding implements Unbinder {
  private HomeWorkCourseManageActivity target;

  private View view2131296416;

  @UiThread
  public HomeWorkCourseManageActivity_ViewBinding(HomeWorkCourseManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeWorkCourseManageActivity_ViewBinding(final HomeWorkCourseManageActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.homeworkCourseManageAddListRv = Utils.findRequiredViewAsType(source, R.id.homework_course_manage_add_list_rv, "field 'homeworkCourseManageAddListRv'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    // This lookup also fails if the view is missing, so the layout must contain btn_refresh as
    // well as the four bound fields.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
    view2131296416 = view;
    // The debouncing listener ignores clicks that arrive together, so a quick double tap starts
    // only one reload.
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
    HomeWorkCourseManageActivity target = this.target;
    // Unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.homeworkCourseManageAddListRv = null;
    target.loadingLayout = null;
    target.errorLayout = null;

    // Removing the listener drops the button's reference to the activity before the field is
    // cleared.
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
  }
}
