/*
 * Wires ThirdPartyLoginActivity's bound fields and its onClick handler to the views in its layout,
 * and undoes that wiring in unbind. The constructor looks up each required view, fills the four
 * fields and gives each of the five buttons a DebouncingOnClickListener that forwards to
 * target.onClick. The button views are stored in fields only so that unbind can detach their
 * listeners.
 */
package com.miberia.dingdong.clients.activity.loginregist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.miberia.dingdong.clients.R;

public class ThirdPartyLoginActivity_ViewBinding implements Unbinder {
  private ThirdPartyLoginActivity target;

  private View view2131297491;

  private View view2131297490;

  private View view2131297487;

  private View view2131297489;

  private View view2131297486;

  @UiThread
  public ThirdPartyLoginActivity_ViewBinding(ThirdPartyLoginActivity target) {
    // Every lookup uses the window's decor view as its root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThirdPartyLoginActivity_ViewBinding(final ThirdPartyLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type. The
    // quoted text names the field in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pagelidingtab = Utils.findRequiredViewAsType(source, R.id.third_party_login_pagelidingtab, "field 'pagelidingtab'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.third_party_login_viewpager, "field 'viewpager'", ViewPager.class);
    // The xiaomi button is both a bound field and a click target, so a single lookup serves the
    // cast and the listener.
    view = Utils.findRequiredView(source, R.id.third_party_login_xiaomi_btn, "field 'thirdPartyLoginXiaomiBtn' and method 'onClick'");
    target.thirdPartyLoginXiaomiBtn = Utils.castView(view, R.id.third_party_login_xiaomi_btn, "field 'thirdPartyLoginXiaomiBtn'", TextView.class);
    view2131297491 = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.third_party_login_weixin_btn, "method 'onClick'");
    view2131297490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.third_party_login_qq_btn, "method 'onClick'");
    view2131297487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.third_party_login_weibo_btn, "method 'onClick'");
    view2131297489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.third_party_login_phone_btn, "method 'onClick'");
    view2131297486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdPartyLoginActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.pagelidingtab = null;
    target.viewpager = null;
    target.thirdPartyLoginXiaomiBtn = null;

    // Clearing each listener removes the last reference to target held by the anonymous classes,
    // so the views no longer keep the activity reachable.
    view2131297491.setOnClickListener(null);
    view2131297491 = null;
    view2131297490.setOnClickListener(null);
    view2131297490 = null;
    view2131297487.setOnClickListener(null);
    view2131297487 = null;
    view2131297489.setOnClickListener(null);
    view2131297489 = null;
    view2131297486.setOnClickListener(null);
    view2131297486 = null;
  }
}
