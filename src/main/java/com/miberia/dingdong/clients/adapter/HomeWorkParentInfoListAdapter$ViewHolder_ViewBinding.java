/*
 * Binds the five views of one parent-info list row to the fields of a
 * HomeWorkParentInfoListAdapter.ViewHolder, and later clears them. The constructor looks up each
 * view by id in the inflated row through Butter Knife's Utils.findRequiredViewAsType. unbind then
 * nulls every field and drops the holder reference, so the binding can be cleared only once.
 */
package com.miberia.dingdong.clients.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.view.roundImageView.RoundImageView;

public class HomeWorkParentInfoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; a null value here marks the binding as already cleared.
   */
  private HomeWorkParentInfoListAdapter.ViewHolder target;

  @UiThread
  public HomeWorkParentInfoListAdapter$ViewHolder_ViewBinding(HomeWorkParentInfoListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another class fails here during
    // binding rather than later when the field is used; the quoted text names the field in that
    // failure message.
    target.homeWorkParentInfoListItemAvatarIv = Utils.findRequiredViewAsType(source, R.id.home_work_parent_info_list_item_avatar_iv, "field 'homeWorkParentInfoListItemAvatarIv'", RoundImageView.class);
    target.homeWorkParentInfoListItemNameTv = Utils.findRequiredViewAsType(source, R.id.home_work_parent_info_list_item_name_tv, "field 'homeWorkParentInfoListItemNameTv'", TextView.class);
    target.homeWorkParentInfoListItemDescTv = Utils.findRequiredViewAsType(source, R.id.home_work_parent_info_list_item_desc_tv, "field 'homeWorkParentInfoListItemDescTv'", TextView.class);
    target.homeWorkParentInfoListItemCallBtn = Utils.findRequiredViewAsType(source, R.id.home_work_parent_info_list_item_call_btn, "field 'homeWorkParentInfoListItemCallBtn'", ImageView.class);
    target.homeWorkParentInfoListItemCheckbox = Utils.findRequiredViewAsType(source, R.id.home_work_parent_info_list_item_checkbox, "field 'homeWorkParentInfoListItemCheckbox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWorkParentInfoListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding may be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the holder is released even though
    // its own fields are cleared afterwards.
    this.target = null;

    target.homeWorkParentInfoListItemAvatarIv = null;
    target.homeWorkParentInfoListItemNameTv = null;
    target.homeWorkParentInfoListItemDescTv = null;
    target.homeWorkParentInfoListItemCallBtn = null;
    target.homeWorkParentInfoListItemCheckbox = null;
  }
}
