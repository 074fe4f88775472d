/*
 * Wires DrawBookStepDailog's annotated fields and its onViewClicked handler to views found under a
 * root view. The constructor assigns the web view, the refresh button and the error layout to the
 * target's fields. It also gives the refresh and close buttons debouncing click listeners that
 * forward to onViewClicked. unbind nulls those fields, detaches the listeners and may run only
 * once.
 */
package com.miberia.dingdong.clients.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.view.BaseWebView;

public class DrawBookStepDailog_ViewBinding implements Unbinder {
  private DrawBookStepDailog target;

  private View closeBtnView;

  private View btnRefreshView;

  /**
   * Searches the dialog window's decor view, so it only works after setContentView has inflated
   * the layout.
   */
  @UiThread
  public DrawBookStepDailog_ViewBinding(DrawBookStepDailog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawBookStepDailog_ViewBinding(final DrawBookStepDailog target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing, and the quoted description names the
    // field or method that failed.
    target.webView = Utils.findRequiredViewAsType(source, R.id.draw_book_step_dailog_webview, "field 'webView'", BaseWebView.class);
    view = Utils.findRequiredView(source, R.id.btn_refresh, "field 'btnRefresh' and method 'onViewClicked'");
    target.btnRefresh = Utils.castView(view, R.id.btn_refresh, "field 'btnRefresh'", Button.class);
    // Kept so that unbind can detach the listener later.
    btnRefreshView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while another debounced click
    // is still being handled, which stops double-firing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.errorCornerLayout = Utils.findRequiredViewAsType(source, R.id.error_corner_layout, "field 'errorCornerLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.draw_book_step_dailog_close_btn, "method 'onViewClicked'");
    closeBtnView = view;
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
    DrawBookStepDailog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the dialog's null checks in showError, hideError and dismiss
    // become the guard.
    target.webView = null;
    target.btnRefresh = null;
    target.errorCornerLayout = null;

    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
  }
}
