/*
 * Binds the activity's seven view fields by looking up each id in a source view and checking its
 * type, then clears them again on unbind.
 */
package com.miberia.dingdong.clients.activity.community;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;

public class CommunityPostPublishActivity_ViewBinding implements Unbinder {
  private CommunityPostPublishActivity target;

  @UiThread
  public CommunityPostPublishActivity_ViewBinding(CommunityPostPublishActivity target) {
    // With no explicit source, views are looked up in the window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityPostPublishActivity_ViewBinding(CommunityPostPublishActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has a
    // different type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.paragaraphLayout = Utils.findRequiredViewAsType(source, R.id.community_post_publish_paragaraph_ll, "field 'paragaraphLayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.community_post_publish_sv, "field 'scrollView'", NestedScrollView.class);
    target.addParagraphView = Utils.findRequiredViewAsType(source, R.id.community_post_publish_bottom_root_add_paragraph, "field 'addParagraphView'", TextView.class);
    target.sendBtn = Utils.findRequiredViewAsType(source, R.id.community_post_publish_bottom_root_send_btn, "field 'sendBtn'", Button.class);
    target.textCenterTV = Utils.findRequiredViewAsType(source, R.id.community_post_publish_toolbar_title_tv, "field 'textCenterTV'", TextView.class);
    target.titleEt = Utils.findRequiredViewAsType(source, R.id.community_post_publish_title_et, "field 'titleEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityPostPublishActivity target = this.target;
    // Unbinding twice throws. The target reference is dropped first, then every bound field is set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.paragaraphLayout = null;
    target.scrollView = null;
    target.addParagraphView = null;
    target.sendBtn = null;
    target.textCenterTV = null;
    target.titleEt = null;
  }
}
