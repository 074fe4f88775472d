/*
 * Wires MoreFragment's annotated fields (the menu list, refresh layout, title text and settings
 * button) to the views under the given root. Debounced clicks on the settings button go to the
 * fragment's onClick. The header views that MoreFragment inflates itself are not touched here.
 * unbind clears those fields and the listener, and throws on a second call.
 */
package com.miberia.dingdong.clients.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoreFragment_ViewBinding implements Unbinder {
  private MoreFragment target;

  private View view2131296915;

  @UiThread
  public MoreFragment_ViewBinding(final MoreFragment target, View source) {
    this.target = target;

    View view;
    target.moreMenuList = Utils.findRequiredViewAsType(source, R.id.more_menu_list, "field 'moreMenuList'", RecyclerView.class);
    target.moreSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.more_smartrefreshlayout, "field 'moreSmartRefreshLayout'", SmartRefreshLayout.class);
    target.includeFragmentTitleRootText = Utils.findRequiredViewAsType(source, R.id.include_fragment_title_root_text, "field 'includeFragmentTitleRootText'", TextView.class);
    // One lookup serves both the field and the click handler; castView then checks that the view
    // really is an ImageView.
    view = Utils.findRequiredView(source, R.id.include_fragment_title_root_right_btn, "field 'includeFragmentTitleRootRightBtn' and method 'onClick'");
    target.includeFragmentTitleRootRightBtn = Utils.castView(view, R.id.include_fragment_title_root_right_btn, "field 'includeFragmentTitleRootRightBtn'", ImageView.class);
    // Kept so unbind can remove the listener; this is the only click target bound here.
    view2131296915 = view;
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
    MoreFragment target = this.target;
    // Clearing twice is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreMenuList = null;
    target.moreSmartRefreshLayout = null;
    target.includeFragmentTitleRootText = null;
    target.includeFragmentTitleRootRightBtn = null;

    view2131296915.setOnClickListener(null);
    view2131296915 = null;
  }
}
