/*
 * Plain holder for one course category cell as sent by the server: four Strings, none checked,
 * each null when absent from the reply.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

/**
 * A course category cell: title, icon, accessory text and link.
 */
public class CourseCategoryItem {

    private String title;//标题
    private String icon;//图标
    private String accessory;//附加文字
    /**
     * Stored exactly as received; nothing here checks that it is a usable link.
     */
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

    public String getAccessory() {
        return accessory;
    }

    public void setAccessory(String accessory) {
        this.accessory = accessory;
    }

    public String getActionurl() {
        return actionurl;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }
}
