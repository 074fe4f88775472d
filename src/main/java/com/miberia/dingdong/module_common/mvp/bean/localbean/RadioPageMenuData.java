/*
 * Holds one radio-page menu entry's name, icon and target as serializable strings with no logic,
 * each null until set.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;

/**
 * A menu entry of the radio page.
 */
public class RadioPageMenuData implements Serializable {

    /**
     * Fixed serialization version; changing it makes menus serialized before the change
     * unreadable.
     */
    private static final long serialVersionUID = -4400317312717580356L;
    private String menuname;//菜单名称
    private String menuicon;//菜单图标
    /**
     * Stored as text and not parsed or checked here.
     */
    private String actionurl;//跳转的URL

    public String getMenuname() {
        return menuname;
    }

    public void setMenuname(String menuname) {
        this.menuname = menuname;
    }

    public String getMenuicon() {
        return menuicon;
    }

    public void setMenuicon(String menuicon) {
        this.menuicon = menuicon;
    }

    public String getActionurl() {
        return actionurl;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }
}
