/*
 * Contract between BottomBar and a tab: identity by index, initial focus, title and images, the
 * views BottomBar hands to it, and the action run on selection.
 */
package com.miberia.dingdong.clients.widget.bottombar;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public interface Tab {

	public int getIndex();

	public boolean isFoucesd();
	
	public String  getText();

	public TabSelectImage getTabSelectImage();

	public ImageView getImageView();

	public void setImageView(ImageView iv);

	public TextView getTextView();
 
	public void setTextView(TextView tv);

	public void performAction(View v, FragmentManager fragmentManager,int hostView);
	
}
