/*
 * The constructor sets the activity's toolbar and recycleView fields from the given view tree, and
 * unbind sets both back to null.
 */
package com.miberia.dingdong.clients.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;

/**
 * Binds the toolbar and the category list. A missing id or wrong type fails at construction.
 */
public class MessageCategoryActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind finds it null and throws.
   */
  private MessageCategoryActivity target;

  @UiThread
  public MessageCategoryActivity_ViewBinding(MessageCategoryActivity target) {
    // Without a source view, the activity's whole decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCategoryActivity_ViewBinding(MessageCategoryActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are, so unbind can succeed only once.
    this.target = null;

    target.toolbar = null;
    target.recycleView = null;
  }
}
