/*
 * Builds rows for a garden's member list, each with avatar, name, a role tag image and an arrow.
 * getExView reuses a tagged ViewHolder, then chooses the tag from the member's own flags. It
 * chooses the arrow from those flags combined with the viewer's roles stored by setMyadmin and
 * setMyMaster. Those setters only store values and both default to 0, so rows already drawn show
 * the new roles only once they are bound again. Each flag counts as true only when it equals 1.
 */
package com.miberia.dingdong.clients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aishua.lib.utils.AsStrUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.adapter.AdapterBase;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetVipMemberListBean;
import com.miberia.dingdong.module_common.view.roundImageView.RoundImageView;

public class MoreVipGardenHomeMemberListAdapter extends AdapterBase<GetVipMemberListBean.MemberlistBean> {

	private Context context;
	private int myadmin;//我是否是管理员
	private int mymaster;//我是否是园长

	public MoreVipGardenHomeMemberListAdapter(Context context) {
		this.context = context;
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.more_vip_gardenhome_member_list_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		GetVipMemberListBean.MemberlistBean item = getItem(position);
		// A null item returns the row unchanged, keeping the recycled row's previous contents.
		if (item == null) return convertView;
		String title = item.getName();
		String avatarUrl = item.getAvatarurl();
		int isadmin = item.getIsadmin();//是否是管理员
		int ismaster = item.getIsmaster();//是否是园长
		int isme = item.getIsme();//是否是自己
		// The title is set only for a non-empty name; otherwise the TextView keeps its current
		// text.
		if (!AsStrUtils.isEmpty(title)) viewHolder.moreVipGardenHomeMemberListItemTitleTv.setText(title);
		//设置图标显示
		if (isadmin == 1) {
			//管理员
			viewHolder.moreVipGardenHomeMemberListItemTagIv.setVisibility(View.VISIBLE);
			Glide.with(context)
					.load(R.drawable.icon_vip_member_gi)
					.placeholder(R.drawable.icon_pic_holder)
					.error(R.drawable.icon_pic_holder)
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.dontAnimate()
					.into(viewHolder.moreVipGardenHomeMemberListItemTagIv);
		} else if (ismaster == 1) {
			//园长
			viewHolder.moreVipGardenHomeMemberListItemTagIv.setVisibility(View.VISIBLE);
			Glide.with(context)
					.load(R.drawable.icon_vip_member_director)
					.placeholder(R.drawable.icon_pic_holder)
					.error(R.drawable.icon_pic_holder)
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.dontAnimate()
					.into(viewHolder.moreVipGardenHomeMemberListItemTagIv);
		} else {
			// Reached only when the member is neither admin nor master, so a row for yourself that
			// is also an admin shows the admin tag instead of the me tag.
			if (isme == 1) {
				//是我
				viewHolder.moreVipGardenHomeMemberListItemTagIv.setVisibility(View.VISIBLE);
				Glide.with(context)
						.load(R.drawable.icon_vip_member_me)
						.placeholder(R.drawable.icon_pic_holder)
						.error(R.drawable.icon_pic_holder)
						.diskCacheStrategy(DiskCacheStrategy.SOURCE)
						.dontAnimate()
						.into(viewHolder.moreVipGardenHomeMemberListItemTagIv);
			} else {
				// GONE hides the tag for ordinary members and also clears a tag left visible on a
				// recycled row.
				viewHolder.moreVipGardenHomeMemberListItemTagIv.setVisibility(View.GONE);
			}
		}
		//设置箭头显示
		if (myadmin == 1) {
			//是管理员直接显示箭头
			viewHolder.moreVipGardenhomeMemberListItemArrowIv.setVisibility(View.VISIBLE);
		} else {
			if (isme == 1) {
				//是我自己
				viewHolder.moreVipGardenhomeMemberListItemArrowIv.setVisibility(View.VISIBLE);
			} else {
				// Worked case: a viewer with myadmin 0 and mymaster 1 sees the arrow on a plain
				// member (isadmin 0, ismaster 0) but not on an admin or another master. A viewer
				// with neither role sees it only on their own row.
				if (mymaster == 1 && isadmin != 1 && ismaster != 1) {
					//园长管理员的身份判断
					viewHolder.moreVipGardenhomeMemberListItemArrowIv.setVisibility(View.VISIBLE);
				} else {
					viewHolder.moreVipGardenhomeMemberListItemArrowIv.setVisibility(View.GONE);
				}
			}
		}
		//设置图片
		Glide.with(context)
				.load(avatarUrl)
				.placeholder(R.drawable.icon_defult_avatar)
				.error(R.drawable.icon_defult_avatar)
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.dontAnimate()
				.into(viewHolder.moreVipGardenHomeMemberListItemAvatarIv);
		// By this point the avatar request has been issued for every non-null item, with the
		// default avatar as both placeholder and error image.
		return convertView;
	}

	//设置我的管理员身份
	public void setMyadmin(int myadmin) {
		// Read by getExView on the next bind; 1 means the viewer is an admin and every row gets an
		// arrow.
		this.myadmin = myadmin;
	}

	//设置我的园长身份
	public void setMyMaster(int mymaster) {
		// Read by getExView on the next bind; with 1, the viewer also sees arrows on plain
		// members' rows.
		this.mymaster = mymaster;
	}

	/**
	 * Holds the four row views, filled by ButterKnife.bind when the holder is created.
	 */
	static class ViewHolder {
		@BindView(R.id.more_vip_gardenhome_member_list_item_avatar_iv)
		RoundImageView moreVipGardenHomeMemberListItemAvatarIv;
		@BindView(R.id.more_vip_gardenhome_member_list_item_title_tv)
		TextView moreVipGardenHomeMemberListItemTitleTv;
		@BindView(R.id.more_vip_gardenhome_member_list_item_tag_iv)
		ImageView moreVipGardenHomeMemberListItemTagIv;
		@BindView(R.id.more_vip_gardenhome_member_list_item_arrow_iv)
		ImageView moreVipGardenhomeMemberListItemArrowIv;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
