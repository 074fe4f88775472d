/*
 * Binds the name text and delete control of an add-member row into a
 * MoreVipAddMemberAdapter.ViewHolder, looking each up by id in the source view, and unbind sets
 * both fields back to null. Both fields are TextView, so the delete control is bound as a
 * TextView.
 */
package com.miberia.dingdong.clients.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miberia.dingdong.clients.R;

public class MoreVipAddMemberAdapter$ViewHolder_ViewBinding implements Unbinder {
	private MoreVipAddMemberAdapter.ViewHolder target;

	@UiThread
	public MoreVipAddMemberAdapter$ViewHolder_ViewBinding(MoreVipAddMemberAdapter.ViewHolder target, View source) {
		this.target = target;

		target.moreVipAddMemberItemDeleteBtn = Utils.findRequiredViewAsType(source, R.id.more_vip_add_member_item_delete_btn, "field 'moreVipAddMemberItemDeleteBtn'", TextView.class);
		target.moreVipAddMemberItemNameTv = Utils.findRequiredViewAsType(source, R.id.more_vip_add_member_item_name_tv, "field 'moreVipAddMemberItemNameTv'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MoreVipAddMemberAdapter.ViewHolder target = this.target;
		// Clearing target first makes any later unbind throw here instead of nulling the fields
		// twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.moreVipAddMemberItemDeleteBtn = null;
		target.moreVipAddMemberItemNameTv = null;
	}
}
