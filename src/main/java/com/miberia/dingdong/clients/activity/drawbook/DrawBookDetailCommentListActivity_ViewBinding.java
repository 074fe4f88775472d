/*
 * Links the toolbar, app bar, comment ListView and SmartRefreshLayout of the comment list layout
 * to DrawBookDetailCommentListActivity. It also sends clicks on the reply area to the activity's
 * onClick. All views must exist with the expected types, or construction throws. unbind clears the
 * four fields, detaches the single listener and refuses a second call.
 */
package com.miberia.dingdong.clients.activity.drawbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DrawBookDetailCommentListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value here means the bindings are gone.
   */
  private DrawBookDetailCommentListActivity target;

  /**
   * The reply area has no field on the activity. This holder exists only so unbind can reach the
   * view.
   */
  private View commentListReplyRootView;

  @UiThread
  public DrawBookDetailCommentListActivity_ViewBinding(DrawBookDetailCommentListActivity target) {
    // The decor view is the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawBookDetailCommentListActivity_ViewBinding(final DrawBookDetailCommentListActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.drawBookDetailCommentListLayoutLv = Utils.findRequiredViewAsType(source, R.id.draw_book_detail_comment_list_layout_lv, "field 'drawBookDetailCommentListLayoutLv'", ListView.class);
    // The activity calls autoRefresh on this field right after binding, so it must be filled
    // before onCreate continues.
    target.drawBookDetailCommentListSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.draw_book_detail_comment_list_smartrefreshlayout, "field 'drawBookDetailCommentListSmartRefreshLayout'", SmartRefreshLayout.class);
    // The reply-area view is fetched without a type because it is only clicked, never stored on
    // the activity.
    view = Utils.findRequiredView(source, R.id.draw_book_detail_comment_list_layout_reply_root_ll, "method 'onClick'");
    commentListReplyRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onClick, which opens the comment input screen for the current
        // book.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawBookDetailCommentListActivity target = this.target;
    // A second unbind finds null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBarLayout = null;
    target.drawBookDetailCommentListLayoutLv = null;
    target.drawBookDetailCommentListSmartRefreshLayout = null;

    // Detaching the listener keeps a late tap from starting the input screen from a released
    // activity.
    commentListReplyRootView.setOnClickListener(null);
    commentListReplyRootView = null;
  }
}
