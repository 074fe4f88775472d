/*
 * Links the toolbar, app bar and comment text box of the comment input layout to
 * DrawBookDetailCommentInputActivity. It also sends clicks on the post button to the activity's
 * onClick. unbind clears the fields and removes that listener, and it may run only once.
 */
package com.miberia.dingdong.clients.activity.drawbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;

public class DrawBookDetailCommentInputActivity_ViewBinding implements Unbinder {
  private DrawBookDetailCommentInputActivity target;

  /**
   * The post button has no field on the activity. This holder is kept only so unbind can remove
   * its listener.
   */
  private View commentInputBtnView;

  @UiThread
  public DrawBookDetailCommentInputActivity_ViewBinding(DrawBookDetailCommentInputActivity target) {
    // The decor view is the search root, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawBookDetailCommentInputActivity_ViewBinding(final DrawBookDetailCommentInputActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.drawBookDetailBookCommentInputEt = Utils.findRequiredViewAsType(source, R.id.draw_book_detail_book_comment_input_et, "field 'drawBookDetailBookCommentInputEt'", EditText.class);
    // Missing this id throws at bind time, so the layout must contain the post button.
    view = Utils.findRequiredView(source, R.id.draw_book_detail_book_comment_input_btn, "method 'onClick'");
    commentInputBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onClick, which reads the text box itself instead of using the
        // clicked view.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawBookDetailCommentInputActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBarLayout = null;
    target.drawBookDetailBookCommentInputEt = null;

    // Removing the listener stops a later tap from calling onClick on an activity whose fields are
    // now null.
    commentInputBtnView.setOnClickListener(null);
    commentInputBtnView = null;
  }
}
