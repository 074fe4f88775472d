/*
 * Fills grid cells for share targets, each with a title and an icon that the PicShareBean gives as
 * a drawable resource id. Cells reuse the main-page menu item layout, and their views are fetched
 * through the ViewHolder utility on each call.
 */
package com.miberia.dingdong.clients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.module_common.adapter.AdapterBase;
import com.miberia.dingdong.module_common.mvp.bean.localbean.PicShareBean;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.ViewHolder;

public class PicShareGvAdapter extends AdapterBase<PicShareBean> {

	private Context mContext;

	public PicShareGvAdapter(Context context) {
		this.mContext = context;
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) throws Exception {
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.main_page_menu_item_layout, null);
		}

		ImageView iv = ViewHolder.get(convertView, R.id.main_page_menu_item_img_iv);
		TextView tv = ViewHolder.get(convertView, R.id.main_page_menu_item_title_tv);

		// Reads getList() directly; a null entry returns the row unchanged, keeping any content
		// from a recycled cell.
		PicShareBean data = getList().get(position);
		if(null== data) {
			return convertView;
		}
		int iconRes = data.getIconRes();
		String title = data.getTitle();

		if (!HtUtils.isEmpty(title)) {
            tv.setText(title);
        }

		// Glide loads the icon from its resource id and shows the picture holder while loading or
		// on failure.
		Glide.with(mContext).load(iconRes)
				.dontAnimate()
				.placeholder(R.drawable.icon_pic_holder)
				.error(R.drawable.icon_pic_holder)
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.into(iv);

		return convertView;
	}
}
