/*
 * Holds one main-page banner as two strings and defines value equality over them. Two banners with
 * the same image and target compare equal and hash alike in sets and maps.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;

/**
 * A banner of the main page: image address and click target.
 */
public class MainPageBannerData implements Serializable {

    /**
     * Fixed serialization version; changing it makes banners serialized before the change fail to
     * deserialize.
     */
    private static final long serialVersionUID = 8021773410366240157L;
    private String bannerurl;//Banner图片地址
    private String actionurl;//点击跳转的地址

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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // banner.
        if (o == null || getClass() != o.getClass()) return false;
        MainPageBannerData that = (MainPageBannerData) o;
        // Null-aware comparison: two null bannerurl values count as equal, while null against
        // non-null does not.
        if (bannerurl != null ? !bannerurl.equals(that.bannerurl) : that.bannerurl != null) return false;
        return actionurl != null ? actionurl.equals(that.actionurl) : that.actionurl == null;
    }

    @Override
    public int hashCode() {
        // Null fields hash as 0; for example, both fields null gives 31*0+0 = 0.
        int result = bannerurl != null ? bannerurl.hashCode() : 0;
        result = 31 * result + (actionurl != null ? actionurl.hashCode() : 0);
        return result;
    }
}
