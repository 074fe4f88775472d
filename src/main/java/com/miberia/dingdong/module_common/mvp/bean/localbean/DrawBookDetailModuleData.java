/*
 * One module of a DrawBook detail: a name, a click link and a list of
 * DrawBookDetialModuleBookListData entries, each field null until set.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

public class DrawBookDetailModuleData {

    /**
     * 模块名称
     */
    private String modulename;

    /**
     * 模块的点击跳转链接
     */
    private String actionurl;

    private List<DrawBookDetialModuleBookListData> booklist;

    public String getModulename() {
        return modulename;
    }

    public void setModulename(String modulename) {
        this.modulename = modulename;
    }

    public String getActionurl() {
        return actionurl;
    }

    public void setActionurl(String actionurl) {
        this.actionurl = actionurl;
    }

    public List<DrawBookDetialModuleBookListData> getBooklist() {
        return booklist;
    }

    /**
     * Stores the list by reference without copying, so a null list stays null and callers must
     * check before iterating.
     */
    public void setBooklist(List<DrawBookDetialModuleBookListData> booklist) {
        this.booklist = booklist;
    }
}
