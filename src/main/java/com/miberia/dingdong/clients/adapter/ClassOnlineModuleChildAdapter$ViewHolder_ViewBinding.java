/*
 * Butter Knife binding for ClassOnlineModuleChildAdapter.ViewHolder: the constructor finds five
 * views by id in the row layout, casts each one to ImageView or TextView and assigns it to the
 * holder, and unbind() nulls the same five fields. target links the two calls, so binding comes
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

public class ClassOnlineModuleChildAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassOnlineModuleChildAdapter.ViewHolder target;

  @UiThread
  public ClassOnlineModuleChildAdapter$ViewHolder_ViewBinding(
      ClassOnlineModuleChildAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, and the
    // message names the field. A changed layout therefore fails at bind time instead of showing up
    // later as a null field.
    target.classOnlineModuleChildItemPicImg = Utils.findRequiredViewAsType(source, R.id.class_online_module_child_item_pic_img, "field 'classOnlineModuleChildItemPicImg'", ImageView.class);
    target.classOnlineModuleChildItemTagImg = Utils.findRequiredViewAsType(source, R.id.class_online_module_child_item_tag_img, "field 'classOnlineModuleChildItemTagImg'", ImageView.class);
    target.classOnlineModuleChildItemDurationTv = Utils.findRequiredViewAsType(source, R.id.class_online_module_child_item_duration_tv, "field 'classOnlineModuleChildItemDurationTv'", TextView.class);
    target.classOnlineModuleChildItemTitleTv = Utils.findRequiredViewAsType(source, R.id.class_online_module_child_item_title_tv, "field 'classOnlineModuleChildItemTitleTv'", TextView.class);
    target.classOnlineModuleChildItemDescTv = Utils.findRequiredViewAsType(source, R.id.class_online_module_child_item_desc_tv, "field 'classOnlineModuleChildItemDescTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassOnlineModuleChildAdapter.ViewHolder target = this.target;
    // A repeated unbind() throws, because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classOnlineModuleChildItemPicImg = null;
    target.classOnlineModuleChildItemTagImg = null;
    target.classOnlineModuleChildItemDurationTv = null;
    target.classOnlineModuleChildItemTitleTv = null;
    target.classOnlineModuleChildItemDescTv = null;
  }
}
