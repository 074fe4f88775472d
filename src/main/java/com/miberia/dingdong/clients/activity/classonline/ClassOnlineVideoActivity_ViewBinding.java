/*
 * Looks up the activity's views by id and assigns them to its fields, and routes clicks on the
 * no-power button to onViewClicked. Each required lookup throws if the id is missing from the
 * source view. unbind clears every field and the click listener, and may be called only once.
 */
package com.miberia.dingdong.clients.activity.classonline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.view.BaseWebView;
import com.miberia.dingdong.module_common.view.pager.HackyViewPager;

public class ClassOnlineVideoActivity_ViewBinding implements Unbinder {
  private ClassOnlineVideoActivity target;

  /**
   * Kept so that unbind can remove the click listener from this same view.
   */
  private View view2131297563;

  @UiThread
  public ClassOnlineVideoActivity_ViewBinding(ClassOnlineVideoActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassOnlineVideoActivity_ViewBinding(final ClassOnlineVideoActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.classOnlineVideoTabGroup = Utils.findRequiredViewAsType(source, R.id.class_online_video_tab_group, "field 'classOnlineVideoTabGroup'", SlidingTabLayout.class);
    target.classOnlineVideoViewpager = Utils.findRequiredViewAsType(source, R.id.class_online_video_viewpager, "field 'classOnlineVideoViewpager'", HackyViewPager.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.class_online_video_webview, "field 'webview'", BaseWebView.class);
    target.llNoPower = Utils.findRequiredViewAsType(source, R.id.ll_no_power, "field 'llNoPower'", LinearLayout.class);
    target.tvNoPowerTitle = Utils.findRequiredViewAsType(source, R.id.tv_no_power_title, "field 'tvNoPowerTitle'", TextView.class);
    // The button is found once and used both as the tvNoPowerContent field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.tv_no_power_content, "field 'tvNoPowerContent' and method 'onViewClicked'");
    target.tvNoPowerContent = Utils.castView(view, R.id.tv_no_power_content, "field 'tvNoPowerContent'", TextView.class);
    view2131297563 = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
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
    ClassOnlineVideoActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.classOnlineVideoTabGroup = null;
    target.classOnlineVideoViewpager = null;
    target.webview = null;
    target.llNoPower = null;
    target.tvNoPowerTitle = null;
    target.tvNoPowerContent = null;

    view2131297563.setOnClickListener(null);
    view2131297563 = null;
  }
}
