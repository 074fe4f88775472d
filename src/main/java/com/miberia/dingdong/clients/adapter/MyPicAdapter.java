/*
 * Shows up to three images of a post in a grid, each cell a square half the given screen width.
 * When localList has entries, those files are decoded directly and a tap opens the file in an
 * external image viewer. Otherwise the attachment paths are turned into URLs by PicPathUtil and
 * loaded with Glide. getCount reads only attachList, so in local mode both lists must line up by
 * index.
 */
package com.miberia.dingdong.clients.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.miberia.dingdong.clients.R;
import com.miberia.dingdong.clients.util.PicPathUtil;

import java.io.File;
import java.util.List;

/**
 * 朋友圈布局九宫图图片适配器
 */
public class MyPicAdapter extends BaseAdapter {
	private Context context;
	private List<String> attachList;
	private List<String> localList;
	/**
	 * Width in pixels used to size each cell; each image gets screen / 2 on both sides.
	 */
	private int screen;
	/**
	 * Decode options shared by every local image this adapter decodes.
	 */
	private BitmapFactory.Options options;
	public MyPicAdapter(Context context, List<String> attachList, List<String> localList, int screen) {
		this.context = context;
		this.attachList = attachList;
		this.localList = localList;
		this.options = new BitmapFactory.Options();
		// Subsamples local images during decoding, so each thumbnail takes less memory than the
		// full-size bitmap.
		options.inSampleSize = 3;
		this.screen = screen;
	}

	@Override
	public int getCount() {
		if (attachList == null || attachList.isEmpty())
			return 0;
		if (attachList.size() > 3) {// 只显示三张图片
			// For example, five attachments yield 3 rows, so attachments past the third are never
			// shown.
			return 3;
		}
		return attachList.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		// Local paths take precedence whenever localList has entries, matching the branch getView
		// chooses.
		if(localList != null && !localList.isEmpty()){
			return localList.get(position);
		}
		return attachList.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.grid_pic_item, null);
			holder = new ViewHolder();
			holder.ivPhoto = convertView.findViewById(R.id.pic_item_image);
			// Size is set once when the row is created; for example, a screen value of 1080 gives
			// a 540 by 540 pixel image. Recycled rows keep that size.
			ViewGroup.LayoutParams params = holder.ivPhoto.getLayoutParams();
			params.width = screen / 2;
			params.height = screen / 2;
			holder.ivPhoto.setLayoutParams(params);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if(localList != null && !localList.isEmpty()){
			final String imgLocalPath = localList.get(position);
			// Decoding runs on the calling thread each time the row is bound; a file that cannot
			// be decoded gives a null bitmap and leaves the view empty.
			holder.ivPhoto.setImageBitmap(BitmapFactory.decodeFile(imgLocalPath,options));
			holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					File file = new File(imgLocalPath);
					// The tap does nothing unless the path names an existing regular file.
					if (file!=null && file.isFile()) {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setDataAndType(Uri.fromFile(file), "image/*");
						context.startActivity(intent);
					}
				}
			});
		}else{
			final String attachPath = attachList.get(position);
			// Both the placeholder and the error image use the generic picture holder.
			Glide.with(context)
					.load(PicPathUtil.getPicUrl(attachPath))
					.placeholder(R.drawable.icon_pic_holder)
					.error(R.drawable.icon_pic_holder)
					.dontAnimate()
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.into(holder.ivPhoto);


		}
		return convertView;
	}

	private class ViewHolder {
		private ImageView ivPhoto;
	}
}
