/*
 * Connects the views and click handlers declared with ButterKnife in ClassOnlineMainPageFragment.
 * The constructor looks up the refresh layout, module list and right title button in the source
 * view, writes them into the fragment's fields, and routes clicks on both title buttons to
 * onViewClicked. unbind clears those fields and listeners, and it may be called only once.
 */
package com.miberia.dingdong.clients.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
* File descripition:   ClassOnlineMainPageFragment 的view注入
 */

public class ClassOnlineMainPageFragment_ViewBinding implements Unbinder {
  private ClassOnlineMainPageFragment target;

  /**
   * Kept so unbind can remove the right title button's click listener.
   */
  private View view2131296443;

  /**
   * Kept so unbind can remove the left title button's click listener.
   */
  private View view2131296442;

  @UiThread
  public ClassOnlineMainPageFragment_ViewBinding(final ClassOnlineMainPageFragment target,
      View source) {
    this.target = target;

    View view;
    target.classOnlineMainPageSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.class_online_main_page_smartrefreshlayout, "field 'classOnlineMainPageSmartRefreshLayout'", SmartRefreshLayout.class);
    // One lookup serves both the field and the click binding; the description string names them in
    // the error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.class_online_main_page_title_root_right_btn, "field 'includeFragmentTitleRootRightBtn' and method 'onViewClicked'");
    target.includeFragmentTitleRootRightBtn = Utils.castView(view, R.id.class_online_main_page_title_root_right_btn, "field 'includeFragmentTitleRootRightBtn'", TextView.class);
    view2131296443 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.classOnlineMainPageModuleList = Utils.findRequiredViewAsType(source, R.id.class_online_main_page_module_list, "field 'classOnlineMainPageModuleList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.class_online_main_page_title_root_left_btn, "method 'onViewClicked'");
    view2131296442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassOnlineMainPageFragment target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classOnlineMainPageSmartRefreshLayout = null;
    target.includeFragmentTitleRootRightBtn = null;
    target.classOnlineMainPageModuleList = null;

    view2131296443.setOnClickListener(null);
    view2131296443 = null;
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
  }
}
