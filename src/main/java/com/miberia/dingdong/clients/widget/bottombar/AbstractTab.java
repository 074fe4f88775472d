/*
 * Holds a tab's fixed data (index, title, image pair, initial focus) and the text and image views
 * that BottomBar assigns after inflating it; subclasses supply only performAction.
 */
package com.miberia.dingdong.clients.widget.bottombar;

import android.widget.ImageView;
import android.widget.TextView;

public abstract class AbstractTab implements Tab {
	private int mIndex;
	private String mTitle;
	private TabSelectImage mStImage;
	private TextView mTV;
	private ImageView mIV;
	private boolean mFoucse = false;
	public AbstractTab(int index,String title,TabSelectImage tabImage,boolean focuse) {
		this.mIndex = 0;
		this.mIndex = index;
		this.mTitle = title;
		this.mStImage = tabImage;
		this.mFoucse = focuse;
	}

	public int getIndex() {
		return mIndex;
	}

	public String getText(){
		return mTitle;
	}
	
	/**
	 * Returns only the constructor's value; selection changes in BottomBar never update it, so it
	 * marks the initially selected tab.
	 */
	public boolean isFoucesd(){
		return mFoucse;
	}
	@Override
	public ImageView getImageView() {
		return mIV;
	}

	@Override
	public void setImageView(ImageView iv) {
		this.mIV = iv;
	}

	@Override
	public TextView getTextView() {
		return mTV;
	}

	@Override
	public void setTextView(TextView tv) {
		this.mTV = tv;
	}
	
	public TabSelectImage getTabSelectImage(){
		return mStImage;
	}


}
