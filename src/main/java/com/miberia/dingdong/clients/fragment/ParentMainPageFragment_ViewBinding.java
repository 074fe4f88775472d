/*
 * Connects ParentMainPageFragment's annotated fields to the views under a given root. The
 * constructor looks up each id, checks the view's type, stores it on the target and routes clicks
 * on the two title buttons to target.onClick. unbind reverses this once, clearing the fields and
 * the button listeners.
 */
package com.miberia.dingdong.clients.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ParentMainPageFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private ParentMainPageFragment target;

  /**
   * The two clickable views are kept so unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View mainPageTitleBtnRightView;

  private View mainPageTitleBtnLeftView;

  @UiThread
  public ParentMainPageFragment_ViewBinding(final ParentMainPageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.mainPageSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.main_page_smartrefreshlayout, "field 'mainPageSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mainPageTitleRootRl = Utils.findRequiredViewAsType(source, R.id.main_page_title_root_rl, "field 'mainPageTitleRootRl'", RelativeLayout.class);
    // Looked up first as a plain View and then cast, because the same view also receives a click
    // listener.
    view = Utils.findRequiredView(source, R.id.main_page_title_btn_right, "field 'mainPageTitleBtnRight' and method 'onClick'");
    target.mainPageTitleBtnRight = Utils.castView(view, R.id.main_page_title_btn_right, "field 'mainPageTitleBtnRight'", ImageView.class);
    mainPageTitleBtnRightView = view;
    // DebouncingOnClickListener filters rapid repeated clicks and then forwards the clicked view
    // to onClick, whose id selects the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mainPageTopMenuRv = Utils.findRequiredViewAsType(source, R.id.main_page_top_menu_rv, "field 'mainPageTopMenuRv'", RecyclerView.class);
    target.parentMainPageCourseTitleTv = Utils.findRequiredViewAsType(source, R.id.parent_main_page_module_item_title_tv, "field 'parentMainPageCourseTitleTv'", TextView.class);
    target.parentMainPageCourseImgIv = Utils.findRequiredViewAsType(source, R.id.parent_main_page_module_item_img_iv, "field 'parentMainPageCourseImgIv'", ImageView.class);
    target.parentMainPageCourseMoreBtn = Utils.findRequiredViewAsType(source, R.id.parent_main_page_module_item_more_btn, "field 'parentMainPageCourseMoreBtn'", TextView.class);
    target.parentMainPageCourseBookRv = Utils.findRequiredViewAsType(source, R.id.parent_main_page_module_item_book_rv, "field 'parentMainPageCourseBookRv'", RecyclerView.class);
    target.mainPageModuleRv = Utils.findRequiredViewAsType(source, R.id.main_page_module_rv, "field 'mainPageModuleRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.main_page_title_btn_left, "field 'mainPageTitleBtnLeft' and method 'onClick'");
    target.mainPageTitleBtnLeft = Utils.castView(view, R.id.main_page_title_btn_left, "field 'mainPageTitleBtnLeft'", ImageView.class);
    mainPageTitleBtnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.parentMainPageCourseRoot = Utils.findRequiredViewAsType(source, R.id.parent_main_page_module_item, "field 'parentMainPageCourseRoot'", ConstraintLayout.class);
    target.mainPageTitleTv = Utils.findRequiredViewAsType(source, R.id.main_page_title_tv, "field 'mainPageTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentMainPageFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the fragment keeps no view references after unbinding.
    target.mainPageSmartRefreshLayout = null;
    target.mainPageTitleRootRl = null;
    target.mainPageTitleBtnRight = null;
    target.mainPageTopMenuRv = null;
    target.parentMainPageCourseTitleTv = null;
    target.parentMainPageCourseImgIv = null;
    target.parentMainPageCourseMoreBtn = null;
    target.parentMainPageCourseBookRv = null;
    target.mainPageModuleRv = null;
    target.mainPageTitleBtnLeft = null;
    target.parentMainPageCourseRoot = null;
    target.mainPageTitleTv = null;

    // Listeners are removed so the button views no longer reference the target.
    mainPageTitleBtnRightView.setOnClickListener(null);
    mainPageTitleBtnRightView = null;
    mainPageTitleBtnLeftView.setOnClickListener(null);
    mainPageTitleBtnLeftView = null;
  }
}
