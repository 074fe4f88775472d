/*
 * Binds the four row views of a member-review list item to a
 * MoreVipMemberReviewListAdapter.ViewHolder and later releases them. The constructor looks up each
 * view by id in the inflated row and assigns it to the matching holder field. unbind clears those
 * fields and the stored target, and may run only once per binding.
 */
package com.miberia.dingdong.clients.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.view.roundImageView.RoundImageView;

public class MoreVipMemberReviewListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which marks the binding as cleared.
   */
  private MoreVipMemberReviewListAdapter.ViewHolder target;

  @UiThread
  public MoreVipMemberReviewListAdapter$ViewHolder_ViewBinding(MoreVipMemberReviewListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // row or the view has another type, so a layout edit that drops or retypes one of these ids
    // breaks row creation.
    target.moreVipMemberReviewListItemAvatarIv = Utils.findRequiredViewAsType(source, R.id.more_vip_member_review_list_item_avatar_iv, "field 'moreVipMemberReviewListItemAvatarIv'", RoundImageView.class);
    target.moreVipMemberReviewListItemNameTv = Utils.findRequiredViewAsType(source, R.id.more_vip_member_review_list_item_name_tv, "field 'moreVipMemberReviewListItemNameTv'", TextView.class);
    target.moreVipMemberReviewListItemAcceptBtn = Utils.findRequiredViewAsType(source, R.id.more_vip_member_review_list_item_accept_btn, "field 'moreVipMemberReviewListItemAcceptBtn'", TextView.class);
    target.moreVipMemberReviewListItemRefuseBtn = Utils.findRequiredViewAsType(source, R.id.more_vip_member_review_list_item_refuse_btn, "field 'moreVipMemberReviewListItemRefuseBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreVipMemberReviewListAdapter.ViewHolder target = this.target;
    // A second call to unbind ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moreVipMemberReviewListItemAvatarIv = null;
    target.moreVipMemberReviewListItemNameTv = null;
    target.moreVipMemberReviewListItemAcceptBtn = null;
    target.moreVipMemberReviewListItemRefuseBtn = null;
  }
}
