/*
 * Lists members being added, each row showing the name and phone joined by a dash, plus a delete
 * control. getExView reuses a tagged ViewHolder per row and binds a click listener that reports
 * the row position to the OnDeleteBtnClickListener given at construction. deleteItem removes an
 * entry by position and refreshes the list.
 */
package com.miberia.dingdong.clients.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.adapter.AdapterBase;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetVipMemberInfoBean;
import com.miberia.dingdong.module_common.utils.LogUtil;

public class MoreVipAddMemberAdapter extends AdapterBase<GetVipMemberInfoBean.InfoBean> {

	private final Context mContext;
	private OnDeleteBtnClickListener listener;

	public MoreVipAddMemberAdapter(Context context, OnDeleteBtnClickListener listener) {
		mContext = context;
		this.listener = listener;
	}

	@Override
	protected View getExView(final int pos, View convertView, ViewGroup parent) throws Exception {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.more_vip_add_member_item_layout, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Reads straight from getList(); a null entry returns the view untouched, so it keeps
		// whatever the recycled row last showed.
		GetVipMemberInfoBean.InfoBean item = getList().get(pos);
		if (item == null) {
			return convertView;
		}
		String name = item.getName();
		String phone = item.getPhone();
		// The text is set only when both name and phone are non-empty; otherwise the row's text
		// is cleared.
		if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone)) {
			viewHolder.moreVipAddMemberItemNameTv.setText(name + " - " + phone);
		} else {
			viewHolder.moreVipAddMemberItemNameTv.setText("");
		}
		// A new listener replaces the old one on every bind and captures the current pos, so a
		// recycled view reports its present position, not the one it was first built for.
		viewHolder.moreVipAddMemberItemDeleteBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) listener.onDeleteBtnClick(pos);
			}
		});
		return convertView;
	}

	//删除Item
	public void deleteItem(int position) {
		LogUtil.d("MoreVipAddMemberAdapter", "position:" + position);
		// Removes only when position is non-negative and the list is non-empty; for example
		// position 2 in a three-item list removes the third entry. notifyDataSetChanged runs
		// either way.
		if (position >= 0 && !getList().isEmpty()) getList().remove(position);
		notifyDataSetChanged();
	}

	static class ViewHolder {
		@BindView(R.id.more_vip_add_member_item_name_tv)
		TextView moreVipAddMemberItemNameTv;
		@BindView(R.id.more_vip_add_member_item_delete_btn)
		TextView moreVipAddMemberItemDeleteBtn;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	public interface OnDeleteBtnClickListener {
		void onDeleteBtnClick(int pos);
	}
}
