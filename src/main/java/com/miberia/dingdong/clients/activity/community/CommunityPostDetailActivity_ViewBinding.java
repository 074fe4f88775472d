/*
 * Binds the detail screen's views into the fields of a CommunityPostDetailActivity and attaches
 * its click handlers, then undoes both in unbind. The constructor finds each required view by id
 * under the source view, casts it to the field's type and stores it on the activity. For the three
 * clickable views it also keeps its own reference, so that unbind can detach their listeners.
 * unbind may run only once, because it clears target and a second call throws.
 */
package com.miberia.dingdong.clients.activity.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.view.BaseWebView;

public class CommunityPostDetailActivity_ViewBinding implements Unbinder {
  private CommunityPostDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View btnRefreshView;

  private View zanBtnView;

  private View replyTvView;

  @UiThread
  public CommunityPostDetailActivity_ViewBinding(CommunityPostDetailActivity target) {
    // Searches from the window's decor view, so any view in the activity's layout can be found;
    // the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityPostDetailActivity_ViewBinding(final CommunityPostDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // Looked up once as a plain View because the same view is both stored in a field and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onClick'");
    target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
    btnRefreshView = view;
    // Debouncing drops a repeated click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The refresh button calls the no-argument onClick, while the heart and reply views both
        // call onClick(View), which must tell them apart by the view passed in.
        target.onClick();
      }
    });
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.community_post_detail_webview, "field 'webView'", BaseWebView.class);
    target.reply_root_ll = Utils.findRequiredViewAsType(source, R.id.community_post_detail_reply_root_ll, "field 'reply_root_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.community_post_detail_heart_cb, "field 'zanBtn' and method 'onClick'");
    target.zanBtn = Utils.castView(view, R.id.community_post_detail_heart_cb, "field 'zanBtn'", ImageButton.class);
    zanBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.communityPostDetailProgressbar = Utils.findRequiredViewAsType(source, R.id.community_post_detail_progressbar, "field 'communityPostDetailProgressbar'", ProgressBar.class);
    // The reply text view gets only a click handler and no field, so it is not nulled with the
    // fields below.
    view = Utils.findRequiredView(source, R.id.community_post_detail_reply_tv, "method 'onClick'");
    replyTvView = view;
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
    CommunityPostDetailActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBarLayout = null;
    target.btnRefresh = null;
    target.errorLayout = null;
    target.webView = null;
    target.reply_root_ll = null;
    target.zanBtn = null;
    target.communityPostDetailProgressbar = null;

    // Detaches the listeners, whose anonymous classes hold the activity, so the views no longer
    // reach it.
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
    zanBtnView.setOnClickListener(null);
    zanBtnView = null;
    replyTvView.setOnClickListener(null);
    replyTvView = null;
  }
}
