/*
 * Holds one radio-page banner's image and target. Unlike MainPageBannerData it has no equals or
 * hashCode, so two instances compare equal only when they are the same object.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;

/**
 * A banner of the radio page.
 */
public class RadioPageBannerData implements Serializable {

    /**
     * Fixed serialization version; changing it makes banners serialized before the change
     * unreadable.
     */
    private static final long serialVersionUID = 5128043342395360871L;
    private String bannerurl;//图片地址
    private String actionurl;//跳转的URL

    public String getBannerurl() {
        return bannerurl;
    }

    public void setBannerurl(String bannerurl) {
        this.bannerurl = bannerurl;
    }

    public String getActionurl() {
        return actionurl;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }
}
