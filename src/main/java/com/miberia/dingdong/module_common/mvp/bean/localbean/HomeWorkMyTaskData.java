/*
 * Pairs a list of HomeWorkMyTaskItemData with a list of HomeWorkMyTaskCell, the same element types
 * GetTeacherHomeworkListBean uses. Here, though, the item list is named taskinfolist and there is
 * no extra object.
 */
package com.miberia.dingdong.module_common.mvp.bean.localbean;

import java.util.List;

public class HomeWorkMyTaskData{


    private List<HomeWorkMyTaskItemData> taskinfolist;
    private List<HomeWorkMyTaskCell> cells;

    public List<HomeWorkMyTaskItemData> getTaskinfolist() {
        return taskinfolist;
    }

    public void setTaskinfolist(List<HomeWorkMyTaskItemData> taskinfolist) {
        this.taskinfolist = taskinfolist;
    }

    public List<HomeWorkMyTaskCell> getCells() {
        return cells;
    }

    public void setCells(List<HomeWorkMyTaskCell> cells) {
        this.cells = cells;
    }
}
