package com.miberia.dingdong.module_common.mvp.bean.localbean;

/**
 * A menu entry of a homework item; canpublish 1 means the user may publish it.
 */
public class HomeWorkListMenuItem {

    private String title;//菜单标题
    private String imageurl;//菜单图标
    private String actionurl;//跳转的URL
    private int canpublish;//是否可以布置

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getActionurl() {
        return actionurl;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }

    public int getCanpublish() {
        return canpublish;
    }

    public void setCanpublish(int canpublish) {
        this.canpublish = canpublish;
    }
}
