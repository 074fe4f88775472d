/*
 * Grid adapter for the pictures of a kindergarten DIY work entry that draws every cell as a square
 * one third of the usable screen width. While editable, getCount reports one cell more than the
 * list holds, and that last cell shows a plus image. Each real picture is loaded from its URL
 * through Glide, with a flag over the one marked as cover. setEditable changes the count but does
 * not refresh the grid itself.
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
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetKindergartenDIYWorkInfoBean;
import com.miberia.dingdong.module_common.utils.DisplayUtil;
import com.miberia.dingdong.module_common.view.roundImageView.RoundImageView;

public class VoteAddWorksPicsGridAdapter extends AdapterBase<GetKindergartenDIYWorkInfoBean.ImagelistBean> {
	private Context mContext;
	private int screen;
	/**
	 * Editable by default, so a new adapter shows the trailing plus cell until setEditable(false)
	 * is called.
	 */
	private boolean isEditable = true;
	public VoteAddWorksPicsGridAdapter(Context context) {
		this.mContext = context;
		screen = BaseApplication.screenWidth;
	}

	public void setEditable(boolean editable) {
		isEditable = editable;
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.vote_pics_recycle_item, parent, false);
			convertView.setTag(new ViewHolder(convertView));
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		final GetKindergartenDIYWorkInfoBean.ImagelistBean image = getItem(position);
		ViewGroup.LayoutParams layoutParams = holder.votePicsRecycleItemImg.getLayoutParams();
		// Subtracts 28dp before splitting the width into three: for example a 1080-pixel screen at
		// density 3 gives (1080 - 84) / 3 = 332 pixels per side.
		layoutParams.width = (screen - DisplayUtil.dp2px(mContext,28f))/3;
		layoutParams.height = (screen - DisplayUtil.dp2px(mContext,28f))/3;
		holder.votePicsRecycleItemImg.setLayoutParams(layoutParams);
		if (image != null) {
			String imgUrl = image.getImageurl();
			int iscover = image.getIscover();
			image.getStatus();
			holder.votePicsRecycleItemFlag.setVisibility(iscover==1? View.VISIBLE : View.GONE);
			// The plus drawable is chosen by position, not by the item, so the extra cell at index
			// getListCount() shows it even when getItem returns a value there.
			Glide.with(mContext)
					.load(position==getListCount()?R.drawable.icon_vote_add_works_plus:imgUrl)
					.placeholder(R.drawable.icon_pic_holder)
					.error(R.drawable.icon_pic_holder)
					.dontAnimate()
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.into(holder.votePicsRecycleItemImg);
		}else {
			// A null item is also drawn as the plus cell, with no cover flag.
			holder.votePicsRecycleItemFlag.setVisibility(View.GONE);
			Glide.with(mContext)
					.load(R.drawable.icon_vote_add_works_plus)
					.placeholder(R.drawable.icon_pic_holder)
					.error(R.drawable.icon_pic_holder)
					.dontAnimate()
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.into(holder.votePicsRecycleItemImg);
		}
		return convertView;
	}

	@Override
	public int getCount() {
		// For example, three pictures give four cells when editable and three when not.
		return isEditable?getList().size()+1:getList().size();
	}

	public int getListCount(){
		return getList().size();
	}

	public static class ViewHolder {
		@BindView(R.id.vote_pics_recycle_item_img)
		RoundImageView votePicsRecycleItemImg;
		@BindView(R.id.vote_pics_recycle_item_flag)
		ImageView votePicsRecycleItemFlag;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
