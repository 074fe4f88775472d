/*
 * Mutable holder for a tab list together with a latest-notice text and an unread value. It neither
 * overrides equals nor is serializable, so instances compare by identity.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

public class ModularData {

    private String keyword;//最后一条通知消息
    /**
     * Stored as text, so any count must be parsed by the caller.
     */
    private String unread;//未读消息
    private List<ModularTab> modularlist;//TAB列表


    public void setUnread(String unread) {
        this.unread = unread;
    }

    public String getUnread() {
        return unread;
    }

    public void setModularlist(List<ModularTab> modularlist) {
        this.modularlist = modularlist;
    }

    public List<ModularTab> getModularlist() {
        return modularlist;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

}
