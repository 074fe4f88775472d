/*
 * Binds the icon and title views of a points-menu row into a MorePointsMenuListAdapter.ViewHolder
 * and releases them again. The constructor looks up each required view by id in the source view
 * and casts it to the field's type, and unbind sets the same two fields back to null. A missing id
 * makes the lookup throw rather than leave a null field.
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

public class MorePointsMenuListAdapter$ViewHolder_ViewBinding implements Unbinder {
	private MorePointsMenuListAdapter.ViewHolder target;

	@UiThread
	public MorePointsMenuListAdapter$ViewHolder_ViewBinding(MorePointsMenuListAdapter.ViewHolder target, View source) {
		this.target = target;

		target.morePointsMenuListItemIconIv = Utils.findRequiredViewAsType(source, R.id.more_points_menu_list_item_icon_iv, "field 'morePointsMenuListItemIconIv'", ImageView.class);
		target.morePointsMenuListItemTitleTv = Utils.findRequiredViewAsType(source, R.id.more_points_menu_list_item_title_tv, "field 'morePointsMenuListItemTitleTv'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MorePointsMenuListAdapter.ViewHolder target = this.target;
		// A second unbind finds target already null and throws, so each binding can be cleared
		// only once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.morePointsMenuListItemIconIv = null;
		target.morePointsMenuListItemTitleTv = null;
	}
}
