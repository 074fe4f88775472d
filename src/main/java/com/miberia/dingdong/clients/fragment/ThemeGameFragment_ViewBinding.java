/*
 * Looks up the fragment's views by id in source, stores the title text in the fragment and sends
 * clicks on both buttons to onViewClicked with the tapped view, so one handler can tell them apart
 * by id. findRequiredView throws when an id is absent from source. The button views are kept in
 * fields so that unbind can detach their listeners.
 */
package com.miberia.dingdong.clients.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;

/**
 * Binds the title text of a ThemeGameFragment and routes both of its buttons to onViewClicked;
 * unbind() reverses every assignment made here.
 */
public class ThemeGameFragment_ViewBinding implements Unbinder {
  private ThemeGameFragment target;

  private View viewRewardBtn;

  private View viewStartBtn;

  @UiThread
  public ThemeGameFragment_ViewBinding(final ThemeGameFragment target, View source) {
    this.target = target;

    View view;
    target.includeFragmentTitleRootText = Utils.findRequiredViewAsType(source, R.id.include_fragment_title_root_text, "field 'includeFragmentTitleRootText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.theme_game_fragment_reward_btn, "method 'onViewClicked'");
    viewRewardBtn = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click on any view
    // bound this way is still being handled, which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme_game_fragment_start_btn, "method 'onViewClicked'");
    viewStartBtn = view;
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
    ThemeGameFragment target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.includeFragmentTitleRootText = null;

    // Removing the listeners stops the views from keeping the fragment reachable after unbind.
    viewRewardBtn.setOnClickListener(null);
    viewRewardBtn = null;
    viewStartBtn.setOnClickListener(null);
    viewStartBtn = null;
  }
}
