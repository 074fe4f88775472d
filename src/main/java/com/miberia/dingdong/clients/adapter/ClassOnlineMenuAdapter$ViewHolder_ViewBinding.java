/*
 * Butter Knife binding for ClassOnlineMenuAdapter.ViewHolder: the constructor looks up six views
 * by resource id in the row's inflated layout and stores them in the holder's fields, and unbind()
 * clears those same fields. The holder stays in target between the two calls, so binding must come
 * first and unbind may run only once.
 */
package com.miberia.dingdong.clients.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;

public class ClassOnlineMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassOnlineMenuAdapter.ViewHolder target;

  @UiThread
  public ClassOnlineMenuAdapter$ViewHolder_ViewBinding(ClassOnlineMenuAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from source, and the quoted field name goes
    // into that error message. The AsType variants also cast the found view to ImageView or
    // TextView.
    target.classOnlineMenuListItemTopDivider = Utils.findRequiredView(source, R.id.class_online_menu_list_item_top_divider, "field 'classOnlineMenuListItemTopDivider'");
    target.classOnlineMenuListItemImage = Utils.findRequiredViewAsType(source, R.id.class_online_menu_list_item_image, "field 'classOnlineMenuListItemImage'", ImageView.class);
    target.classOnlineMenuListItemTitle = Utils.findRequiredViewAsType(source, R.id.class_online_menu_list_item_title, "field 'classOnlineMenuListItemTitle'", TextView.class);
    target.classOnlineMenuListItemAccessory = Utils.findRequiredViewAsType(source, R.id.class_online_menu_list_item_accessory, "field 'classOnlineMenuListItemAccessory'", TextView.class);
    target.classOnlineMenuListItemBottomDivider = Utils.findRequiredView(source, R.id.class_online_menu_list_item_bottom_divider, "field 'classOnlineMenuListItemBottomDivider'");
    target.classOnlineMenuListItemDivider = Utils.findRequiredView(source, R.id.class_online_menu_list_item_divider, "field 'classOnlineMenuListItemDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassOnlineMenuAdapter.ViewHolder target = this.target;
    // A second unbind() finds target already null and throws, rather than silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classOnlineMenuListItemTopDivider = null;
    target.classOnlineMenuListItemImage = null;
    target.classOnlineMenuListItemTitle = null;
    target.classOnlineMenuListItemAccessory = null;
    target.classOnlineMenuListItemBottomDivider = null;
    target.classOnlineMenuListItemDivider = null;
  }
}
