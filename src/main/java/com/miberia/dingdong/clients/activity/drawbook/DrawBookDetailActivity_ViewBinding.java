/*
 * Connects the views of the book detail layout to fields of DrawBookDetailActivity and routes
 * clicks on four of them to the activity's onClick handlers. unbind undoes all of this. The
 * one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches any root given to it. Each lookup goes through ButterKnife's Utils, which throws when
 * an id is missing or the view has the wrong type, so the layout must contain every id listed
 * here. The four clickable views are also kept in this object so unbind can detach their listeners
 * afterwards.
 */
package com.miberia.dingdong.clients.activity.drawbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.view.BaseWebView;
import com.miberia.dingdong.clients.view.text.ExpandableTextView;
import com.miberia.dingdong.module_common.view.scroll.NoScrollListView;

public class DrawBookDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private DrawBookDetailActivity target;

  /**
   * Holds the clicked view only so unbind can remove its listener. The three holders below serve
   * the same purpose.
   */
  private View drawBookDetailBtnView;

  private View drawBookDetailCommentAllBtnView;

  /**
   * The comment-input button has no field on the activity, so this holder is the only reference to
   * it.
   */
  private View commentTabInputBtnView;

  private View btnRefreshView;

  @UiThread
  public DrawBookDetailActivity_ViewBinding(DrawBookDetailActivity target) {
    // Uses the decor view as the search root, so the activity must already have set its content
    // view or every required lookup will throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawBookDetailActivity_ViewBinding(final DrawBookDetailActivity target, View source) {
    // Stored first so unbind can later reach the same activity even though the views are held only
    // on the activity.
    this.target = target;

    View view;
    // The string argument is used only in the exception message when the id is absent or the view
    // has another class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", RelativeLayout.class);
    target.drawBookDetailBookImg = Utils.findRequiredViewAsType(source, R.id.draw_book_detail_book_img, "field 'drawBookDetailBookImg'", ImageView.class);
    target.drawBookDetailBookTitleTv = Utils.findRequiredViewAsType(source, R.id.draw_book_detail_book_title_tv, "field 'drawBookDetailBookTitleTv'", TextView.class);
    target.drawBookDetailBookContentTv = Utils.findRequiredViewAsType(source, R.id.draw_book_detail_book_content_tv, "field 'drawBookDetailBookContentTv'", ExpandableTextView.class);
    // A view that is both a field and a click target is fetched once without a type. It is then
    // cast into the field and also kept in a holder for unbind.
    view = Utils.findRequiredView(source, R.id.draw_book_detail_btn, "field 'drawBookDetailBtn' and method 'onClick'");
    target.drawBookDetailBtn = Utils.castView(view, R.id.draw_book_detail_btn, "field 'drawBookDetailBtn'", Button.class);
    drawBookDetailBtnView = view;
    // ButterKnife's debouncing listener ignores repeated taps that arrive before an earlier click
    // has been handled, so a double tap will not post twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the activity's onClick(View) can tell this button from
        // the comment-all and comment-input buttons, which use the same handler.
        target.onClick(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.drawBookDetailBookCommentListLv = Utils.findRequiredViewAsType(source, R.id.draw_book_detail_comment_list_lv, "field 'drawBookDetailBookCommentListLv'", NoScrollListView.class);
    target.drawBookDetailBottomRootRl = Utils.findRequiredViewAsType(source, R.id.draw_book_detail_bottom_root_rl, "field 'drawBookDetailBottomRootRl'", RelativeLayout.class);
    target.drawBookDetailCommentTitleTimesTv = Utils.findRequiredViewAsType(source, R.id.draw_book_detail_comment_title_times_tv, "field 'drawBookDetailCommentTitleTimesTv'", TextView.class);
    target.drawBookDetailAgeTv = Utils.findRequiredViewAsType(source, R.id.draw_book_detail_age_tv, "field 'drawBookDetailAgeTv'", TextView.class);
    target.drawBookDetailTypeTv = Utils.findRequiredViewAsType(source, R.id.draw_book_detail_type_tv, "field 'drawBookDetailTypeTv'", TextView.class);
    target.drawBookDetailReadTimesTv = Utils.findRequiredViewAsType(source, R.id.draw_book_detail_read_times_tv, "field 'drawBookDetailReadTimesTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.draw_book_detail_comment_all_btn, "field 'drawBookDetailCommentAllBtn' and method 'onClick'");
    target.drawBookDetailCommentAllBtn = Utils.castView(view, R.id.draw_book_detail_comment_all_btn, "field 'drawBookDetailCommentAllBtn'", TextView.class);
    drawBookDetailCommentAllBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.drawBookDetailModuleText = Utils.findRequiredViewAsType(source, R.id.draw_book_detail_module_text, "field 'drawBookDetailModuleText'", TextView.class);
    target.drawBookDetailModuleMoreArrow = Utils.findRequiredViewAsType(source, R.id.draw_book_detail_module_more_arrow, "field 'drawBookDetailModuleMoreArrow'", TextView.class);
    target.drawBookDetailModuleList = Utils.findRequiredViewAsType(source, R.id.draw_book_detail_module_list, "field 'drawBookDetailModuleList'", RecyclerView.class);
    target.drawBookDetailBookPicTv = Utils.findRequiredViewAsType(source, R.id.draw_book_detail_book_pic_tv, "field 'drawBookDetailBookPicTv'", TextView.class);
    // This is the only field filled with findRequiredView instead of the typed lookup, so it
    // accepts a view of any class.
    target.drawBookDetailDivideView = Utils.findRequiredView(source, R.id.draw_book_detail_divide_view, "field 'drawBookDetailDivideView'");
    target.drawBookDetailModuleRoot = Utils.findRequiredViewAsType(source, R.id.draw_book_detail_module_root, "field 'drawBookDetailModuleRoot'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", BaseWebView.class);
    target.drawBookDetailTopRoot = Utils.findRequiredViewAsType(source, R.id.draw_book_detail_top_root, "field 'drawBookDetailTopRoot'", RelativeLayout.class);
    // The layout id is spelled differently from the field name. The lookup uses the id exactly as
    // written, so the XML must use that spelling.
    target.fab = Utils.findRequiredViewAsType(source, R.id.draw_book_detial_fab, "field 'fab'", FloatingActionButton.class);
    target.drawBookDetailProductTitleTv = Utils.findRequiredViewAsType(source, R.id.draw_book_detail_product_title_tv, "field 'drawBookDetailProductTitleTv'", TextView.class);
    target.drawBookDetailProductPriceTv = Utils.findRequiredViewAsType(source, R.id.draw_book_detail_product_price_tv, "field 'drawBookDetailProductPriceTv'", TextView.class);
    target.drawBookDetailProductRootLl = Utils.findRequiredViewAsType(source, R.id.draw_book_detail_product_root_ll, "field 'drawBookDetailProductRootLl'", LinearLayout.class);
    // There is no field for this view, only a listener. The description string therefore mentions
    // just the method.
    view = Utils.findRequiredView(source, R.id.draw_book_detail_comment_tab_input_btn, "method 'onClick'");
    commentTabInputBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onClick'");
    btnRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The refresh button calls the no-argument onClick overload, not onClick(View) like the
        // other three clickable views.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared before any other work. A repeated
    // unbind therefore finds null and throws instead of clearing twice.
    DrawBookDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the activity no longer holds these views after unbind.
    target.toolbar = null;
    target.appBarLayout = null;
    target.loadingLayout = null;
    target.errorLayout = null;
    target.drawBookDetailBookImg = null;
    target.drawBookDetailBookTitleTv = null;
    target.drawBookDetailBookContentTv = null;
    target.drawBookDetailBtn = null;
    target.progressBar = null;
    target.drawBookDetailBookCommentListLv = null;
    target.drawBookDetailBottomRootRl = null;
    target.drawBookDetailCommentTitleTimesTv = null;
    target.drawBookDetailAgeTv = null;
    target.drawBookDetailTypeTv = null;
    target.drawBookDetailReadTimesTv = null;
    target.drawBookDetailCommentAllBtn = null;
    target.drawBookDetailModuleText = null;
    target.drawBookDetailModuleMoreArrow = null;
    target.drawBookDetailModuleList = null;
    target.drawBookDetailBookPicTv = null;
    target.drawBookDetailDivideView = null;
    target.drawBookDetailModuleRoot = null;
    target.webView = null;
    target.drawBookDetailTopRoot = null;
    target.fab = null;
    target.drawBookDetailProductTitleTv = null;
    target.drawBookDetailProductPriceTv = null;
    target.drawBookDetailProductRootLl = null;

    // Listeners are detached before the holders are dropped, so the views can no longer call back
    // into the activity.
    drawBookDetailBtnView.setOnClickListener(null);
    drawBookDetailBtnView = null;
    drawBookDetailCommentAllBtnView.setOnClickListener(null);
    drawBookDetailCommentAllBtnView = null;
    commentTabInputBtnView.setOnClickListener(null);
    commentTabInputBtnView = null;
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;
  }
}
