/*
 * Plain settings holder that SwipeMenuListView reads when it builds a row's menu buttons. Fields
 * never set keep their Java defaults (0 or null), and the list treats some of those defaults
 * specially.
 */
package com.miberia.dingdong.module_common.view.swipeMenu;

import android.content.Context;

/**
 * One button of a SwipeMenu: background (drawable or colour resource), width in px, title text,
 * size (sp) and colour.
 */
public class SwipeMenuItem {

    /**
     * Resource id; 0 means the list sets no background on the button.
     */
    private int background;
    /**
     * Button width in pixels, used directly as the layout width; 0 gives a button with no width.
     */
    private int width;
    private String title;
    /**
     * In sp; 0 or less keeps the TextView's default size.
     */
    private int titleSize;
    /**
     * A colour int passed straight to setTextColor, so the default 0 is fully transparent text.
     */
    private int titleColor;

    public SwipeMenuItem(Context context) {
    }

    public int getBackground() {
        return background;
    }

    public void setBackground(int resId) {
        this.background = resId;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }
}
