/*
 * Binds four views of a garden member row into a MoreVipGardenHomeMemberListAdapter.ViewHolder: a
 * RoundImageView avatar, a title TextView, and tag and arrow ImageViews. The constructor looks
 * each up by id in the source view with a type check, and unbind nulls all four and drops the
 * holder reference. The fields the constructor fills and the fields unbind clears must stay in
 * step when a view is added or removed.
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
import com.miberia.dingdong.module_common.view.roundImageView.RoundImageView;

public class MoreVipGardenHomeMemberListAdapter$ViewHolder_ViewBinding implements Unbinder {
	private MoreVipGardenHomeMemberListAdapter.ViewHolder target;

	@UiThread
	public MoreVipGardenHomeMemberListAdapter$ViewHolder_ViewBinding(MoreVipGardenHomeMemberListAdapter.ViewHolder target, View source) {
		this.target = target;

		target.moreVipGardenHomeMemberListItemAvatarIv = Utils.findRequiredViewAsType(source, R.id.more_vip_gardenhome_member_list_item_avatar_iv, "field 'moreVipGardenHomeMemberListItemAvatarIv'", RoundImageView.class);
		target.moreVipGardenHomeMemberListItemTitleTv = Utils.findRequiredViewAsType(source, R.id.more_vip_gardenhome_member_list_item_title_tv, "field 'moreVipGardenHomeMemberListItemTitleTv'", TextView.class);
		target.moreVipGardenHomeMemberListItemTagIv = Utils.findRequiredViewAsType(source, R.id.more_vip_gardenhome_member_list_item_tag_iv, "field 'moreVipGardenHomeMemberListItemTagIv'", ImageView.class);
		target.moreVipGardenhomeMemberListItemArrowIv = Utils.findRequiredViewAsType(source, R.id.more_vip_gardenhome_member_list_item_arrow_iv, "field 'moreVipGardenhomeMemberListItemArrowIv'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MoreVipGardenHomeMemberListAdapter.ViewHolder target = this.target;
		// Target doubles as a bound flag: it is non-null after construction and null after the
		// first unbind, so a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.moreVipGardenHomeMemberListItemAvatarIv = null;
		target.moreVipGardenHomeMemberListItemTitleTv = null;
		target.moreVipGardenHomeMemberListItemTagIv = null;
		target.moreVipGardenhomeMemberListItemArrowIv = null;
	}
}
