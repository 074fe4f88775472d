/*
 * Binds MathGameFragment's title-bar views and its two action buttons to the given root view.
 * Clicks on both buttons go to the fragment's single onViewClicked handler, which must tell them
 * apart by the view passed in. The constructor does every lookup at once and fails if a view is
 * missing or has the wrong type. unbind reverses each assignment and listener, and may be called
 * only once.
 */
package com.miberia.dingdong.clients.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;

public class MathGameFragment_ViewBinding implements Unbinder {
  private MathGameFragment target;

  /**
   * Kept only so unbind can detach the click listener from this button.
   */
  private View view2131297037;

  private View view2131297038;

  @UiThread
  public MathGameFragment_ViewBinding(final MathGameFragment target, View source) {
    this.target = target;

    View view;
    target.includeFragmentTitleRootText = Utils.findRequiredViewAsType(source, R.id.include_fragment_title_root_text, "field 'includeFragmentTitleRootText'", TextView.class);
    target.includeFragmentTitleRootLeftBtn = Utils.findRequiredViewAsType(source, R.id.include_fragment_title_root_left_btn, "field 'includeFragmentTitleRootLeftBtn'", ImageView.class);
    target.includeFragmentTitleRootRightTextBtn = Utils.findRequiredViewAsType(source, R.id.include_fragment_title_root_right_text_btn, "field 'includeFragmentTitleRootRightTextBtn'", TextView.class);
    // The lookup throws if the layout lacks this id, so any layout used with this fragment must
    // contain both buttons.
    view = Utils.findRequiredView(source, R.id.math_game_fragment_evaluate_btn, "method 'onViewClicked'");
    view2131297037 = view;
    // The debouncing listener swallows rapid repeated taps, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.math_game_fragment_start_btn, "method 'onViewClicked'");
    view2131297038 = view;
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
    MathGameFragment target = this.target;
    // A second call after the bindings are cleared is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.includeFragmentTitleRootText = null;
    target.includeFragmentTitleRootLeftBtn = null;
    target.includeFragmentTitleRootRightTextBtn = null;

    view2131297037.setOnClickListener(null);
    view2131297037 = null;
    view2131297038.setOnClickListener(null);
    view2131297038 = null;
  }
}
