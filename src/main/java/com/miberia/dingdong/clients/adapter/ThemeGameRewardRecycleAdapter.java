/*
 * Recycler adapter for theme game rewards that sizes three images per row from the screen width
 * and loads two of them with Glide. Each bind takes one third of the screen as a base size and
 * scales the reward image and its title image from it. A 'new' badge is shown only for rewards
 * flagged as new.
 */
package com.miberia.dingdong.clients.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.application.BaseApplication;
import com.miberia.dingdong.module_common.mvp.bean.localbean.GetThemeRewardListBean;
import com.miberia.dingdong.module_common.utils.LogUtil;

public class ThemeGameRewardRecycleAdapter extends BaseQuickAdapter<GetThemeRewardListBean.RewardsBean,BaseViewHolder> {
	private int screen = BaseApplication.screenWidth;

	public ThemeGameRewardRecycleAdapter(int layoutResId) {
		super(layoutResId);
	}

	@Override
	protected void convert(BaseViewHolder helper, GetThemeRewardListBean.RewardsBean item) {
		int imgsize = screen/3;
		LogUtil.d(TAG,"imgsize:"+imgsize);
		ImageView imageView = (ImageView) helper.getView(R.id.theme_game_reward_item_img);
		ImageView titleImg = (ImageView) helper.getView(R.id.theme_game_reward_item_title_img);
		ImageView newImg = (ImageView) helper.getView(R.id.theme_game_reward_item_new_img);
		ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
		// Multiplying before dividing keeps integer precision: a 1080-pixel screen gives imgsize
		// 360 and a square reward image of 360*193/254 = 273 pixels.
		layoutParams.width = layoutParams.height = imgsize*193/254;
		imageView.setLayoutParams(layoutParams);
		ViewGroup.LayoutParams layoutParams1 = titleImg.getLayoutParams();
		layoutParams1.width = layoutParams.width;
		// The title takes the reward image's width at a 182:63 ratio, so 273 wide gives 273*63/182
		// = 94 high.
		layoutParams1.height = layoutParams1.width*63/182;
		titleImg.setLayoutParams(layoutParams1);
		ViewGroup.LayoutParams layoutParams2 = newImg.getLayoutParams();
		layoutParams2.width = layoutParams2.height = imgsize;
		newImg.setLayoutParams(layoutParams2);
		Glide.with(mContext)
				.load(item.getUrl())
				.placeholder(R.drawable.icon_pic_holder)
				.error(R.drawable.icon_pic_holder)
				.dontAnimate()
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.into(imageView);
		Glide.with(mContext)
				.load(item.getTitleurl())
				.dontAnimate()
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.into(titleImg);
		// INVISIBLE rather than GONE keeps the badge's space, so rows lay out the same whether or
		// not the reward is new.
		newImg.setVisibility(item.getIsnew()==1?View.VISIBLE:View.INVISIBLE);
	}
}
