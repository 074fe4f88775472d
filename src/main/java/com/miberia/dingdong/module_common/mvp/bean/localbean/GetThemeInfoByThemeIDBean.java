/*
 * Wraps a single nested object holding two strings. Reading them takes two steps, getThemeinfo()
 * and then a getter on the result, and the first step gives null when no themeinfo was set.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

public class GetThemeInfoByThemeIDBean{

    private ThemeinfoBean themeinfo;

    public ThemeinfoBean getThemeinfo() {
        return themeinfo;
    }

    public void setThemeinfo(ThemeinfoBean themeinfo) {
        this.themeinfo = themeinfo;
    }

    /**
     * Static, so it can be created and filled without an outer GetThemeInfoByThemeIDBean.
     */
    public static class ThemeinfoBean {

        private String themepurport;
        private String parentinstruction;

        public String getThemepurport() {
            return themepurport;
        }

        public void setThemepurport(String themepurport) {
            this.themepurport = themepurport;
        }

        public String getParentinstruction() {
            return parentinstruction;
        }

        public void setParentinstruction(String parentinstruction) {
            this.parentinstruction = parentinstruction;
        }
    }
}
