/*
 * Supplies the title and the selected and unselected icons for one tab to the tab layout library
 * through its CustomTabEntity interface, as a mutable bean.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import com.flyco.tablayout.listener.CustomTabEntity;

public class TabEntity implements CustomTabEntity {

    private String tabtitle;//首页TAB标题
    private int tabselectedicon;//tab选中时的图标
    private int tabunselectedicon;//tab未选中时的图标

    /**
     * Every field is set here and there is no no-argument constructor, so each tab is built
     * complete.
     */
    public TabEntity(String tabtitle, int tabselectedicon, int tabunselectedicon) {
        this.tabtitle = tabtitle;
        this.tabselectedicon = tabselectedicon;
        this.tabunselectedicon = tabunselectedicon;
    }


    public String getTabtitle() {
        return tabtitle;
    }

    public void setTabtitle(String tabtitle) {
        this.tabtitle = tabtitle;
    }

    public int getTabselectedicon() {
        return tabselectedicon;
    }

    public void setTabselectedicon(int tabselectedicon) {
        this.tabselectedicon = tabselectedicon;
    }

    public int getTabunselectedicon() {
        return tabunselectedicon;
    }

    public void setTabunselectedicon(int tabunselectedicon) {
        this.tabunselectedicon = tabunselectedicon;
    }

    /**
     * The interface getters return the same fields as the lowercase getters. A setter call
     * therefore changes what the tab layout reads next.
     */
    @Override
    public String getTabTitle() {
        return tabtitle;
    }

    @Override
    public int getTabSelectedIcon() {
        return tabselectedicon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return tabunselectedicon;
    }
}
