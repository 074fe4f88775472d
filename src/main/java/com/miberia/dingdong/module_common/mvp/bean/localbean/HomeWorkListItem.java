/*
 * Holds one homework entry's display fields, an int book id and a jump URL, plus a list of
 * HomeWorkListMenuItem entries, each with its own URL and canpublish flag.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

/**
 * A homework item of a course's list, with the menu its long press offers.
 */
public class HomeWorkListItem {

    private String title;//标题
    /**
     * Stored apart from content, so the caller decides how prefix and content are joined.
     */
    private String prefix;//前缀
    private String content;//内容
    private String icon;//图标
    private String btntext;//按钮文字
    /**
     * An int, so a missing id reads as 0 rather than null.
     */
    private int bookid;//绘本ID
    private String actionurl;//跳转的URL
    /**
     * Returned by reference and null when unset; check it before showing a menu.
     */
    private List<HomeWorkListMenuItem> menus;//菜单

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBtntext() {
        return btntext;
    }

    public void setBtntext(String btntext) {
        this.btntext = btntext;
    }

    public int getBookid() {
        return bookid;
    }

    public void setBookid(int bookid) {
        this.bookid = bookid;
    }

    public String getActionurl() {
        return actionurl;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }

    public List<HomeWorkListMenuItem> getMenus() {
        return menus;
    }

    public void setMenus(List<HomeWorkListMenuItem> menus) {
        this.menus = menus;
    }
}
