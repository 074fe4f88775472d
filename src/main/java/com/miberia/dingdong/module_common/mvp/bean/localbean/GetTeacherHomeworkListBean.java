/*
 * Bundles one HomeWorkExtra with two lists, one of task items and one of cells, and offers only
 * getters and setters.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

public class GetTeacherHomeworkListBean {
    private HomeWorkExtra extra;
    /**
     * The getters return the stored list itself, so changes made through the returned reference
     * alter this bean.
     */
    private List<HomeWorkMyTaskItemData> tasklist;
    private List<HomeWorkMyTaskCell> cells;

    public HomeWorkExtra getExtra() {
        return extra;
    }

    public void setExtra(HomeWorkExtra extra) {
        this.extra = extra;
    }

    public List<HomeWorkMyTaskItemData> getTasklist() {
        return tasklist;
    }

    public void setTasklist(List<HomeWorkMyTaskItemData> tasklist) {
        this.tasklist = tasklist;
    }

    public List<HomeWorkMyTaskCell> getCells() {
        return cells;
    }

    public void setCells(List<HomeWorkMyTaskCell> cells) {
        this.cells = cells;
    }
}
