/*
 * Serializable pair made of a banner image address and a click target address, with equals and
 * hashCode built on exactly those two fields, so banners compare by content.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;

public class BannerData implements Serializable{

    /**
     * The fixed serialVersionUID keeps previously serialized BannerData readable while the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = -3860047620894953344L;
    /**
     * Banner图片地址
     */
    private String bannerurl;
    /**
     * 点击跳转的地址
     */
    private String actionurl;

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
        if (o == null || getClass() != o.getClass()) return false;

        BannerData that = (BannerData) o;

        // Null-safe comparison: two null bannerurl values count as equal, and a null on only one
        // side makes the objects unequal.
        if (bannerurl != null ? !bannerurl.equals(that.getBannerurl()) : that.getBannerurl() != null)
            return false;
        return actionurl != null ? actionurl.equals(that.getActionurl()) : that.getActionurl() == null;

    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination where a null field adds 0, so a banner with both
        // fields null hashes to 0, which matches equals.
        int result = bannerurl != null ? bannerurl.hashCode() : 0;
        result = 31 * result + (actionurl != null ? actionurl.hashCode() : 0);
        return result;
    }
}
