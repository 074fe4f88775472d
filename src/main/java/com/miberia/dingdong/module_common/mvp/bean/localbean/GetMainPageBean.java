/*
 * Holds the four lists that make up a main page: banners, modules, menus and home tasks. It is
 * Serializable with a fixed version id. Equality covers all four lists, so two instances whose
 * lists are equal element by element count as equal.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;
import java.util.List;

public class GetMainPageBean implements Serializable{

    /**
     * Fixed stream version. Keep it unchanged to stay able to read instances serialized earlier.
     */
    private static final long serialVersionUID = -4337419950991252796L;
    private List<MainPageBannerData> bannerlist;
    private List<MainPageModuleData> modulelist;
    private List<MainPageMenuData> menulist;
    private List<MainPageHomeTaskData> hometask;

    public List<MainPageBannerData> getBannerlist() {
        return bannerlist;
    }

    public void setBannerlist(List<MainPageBannerData> bannerlist) {
        this.bannerlist = bannerlist;
    }

    public List<MainPageModuleData> getModulelist() {
        return modulelist;
    }

    public void setModulelist(List<MainPageModuleData> modulelist) {
        this.modulelist = modulelist;
    }

    public List<MainPageMenuData> getMenulist() {
        return menulist;
    }

    public void setMenulist(List<MainPageMenuData> menulist) {
        this.menulist = menulist;
    }

    public List<MainPageHomeTaskData> getHometask() {
        return hometask;
    }

    public void setHometask(List<MainPageHomeTaskData> hometask) {
        this.hometask = hometask;
    }

    /**
     * A null list matches only a null list. Otherwise List.equals compares the elements in order,
     * using each element type's own equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GetMainPageBean that = (GetMainPageBean) o;

        if (bannerlist != null ? !bannerlist.equals(that.getBannerlist()) : that.getBannerlist() != null)
            return false;
        if (modulelist != null ? !modulelist.equals(that.getModulelist()) : that.getModulelist() != null)
            return false;
        if (menulist != null ? !menulist.equals(that.getMenulist()) : that.getMenulist() != null)
            return false;
        return hometask != null ? hometask.equals(that.getHometask()) : that.getHometask() == null;
    }

    /**
     * Example: with only bannerlist set to an empty list (hash 1), the result goes 1, then 31, 961
     * and finally 29791. All four lists null gives 0.
     */
    @Override
    public int hashCode() {
        int result = bannerlist != null ? bannerlist.hashCode() : 0;
        result = 31 * result + (modulelist != null ? modulelist.hashCode() : 0);
        result = 31 * result + (menulist != null ? menulist.hashCode() : 0);
        result = 31 * result + (hometask != null ? hometask.hashCode() : 0);
        return result;
    }
}
