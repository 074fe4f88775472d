/*
 * Pairs two image resource ids, defaultImage for an unselected tab and moveImage for a selected
 * one; BottomBar reads them through the package-private getters.
 */
package com.miberia.dingdong.clients.widget.bottombar;

public class TabSelectImage {
	private int defaultImage;
	private int moveImage;

	int getDefaultImage() {
		return defaultImage;
	}

	public void setDefaultImage(int defaultImage) {
		this.defaultImage = defaultImage;
	}

	int getMoveImage() {
		return moveImage;
	}

	public void setMoveImage(int moveImage) {
		this.moveImage = moveImage;
	}
	public TabSelectImage(int defaultImage,int moveImage) {
		this.defaultImage = defaultImage;
		this.moveImage = moveImage;
	}
}
