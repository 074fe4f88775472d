/*
 * Holds the personal-center screen: a basic user-info object, a horizontal menu list, grouped menu
 * cells and banners. Fields and accessors are interleaved, but they act only as plain storage.
 * Equality and hashing cover all four fields with null-safe checks.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;
import java.util.List;

/**
 * 个人中心集合实体
 */
public class GetPersonalCenterBean implements Serializable
{
    /**
     * 用户基础个人信息
     */
    private PersonalCenter personalcenter;

    public PersonalCenter getPersonalcenter() {
        return personalcenter;
    }

    /**
     * Although it sits among instance members, this is the static stream version; changing it
     * stops earlier serialized instances from reading back.
     */
    private static final long serialVersionUID = 4735276501311547070L;

    /**
     * 用户信息下方的横向菜单数据
     */
    private List<MainPageMenuData> menulist;

    public List<MainPageMenuData> getMenulist() {
        return menulist;
    }

    public void setMenulist(List<MainPageMenuData> menulist) {
        this.menulist = menulist;
    }

    public void setPersonalcenter(PersonalCenter personalcenter) {
        this.personalcenter = personalcenter;
    }

    /**
     * 个人中心所有菜单项
     */
    private List<List<PersonalCenterMenuData>> cells;

    /**
     * cells is a list of groups, each group an inner list of menu items. Both the outer order and
     * each inner order matter for equals.
     */
    public List<List<PersonalCenterMenuData>> getCells() {
        return cells;
    }

    public void setCells(List<List<PersonalCenterMenuData>> cells) {
        this.cells = cells;
    }

    /**
     * 个人中心Banner
     */
    private List<BannerData> bannerlist;

    public List<BannerData> getBannerlist() {
        return bannerlist;
    }

    public void setBannerlist(List<BannerData> bannerlist) {
        this.bannerlist = bannerlist;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GetPersonalCenterBean that = (GetPersonalCenterBean) o;

        // The three lists are checked first and personalcenter last. A null field equals only a
        // null field on the other bean.
        if (menulist != null ? !menulist.equals(that.menulist) : that.menulist != null)
            return false;
        if (bannerlist != null ? !bannerlist.equals(that.bannerlist) : that.bannerlist != null)
            return false;
        if (cells != null ? !cells.equals(that.cells) : that.cells != null) return false;
        return personalcenter != null ? personalcenter.equals(that.personalcenter) : that.personalcenter == null;

    }

    @Override
    public int hashCode() {
        // The hash combines menulist, bannerlist, cells and personalcenter in that order; nested
        // cells are hashed through both list levels.
        int result = menulist != null ? menulist.hashCode() : 0;
        result = 31 * result + (bannerlist != null ? bannerlist.hashCode() : 0);
        result = 31 * result + (cells != null ? cells.hashCode() : 0);
        result = 31 * result + (personalcenter != null ? personalcenter.hashCode() : 0);
        return result;
    }
}
