/*
 * Holds four parts of a page response, three lists and one single object, with a plain getter and
 * setter for each field and no logic of its own. Every field stays null until its setter runs.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;
import java.util.List;

public class GetRadioPageBean implements Serializable {

    /**
     * Fixed stream version for Java serialization. Changing it makes instances serialized earlier
     * fail to read back with an InvalidClassException, and serializing succeeds only if the lists
     * and their elements are serializable too.
     */
    private static final long serialVersionUID = -7820533102037045285L;
    private List<RadioPageBannerData> bannerlist;
    private List<RadioPageModuleData> modulelist;
    private RadioPageRecommendalbum recommendalbum;
    private List<RadioPageMenuData> menulist;

    public List<RadioPageBannerData> getBannerlist() {
        return bannerlist;
    }

    public void setBannerlist(List<RadioPageBannerData> bannerlist) {
        this.bannerlist = bannerlist;
    }

    public List<RadioPageModuleData> getModulelist() {
        return modulelist;
    }

    public void setModulelist(List<RadioPageModuleData> modulelist) {
        this.modulelist = modulelist;
    }

    public RadioPageRecommendalbum getRecommendalbum() {
        return recommendalbum;
    }

    public void setRecommendalbum(RadioPageRecommendalbum recommendalbum) {
        this.recommendalbum = recommendalbum;
    }

    public List<RadioPageMenuData> getMenulist() {
        return menulist;
    }

    public void setMenulist(List<RadioPageMenuData> menulist) {
        this.menulist = menulist;
    }
}
