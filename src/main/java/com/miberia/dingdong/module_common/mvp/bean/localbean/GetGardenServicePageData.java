/*
 * Holds the content of a garden service page: two module objects, two keyword string lists, a
 * banner list and a menu list. This class and its nested menu item are both Serializable with
 * fixed serialVersionUIDs, and each defines equals and hashCode over every field. Equality
 * therefore also depends on the list implementations and on the equals of GardenServiceModuleBean
 * and BannerData. If those types do not override equals, it falls back to identity.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.io.Serializable;
import java.util.List;

public class GetGardenServicePageData implements Serializable{
    /**
     * Pins the version of the serialized form. Changing it makes instances written earlier fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -7416815703986680906L;
    private GardenServiceModuleBean thememodule;
    private GardenServiceModuleBean todaymodule;
    private List<String> hotkeywordlist;
    private List<String> keywordlist;
    private List<BannerData> bannerlist;
    private List<MenulistBean> menulist;

    public GardenServiceModuleBean getThememodule() {
        return thememodule;
    }

    public void setThememodule(GardenServiceModuleBean thememodule) {
        this.thememodule = thememodule;
    }

    public GardenServiceModuleBean getTodaymodule() {
        return todaymodule;
    }

    public void setTodaymodule(GardenServiceModuleBean todaymodule) {
        this.todaymodule = todaymodule;
    }

    public List<String> getHotkeywordlist() {
        return hotkeywordlist;
    }

    public void setHotkeywordlist(List<String> hotkeywordlist) {
        this.hotkeywordlist = hotkeywordlist;
    }

    public List<String> getKeywordlist() {
        return keywordlist;
    }

    public void setKeywordlist(List<String> keywordlist) {
        this.keywordlist = keywordlist;
    }

    public List<BannerData> getBannerlist() {
        return bannerlist;
    }

    public void setBannerlist(List<BannerData> bannerlist) {
        this.bannerlist = bannerlist;
    }

    public List<MenulistBean> getMenulist() {
        return menulist;
    }

    public void setMenulist(List<MenulistBean> menulist) {
        this.menulist = menulist;
    }

    /**
     * Fields are checked in a different order from the one hashCode combines them in. This does
     * not matter, because both cover the same six fields. getClass() rules out subclass instances,
     * and a null field matches only a null field.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GetGardenServicePageData that = (GetGardenServicePageData) o;

        if (bannerlist != null ? !bannerlist.equals(that.getBannerlist()) : that.getBannerlist() != null)
            return false;
        if (thememodule != null ? !thememodule.equals(that.getThememodule()) : that.getThememodule() != null)
            return false;
        if (todaymodule != null ? !todaymodule.equals(that.getTodaymodule()) : that.getTodaymodule() != null)
            return false;
        if (menulist != null ? !menulist.equals(that.getMenulist()) : that.getMenulist() != null)
            return false;

        if (hotkeywordlist != null ? !hotkeywordlist.equals(that.getHotkeywordlist()) : that.getHotkeywordlist() != null) {
            return false;
        }
        return keywordlist != null ? keywordlist.equals(that.getKeywordlist()) : that.getKeywordlist() == null;
    }

    /**
     * Uses the 31-multiplier chain in declaration order, with a null field counting as 0. Example:
     * all fields null gives 0. Only menulist set to an empty list (hash 1) gives 31*0+1 = 1. Only
     * thememodule set, with hash h, gives h*31^5.
     */
    @Override
    public int hashCode() {
        int result = thememodule != null ? thememodule.hashCode() : 0;
        result = 31 * result + (todaymodule != null ? todaymodule.hashCode() : 0);
        result = 31 * result + (hotkeywordlist != null ? hotkeywordlist.hashCode() : 0);
        result = 31 * result + (keywordlist != null ? keywordlist.hashCode() : 0);
        result = 31 * result + (bannerlist != null ? bannerlist.hashCode() : 0);
        result = 31 * result + (menulist != null ? menulist.hashCode() : 0);
        return result;
    }

    /**
     * One menu entry made of three strings: an action URL, a name and an icon. It has its own
     * serialVersionUID and field-by-field equality.
     */
    public static class MenulistBean implements Serializable {

        private static final long serialVersionUID = 7871155227781905486L;

        private String actionurl;
        private String menuname;
        private String menuicon;

        public String getActionurl() {
            return actionurl;
        }

        public void setActionurl(String actionurl) {
            this.actionurl = actionurl;
        }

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


        /**
         * Compares the action URL, then the icon, then the name with String.equals. Matching is
         * case-sensitive, and a null field equals only null.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            MenulistBean that = (MenulistBean) o;

            if (actionurl != null ? !actionurl.equals(that.getActionurl()) : that.getActionurl() != null)
                return false;
            if (menuicon != null ? !menuicon.equals(that.getMenuicon()) : that.getMenuicon() != null)
                return false;
            return menuname != null ? menuname.equals(that.getMenuname()) : that.getMenuname() == null;
        }

        /**
         * Example: actionurl null, menuname "a" (hash 97) and menuicon null give 0, then 31*0+97 =
         * 97, then 31*97+0 = 3007.
         */
        @Override
        public int hashCode() {
            int result = actionurl != null ? actionurl.hashCode() : 0;
            result = 31 * result + (menuname != null ? menuname.hashCode() : 0);
            result = 31 * result + (menuicon != null ? menuicon.hashCode() : 0);
            return result;
        }
    }
}
