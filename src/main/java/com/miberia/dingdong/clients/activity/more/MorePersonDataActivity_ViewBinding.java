/*
 * Attaches MorePersonDataActivity's five view fields to views found under a root, and routes
 * clicks on four of those views to its onClick. unbind undoes both steps: it nulls the fields and
 * removes the listeners.
 */
package com.miberia.dingdong.clients.activity.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.view.roundImageView.RoundImageView;

/**
 * Each clicked view is kept in a field of its own so unbind can remove its listener.
 */
public class MorePersonDataActivity_ViewBinding implements Unbinder {
  private MorePersonDataActivity target;

  private View view2131297297;

  private View view2131297301;

  private View view2131297086;

  private View view2131297298;

  @UiThread
  public MorePersonDataActivity_ViewBinding(MorePersonDataActivity target) {
    // With no root given, the activity window's decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MorePersonDataActivity_ViewBinding(final MorePersonDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under the root or the view has another
    // type, so the layout must contain all of these ids.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // The avatar view is both bound to a field and given a click listener, so the same view object
    // serves both roles.
    view = Utils.findRequiredView(source, R.id.person_data_head_img, "field 'personDataHeadImg' and method 'onClick'");
    target.personDataHeadImg = Utils.castView(view, R.id.person_data_head_img, "field 'personDataHeadImg'", RoundImageView.class);
    view2131297297 = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so onClick runs once for a burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.personDataPhoneTv = Utils.findRequiredViewAsType(source, R.id.person_data_phone_tv, "field 'personDataPhoneTv'", TextView.class);
    target.personDataNickNameTv = Utils.findRequiredViewAsType(source, R.id.person_data_nick_name_tv, "field 'personDataNickNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.person_data_head_img_root_rl, "method 'onClick'");
    view2131297298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_data_nick_name_root, "method 'onClick'");
    view2131297301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_baby_info_root, "method 'onClick'");
    view2131297086 = view;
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
    MorePersonDataActivity target = this.target;
    // The target is cleared first, so a second unbind call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBarLayout = null;
    target.personDataHeadImg = null;
    target.personDataPhoneTv = null;
    target.personDataNickNameTv = null;

    // Removing the listeners drops their references to the activity.
    view2131297297.setOnClickListener(null);
    view2131297297 = null;
    view2131297298.setOnClickListener(null);
    view2131297298 = null;
    view2131297301.setOnClickListener(null);
    view2131297301 = null;
    view2131297086.setOnClickListener(null);
    view2131297086 = null;
  }
}
