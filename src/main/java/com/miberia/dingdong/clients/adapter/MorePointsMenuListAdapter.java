/*
 * Supplies rows for a list of CellsBean menu entries, each showing a title and an icon loaded from
 * the item's icon value. getExView inflates the row layout only when no recycled view is offered,
 * stores the new ViewHolder in the view's tag and reads it back on reuse. initializeViews then
 * fills that holder from the item at the position. The context given to the constructor serves
 * both inflation and Glide.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.adapter.AdapterBase;
import com.miberia.dingdong.module_common.mvp.bean.localbean.CellsBean;
import com.miberia.dingdong.module_common.utils.HtUtils;

public class MorePointsMenuListAdapter extends AdapterBase<CellsBean> {

	private Context context;

	public MorePointsMenuListAdapter(Context context) {
		this.context = context;
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.more_points_menu_list_item_layout, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			// A recycled view always carries the holder tagged when it was first inflated, so the
			// view lookups are not repeated.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		CellsBean item = getItem(position);
		initializeViews(position, item, viewHolder);
		return convertView;
	}

	/**
	 * 函数功能描述：查找并给界面控件进行赋值
	 *
	 * @param position   对应的索引
	 * @param item       对应的加载项对象
	 * @param viewHolder 界面介绍对象
	 */
	private void initializeViews(int position, CellsBean item, ViewHolder viewHolder) {
		// The icon string goes to Glide unchanged; DiskCacheStrategy.SOURCE caches the fetched
		// original image, and dontAnimate shows it without a fade.
		String title = item.getTitle();
		String icon = item.getIcon();
		// An empty title clears the text, so a recycled row does not keep the title of an
		// earlier item.
		viewHolder.morePointsMenuListItemTitleTv.setText(!HtUtils.isEmpty(title) ? title : "");
		//设置图片
		Glide.with(context)
				.load(icon)
				.dontAnimate()
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.into(viewHolder.morePointsMenuListItemIconIv);
	}

	/**
	 * Holds the row's two views, filled by ButterKnife.bind when the holder is created.
	 */
	static class ViewHolder {
		@BindView(R.id.more_points_menu_list_item_icon_iv)
		ImageView morePointsMenuListItemIconIv;
		@BindView(R.id.more_points_menu_list_item_title_tv)
		TextView morePointsMenuListItemTitleTv;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
