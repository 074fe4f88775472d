package com.miberia.dingdong.module_common.mvp.bean.localbean;

/**
 * A share target of the picture share grid: icon, title and the platform type.
 */
public class PicShareBean {

    private int iconRes;//图标资源
    private String title;//名称
    private String type;//分享平台

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
