package com.miberia.dingdong.module_common.mvp.bean.localbean;

/**
 * A course cell (icon and title) of the homework pages.
 */
public class HomeWorkMyTaskCell {

    private String title;//标题
    private String icon;//图标
    private String actionurl;//跳转的URL

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getActionurl() {
        return actionurl;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }
}
