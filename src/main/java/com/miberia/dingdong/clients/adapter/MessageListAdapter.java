/*
 * Builds message list rows for a list view: it reuses or inflates the row layout, reads one
 * MessageListItemData and fills the image, title, subtitle, timeline and time. The image is shown
 * only after setShowPic(true); the flag defaults to false. Clicking a row hands its action URL to
 * UrlUtil.handelUrl, which decides where to go.
 */
package com.miberia.dingdong.clients.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.util.UrlUtil;
import com.miberia.dingdong.module_common.adapter.AdapterBase;
import com.miberia.dingdong.module_common.mvp.bean.localbean.MessageListItemData;
import com.miberia.dingdong.module_common.utils.HtUtils;
import com.miberia.dingdong.module_common.utils.ViewHolder;

public class MessageListAdapter extends AdapterBase<MessageListItemData>{
	private Context context;
	
	/**
	 * Read on every getExView call, so changing it affects rows already on screen only after the
	 * list is refreshed.
	 */
	private boolean isShowPic;

	public void setShowPic(boolean isShowPic) {
		this.isShowPic = isShowPic;
	}

	public MessageListAdapter(Context context) {
		this.context = context;

	}

	@Override
	protected View getExView(final int position, View convertView, ViewGroup parent) throws Exception {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.message_list_item_layout, null);
		}
		LinearLayout rootLin = (LinearLayout) ViewHolder.get(convertView, R.id.message_list_item_root);
		ImageView imageView = (ImageView) ViewHolder.get(convertView, R.id.message_list_item_image);
		final TextView titleText = (TextView) ViewHolder.get(convertView, R.id.message_list_item_title);
		TextView subTitleText = (TextView) ViewHolder.get(convertView, R.id.message_list_item_subtitle);
		TextView timelineText = (TextView) ViewHolder.get(convertView, R.id.message_list_item_time_line);
		TextView timeText = (TextView) ViewHolder.get(convertView, R.id.message_list_item_time);
		final MessageListItemData data = getList().get(position);
		// A null entry returns the view unchanged, so a recycled view keeps the previous row's
		// content and click listener.
		if(data== null){
			return convertView;
		}
		final String image = data.getImage();
		String title = data.getTitle();
		String subtitle = data.getSubtitle();
		String time = data.getTime();
		String timeline = data.getTimeline();
		final String actionurl = data.getActionurl();

		//图片处理
		if(isShowPic){
			imageView.setVisibility(View.VISIBLE);
			// SOURCE disk caching keeps the downloaded original. The same holder image shows while
			// loading and when the load fails.
			Glide.with(context)
            .load(image)
            .dontAnimate()
			.placeholder(R.drawable.icon_pic_holder)
			.error(R.drawable.icon_pic_holder)
          .diskCacheStrategy(DiskCacheStrategy.SOURCE)
          .into(imageView);

		}else{
			imageView.setVisibility(View.GONE);
		}
		//标题内容处理
		if(!HtUtils.isEmpty(title)){
			titleText.setText(title);
		}else{
			titleText.setText("");
		}
		if(!HtUtils.isEmpty(subtitle)){
			subTitleText.setText(subtitle);
		}else{
			subTitleText.setText("");
		}
		if(!HtUtils.isEmpty(timeline)){
			timelineText.setText(timeline);
		}else{
			timelineText.setText("");
		}
		if(!HtUtils.isEmpty(time)){
			timeText.setText(time);
		}else{
			timeText.setText("");
		}


		// The listener is reattached on every bind so that it captures this row's actionurl rather
		// than a recycled row's.
		rootLin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				UrlUtil.handelUrl(context, actionurl, true); //点击时判断跳转
			}
		});
		return convertView;
	}

	
}
