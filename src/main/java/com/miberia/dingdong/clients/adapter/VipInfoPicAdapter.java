/*
 * List adapter that shows one picture per row for the activity entries of a VIP member's info.
 * Rows are inflated only when none is offered for reuse and carry a ViewHolder on their tag. Each
 * bind hands the entry's image URL to Glide, which shows a placeholder while loading and on
 * failure.
 */
package com.miberia.dingdong.clients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.adapter.AdapterBase;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetVipMemberInfoBean;

/**
 * description: 会员详情图片适配器
 */
public class VipInfoPicAdapter extends AdapterBase<GetVipMemberInfoBean.ActivitylistBean> {
	private Context mContext;

	public VipInfoPicAdapter(Context context) {
		this.mContext = context;
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.vip_info_pic_list_item, null);
			convertView.setTag(new ViewHolder(convertView));
		}
		GetVipMemberInfoBean.ActivitylistBean data = getItem(position);
		ViewHolder holder = (ViewHolder) convertView.getTag();

		String imageUrl = data.getImageurl();
		// dontAnimate avoids a fade when a recycled row gets a new picture, and the SOURCE
		// strategy caches the original download on disk rather than resized copies.
		Glide.with(mContext)
				.load(imageUrl)
				.placeholder(R.drawable.icon_pic_holder)
				.error(R.drawable.icon_pic_holder)
				.dontAnimate()
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.into(holder.vipInfoPicListItemPicIv);
		return convertView;
	}

	public static class ViewHolder {
		@BindView(R.id.vip_info_pic_list_item_pic_iv)
		ImageView vipInfoPicListItemPicIv;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
